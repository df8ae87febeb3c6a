/*
 * Read-only Serializable row of nine String fields used by order lists.
 * TravelRefundOrderListAdapter reads xlmc, dztm, cyrq, crrs, etrs, tdbh and ysje and joins them
 * into display text, so a missing value shows as the text null; ddbh and ddzt are not read there.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 旅游订单列表的一行：订单（ddbh）或退团单（tdbh，ddbh 为原订单）
 */
public class TravelOrderInfo implements Serializable {
    private String ddbh;
    private String tdbh;
    private String xlmc;
    private String cyrq;
    private String crrs;
    private String etrs;
    private String ysje;
    private String ddzt;
    private String dztm;

    public String getDdbh() {
        return ddbh;
    }

    public String getTdbh() {
        return tdbh;
    }

    public String getXlmc() {
        return xlmc;
    }

    public String getCyrq() {
        return cyrq;
    }

    public String getCrrs() {
        return crrs;
    }

    public String getEtrs() {
        return etrs;
    }

    public String getYsje() {
        return ysje;
    }

    public String getDdzt() {
        return ddzt;
    }

    public String getDztm() {
        return dztm;
    }
}
