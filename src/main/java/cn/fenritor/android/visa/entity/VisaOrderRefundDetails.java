/*
 * A Serializable pair of Strings for one traveller on a refund, with plain getters and setters
 * that store and return values unchanged.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 退款单中的一位签证人
 */
public class VisaOrderRefundDetails implements Serializable {
    private String lkxm;  // 签证人姓名
    private String zjhm;  // 证件号码

    public String getLkxm() {
        return lkxm;
    }

    public void setLkxm(String lkxm) {
        this.lkxm = lkxm;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }
}
