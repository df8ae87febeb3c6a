/*
 * Holds sixteen text values of an order with plain getters and setters. Every code, flag and
 * amount stays a String, so callers compare or parse it themselves.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Base info of a flight order: state (ddzt) and booking time (ydsj), travel kind (cllx "1"
 * business), amount, order kind (ddlx "0" international), trip kind (hclx 1 one-way, 2 round
 * trip, 3 multi), contact, approval and payment state, and what may be done with it ("1"): pay
 * (sfkzf), cancel (sfkqx), refund (sfktp), change (sfkgq), send for approval (sfkss).
 */
public class FlightGetOrderBaseInfo implements Serializable {
    private String ddzt;
    /**
     * ydsj is stored as text with no format check.
     */
    private String ydsj;
    private String cllx;
    /**
     * The amount is text, so sums need parsing: Double.parseDouble("") throws
     * NumberFormatException, and null throws NullPointerException.
     */
    private String ddje;
    /**
     * ddlx and hclx are strings even where the codes look numeric, so a check needs
     * "0".equals(ddlx) or "2".equals(hclx), not an int comparison.
     */
    private String ddlx;
    private String hclx;
    private String lxrdh;
    private String lxrxm;
    private String lxryx;
    /**
     * Each action flag is text that is null until set; "1".equals(getSfkzf()) gives false for null
     * instead of throwing, while getSfkzf().equals("1") throws.
     */
    private String sfkgq;
    private String sfkqx;
    private String sfkss;
    private String sfktp;
    private String sfkzf;
    private String spzt;
    /**
     * zfzt and spzt are kept as received, with no mapping to named states here.
     */
    private String zfzt;

    /**
     * Getters and setters are not grouped by field, and ddzt and ydsj sit at the end; the order
     * does not change behaviour.
     */
    public String getCllx() {
        return cllx;
    }

    public String getDdje() {
        return ddje;
    }

    public String getDdlx() {
        return ddlx;
    }

    public String getHclx() {
        return hclx;
    }

    public String getLxrdh() {
        return lxrdh;
    }

    public String getLxrxm() {
        return lxrxm;
    }

    public String getLxryx() {
        return lxryx;
    }

    public String getSfkgq() {
        return sfkgq;
    }

    public String getSfkqx() {
        return sfkqx;
    }

    public String getSfkss() {
        return sfkss;
    }

    public String getSfktp() {
        return sfktp;
    }

    public String getSfkzf() {
        return sfkzf;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getZfzt() {
        return zfzt;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setDdje(String ddje) {
        this.ddje = ddje;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public void setHclx(String hclx) {
        this.hclx = hclx;
    }

    public void setLxrdh(String lxrdh) {
        this.lxrdh = lxrdh;
    }

    public void setLxrxm(String lxrxm) {
        this.lxrxm = lxrxm;
    }

    public void setLxryx(String lxryx) {
        this.lxryx = lxryx;
    }

    public void setSfkgq(String sfkgq) {
        this.sfkgq = sfkgq;
    }

    public void setSfkqx(String sfkqx) {
        this.sfkqx = sfkqx;
    }

    public void setSfkss(String sfkss) {
        this.sfkss = sfkss;
    }

    public void setSfktp(String sfktp) {
        this.sfktp = sfktp;
    }

    public void setSfkzf(String sfkzf) {
        this.sfkzf = sfkzf;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getYdsj() {
        return ydsj;
    }

    public void setYdsj(String ydsj) {
        this.ydsj = ydsj;
    }
}
