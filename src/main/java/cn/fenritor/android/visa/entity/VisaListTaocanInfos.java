/*
 * Groups list products under one package category name. The qzjh list holds VisaListProductinfos
 * and is stored and returned by reference, null until set.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

public class VisaListTaocanInfos implements Serializable {
    private String tcflmc;  // 套餐分类名称
    private List<VisaListProductinfos> qzjh;  // 该套餐的签证产品

    public String getTcflmc() {
        return tcflmc;
    }

    public void setTcflmc(String tcflmc) {
        this.tcflmc = tcflmc;
    }

    public List<VisaListProductinfos> getQzjh() {
        return qzjh;
    }

    public void setQzjh(List<VisaListProductinfos> qzjh) {
        this.qzjh = qzjh;
    }
}
