/*
 * One traveller on an order: name, ID number and phone as strings, plus a boolean selection flag,
 * all with getters and setters.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 签证订单中的一位签证人
 */
public class VisaOrderDetailInfo implements Serializable {
    private String lkxm;  // 签证人姓名
    private String zjhm;  // 证件号码
    private String sjh;  // 手机号
    /**
     * Defaults to false; VisaPeopleInfosAdapter, which displays these objects, neither reads nor
     * writes it.
     */
    private boolean check;  // 取消时是否选中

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

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
