package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Base info of a refund order: the refunded order (ddbh), state, approval state, application time, travel kind (cllx "1" business), the amount refunded (tpje), the refund fee (tpf) and service fee (fwf), and what may be done ("1"): cancel (sfkqx), confirm the refund (sfkqr), send for approval (sfkss).
 */
public class FlightGetRefundBaseInfo implements Serializable {
    private String ddbh;
    /**
     * Unlike the change base info, tpje, tpf and fwf are strings. Parse them before arithmetic,
     * and expect null rather than 0 when one is unset.
     */
    private String tpje;
    private String tpf;
    private String fwf;
    /**
     * Only "1" allows cancel, confirm or sending for approval. Compare with "1".equals(...) so
     * that a null flag reads as not allowed.
     */
    private String sfkqx;
    private String sfkqr;
    private String sfkss;
    private String cllx;
    private String ddzt;
    private String spzt;
    private String sqsj;

    public String getCllx() {
        return cllx;
    }

    public String getDdzt() {
        return ddzt;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getTpje() {
        return tpje;
    }

    public void setTpje(String tpje) {
        this.tpje = tpje;
    }

    public String getTpf() {
        return tpf;
    }

    public void setTpf(String tpf) {
        this.tpf = tpf;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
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

    public String getSfkss() {
        return sfkss;
    }

    public void setSfkss(String sfkss) {
        this.sfkss = sfkss;
    }
}
