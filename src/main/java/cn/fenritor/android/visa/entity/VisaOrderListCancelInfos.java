/*
 * A mutable Serializable bean for one row of the refund order list. All six values are stored as
 * text, including the amount and the date, so any sorting, sums or date checks must parse them
 * first. Setters store their argument as given, null included.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 退款订单列表的一行
 */
public class VisaOrderListCancelInfos implements Serializable {
    private String tpdh;  // 退款单号
    private String ddbh;  // 原订单号
    private String qzmc;  // 签证名称
    private String sqrq;  // 申请日期
    private String tkje;  // 退款金额
    private String ztmc;  // 状态名称

    public String getTpdh() {
        return tpdh;
    }

    public void setTpdh(String tpdh) {
        this.tpdh = tpdh;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getQzmc() {
        return qzmc;
    }

    public void setQzmc(String qzmc) {
        this.qzmc = qzmc;
    }

    public String getSqrq() {
        return sqrq;
    }

    public void setSqrq(String sqrq) {
        this.sqrq = sqrq;
    }

    public String getTkje() {
        return tkje;
    }

    public void setTkje(String tkje) {
        this.tkje = tkje;
    }

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
    }
}
