/*
 * Serializable order entry that PayRequest and PaySubjectRequest send in ddlist;
 * PayRequest.getOrderNumber reads the first entry's ddbh, and getPrice sums every non-blank ddje,
 * so each ddje must parse as a number.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;

/** One order to pay (WXPayEntryActivity's "OrderInfos"): product code, number, amount, order type. */
public class OrderInfo implements Serializable {
    private String cpbh;
    private String ddbh;
    private String ddje;
    private String ddlx;

    public String getDdbh() {
        return ddbh;
    }

    public String getDdje() {
        return ddje;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setDdje(String ddje) {
        this.ddje = ddje;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }
}
