/*
 * Holds one row of the train order list as text fields with plain getters and setters and no
 * checks. The row carries only names for both stations, while TrainNumberInfo for the same order
 * also holds codes. The total is kept under ddhj, not the ddzj used by the order header.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * One row of the train order list: order number, train, stations, state text (ddzw), passengers,
 * departure, booking time and total.
 */
public class TrainOrders implements Serializable {
    private String ddbh;
    private String cch;
    private String cfzw;
    private String ddzmc;
    /**
     * State is text only, with no state code, so logic on this row cannot branch on codes such as
     * 1A.
     */
    private String ddzw;
    /**
     * Passengers are one string, not a list of TrainPassengerInfo.
     */
    private String ckmc;
    private String cfrq;
    private String cfsj;
    private String ydsj;
    private String ddhj;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getCch() {
        return cch;
    }

    public void setCch(String cch) {
        this.cch = cch;
    }

    public String getCfzw() {
        return cfzw;
    }

    public void setCfzw(String cfzw) {
        this.cfzw = cfzw;
    }

    public String getDdzmc() {
        return ddzmc;
    }

    public void setDdzmc(String ddzmc) {
        this.ddzmc = ddzmc;
    }

    public String getDdzw() {
        return ddzw;
    }

    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
    }

    public String getCkmc() {
        return ckmc;
    }

    public void setCkmc(String ckmc) {
        this.ckmc = ckmc;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getYdsj() {
        return ydsj;
    }

    public void setYdsj(String ydsj) {
        this.ydsj = ydsj;
    }

    public String getDdhj() {
        return ddhj;
    }

    public void setDdhj(String ddhj) {
        this.ddhj = ddhj;
    }
}
