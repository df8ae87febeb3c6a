/*
 * Middle level of the detail nesting. It sits in VisaInfoDetailFuwuInfos.tcjh and holds its
 * VisaInfoDetailPackageInfo products in qzjh. The package id, category code and category display
 * name are plain strings with getters and setters. The product list is stored and returned by
 * reference.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

public class VisaInfoDetailTaocanInfos implements Serializable {
    private String cpid;  // 套餐ID
    private String tcfl;  // 套餐分类
    private String tcflmc;  // 套餐分类名称
    private List<VisaInfoDetailPackageInfo> qzjh;  // 套餐中的签证产品

    public String getCpid() {
        return cpid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public String getTcfl() {
        return tcfl;
    }

    public void setTcfl(String tcfl) {
        this.tcfl = tcfl;
    }

    public String getTcflmc() {
        return tcflmc;
    }

    public void setTcflmc(String tcflmc) {
        this.tcflmc = tcflmc;
    }

    public List<VisaInfoDetailPackageInfo> getQzjh() {
        return qzjh;
    }

    public void setQzjh(List<VisaInfoDetailPackageInfo> qzjh) {
        this.qzjh = qzjh;
    }
}
