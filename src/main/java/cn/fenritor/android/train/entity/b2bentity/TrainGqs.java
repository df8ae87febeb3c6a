/*
 * Holds one row of the change order list as text fields with plain getters and setters, with no
 * checks or conversions. The row keeps both train numbers but stations only for the original trip
 * and a departure only for the new one.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * One row of the change order list: change number, old and new train, original station codes,
 * passengers, new departure, application time, total and state text.
 */
public class TrainGqs implements Serializable {
    /**
     * The same field name gqdh appears in TrainEndorseOrderInfo, so a row's number can be matched
     * to a change order header.
     */
    private String gqdh;
    private String ycch;
    private String xcch;
    private String ycfzd;
    private String yddzd;
    /**
     * Passengers are a single string, not a list of TrainPassengerInfo, in whatever form the
     * source sends.
     */
    private String xckmc;
    /**
     * Date and time of the new departure are separate strings, so joining them for display is left
     * to the caller.
     */
    private String xcfrq;
    private String xcfsj;
    private String sqsj;
    /**
     * The total is text as received; nothing here formats it or checks it against
     * TrainEndorseFeeInfo.
     */
    private String gqhj;
    private String ddzw;

    public String getGqdh() {
        return gqdh;
    }

    public void setGqdh(String gqdh) {
        this.gqdh = gqdh;
    }

    public String getYcch() {
        return ycch;
    }

    public void setYcch(String ycch) {
        this.ycch = ycch;
    }

    public String getXcch() {
        return xcch;
    }

    public void setXcch(String xcch) {
        this.xcch = xcch;
    }

    public String getYcfzd() {
        return ycfzd;
    }

    public void setYcfzd(String ycfzd) {
        this.ycfzd = ycfzd;
    }

    public String getYddzd() {
        return yddzd;
    }

    public void setYddzd(String yddzd) {
        this.yddzd = yddzd;
    }

    public String getXckmc() {
        return xckmc;
    }

    public void setXckmc(String xckmc) {
        this.xckmc = xckmc;
    }

    public String getXcfrq() {
        return xcfrq;
    }

    public void setXcfrq(String xcfrq) {
        this.xcfrq = xcfrq;
    }

    public String getXcfsj() {
        return xcfsj;
    }

    public void setXcfsj(String xcfsj) {
        this.xcfsj = xcfsj;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getGqhj() {
        return gqhj;
    }

    public void setGqhj(String gqhj) {
        this.gqhj = gqhj;
    }

    public String getDdzw() {
        return ddzw;
    }

    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
    }
}
