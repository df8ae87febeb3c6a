/*
 * A mutable Serializable bean for one row of the visa order list, keeping all seven values as
 * Strings. The traveller count and the order amount are text too, so arithmetic on them needs
 * parsing first. Each setter stores its argument as given with no checks, and a getter returns
 * null for a field never set.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 签证订单列表的一行
 */
public class VisaOrderListInfo implements Serializable {
    private String ddbh;  // 订单号
    private String qzmc;  // 签证名称
    private String ydrq;  // 预订日期
    private String cfrq;  // 出发日期
    private String qzrs;  // 签证人数
    private String ddje;  // 订单金额
    private String ztmc;  // 状态名称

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

    public String getYdrq() {
        return ydrq;
    }

    public void setYdrq(String ydrq) {
        this.ydrq = ydrq;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getQzrs() {
        return qzrs;
    }

    public void setQzrs(String qzrs) {
        this.qzrs = qzrs;
    }

    public String getDdje() {
        return ddje;
    }

    public void setDdje(String ddje) {
        this.ddje = ddje;
    }

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
    }
}
