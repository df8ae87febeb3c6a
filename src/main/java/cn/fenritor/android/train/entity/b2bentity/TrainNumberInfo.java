/*
 * Holds the train of one order as text fields with plain getters and setters, read from
 * TrainOrder.ccxx. Each station appears twice, as code and as name, and each end of the trip
 * splits date from time. Every value is set on its own, so nothing keeps the pairs consistent.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * The train of an order: number, stations (code and name), departure and arrival date and time,
 * run time in minutes.
 */
public class TrainNumberInfo implements Serializable {
    private String cch;
    private String cfzd;
    private String cfzw;
    private String ddzd;
    /**
     * Here ddzw is the arrival station name, unlike TrainOrders and TrainGqs, where a field of the
     * same name holds the order's state text.
     */
    private String ddzw;
    private String cfrq;
    private String cfsj;
    private String ddrq;
    private String ddsj;
    /**
     * Run time is minutes as text, so 125 means 2 h 5 min; converting it is left to the caller.
     */
    private String yxsj;

    public String getCch() {
        return cch;
    }

    public void setCch(String cch) {
        this.cch = cch;
    }

    public String getCfzd() {
        return cfzd;
    }

    public void setCfzd(String cfzd) {
        this.cfzd = cfzd;
    }

    public String getCfzw() {
        return cfzw;
    }

    public void setCfzw(String cfzw) {
        this.cfzw = cfzw;
    }

    public String getDdzd() {
        return ddzd;
    }

    public void setDdzd(String ddzd) {
        this.ddzd = ddzd;
    }

    public String getDdzw() {
        return ddzw;
    }

    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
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

    public String getDdrq() {
        return ddrq;
    }

    public void setDdrq(String ddrq) {
        this.ddrq = ddrq;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getYxsj() {
        return yxsj;
    }

    public void setYxsj(String yxsj) {
        this.yxsj = yxsj;
    }
}
