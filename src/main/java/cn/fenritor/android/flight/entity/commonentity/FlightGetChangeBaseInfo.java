package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Base info of a change (endorse) order: the changed order (ddbh), state, approval state,
 * application time, travel kind (cllx "1" business), the change fee (gqf), price difference (cj),
 * service fee (fwf) and total to pay (zje), and what may be done ("1"): cancel (sfkqx), confirm
 * (sfkqr), pay (sfkzf), send for approval (sfkss).
 */
public class FlightGetChangeBaseInfo implements Serializable {
    private String ddbh;
    private String ddzt;
    private String spzt;
    private String sqsj;
    private String cllx;
    private String gqyy;
    /**
     * Unlike the refund base info, these amounts are doubles. An unset one reads as 0.0 rather
     * than null, so a zero fee cannot be told apart from a missing one.
     */
    private double gqf;
    private double cj;
    private double fwf;
    /**
     * zje is stored as given. Nothing here sums gqf, cj and fwf into it or checks that it matches
     * them.
     */
    private double zje;
    /**
     * Only the string "1" allows an action. null, "" or any other value means it is not offered,
     * so compare with "1".equals(...) to stay null-safe.
     */
    private String sfkqx;
    private String sfkqr;
    private String sfkzf;
    private String sfkss;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getGqyy() {
        return gqyy;
    }

    public void setGqyy(String gqyy) {
        this.gqyy = gqyy;
    }

    public double getGqf() {
        return gqf;
    }

    public void setGqf(double gqf) {
        this.gqf = gqf;
    }

    public double getCj() {
        return cj;
    }

    public void setCj(double cj) {
        this.cj = cj;
    }

    public double getFwf() {
        return fwf;
    }

    public void setFwf(double fwf) {
        this.fwf = fwf;
    }

    public double getZje() {
        return zje;
    }

    public void setZje(double zje) {
        this.zje = zje;
    }

    public String getSfkqx() {
        return sfkqx;
    }

    public void setSfkqx(String sfkqx) {
        this.sfkqx = sfkqx;
    }

    public String getSfkqr() {
        return sfkqr;
    }

    public void setSfkqr(String sfkqr) {
        this.sfkqr = sfkqr;
    }

    public String getSfkzf() {
        return sfkzf;
    }

    public void setSfkzf(String sfkzf) {
        this.sfkzf = sfkzf;
    }

    public String getSfkss() {
        return sfkss;
    }

    public void setSfkss(String sfkss) {
        this.sfkss = sfkss;
    }
}
