/*
 * Mutable, serializable holder for invoice and delivery details, with a getter and a setter for
 * each of its seven string fields. It can therefore be filled either by parsing or field by field
 * through the setters. Each setter stores its argument as given, with no trimming or validation,
 * so nulls and empty strings pass through unchanged.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 门票订单的发票与配送：发票抬头、税号、收件人、电话、地址、配送方式和配送费
 */
public class TicketDistribution implements Serializable {
    private String fptt;
    private String nsrsbh;
    private String sjr;
    private String sjrdh;
    private String sjdz;
    private String psfs;
    /**
     * Held as a String like every other field, so callers must parse it before adding it to any
     * total.
     */
    private String psf;

    public String getFptt() {
        return fptt;
    }

    public void setFptt(String fptt) {
        this.fptt = fptt;
    }

    public String getNsrsbh() {
        return nsrsbh;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    public String getSjr() {
        return sjr;
    }

    public void setSjr(String sjr) {
        this.sjr = sjr;
    }

    public String getSjrdh() {
        return sjrdh;
    }

    public void setSjrdh(String sjrdh) {
        this.sjrdh = sjrdh;
    }

    public String getSjdz() {
        return sjdz;
    }

    public void setSjdz(String sjdz) {
        this.sjdz = sjdz;
    }

    public String getPsfs() {
        return psfs;
    }

    public void setPsfs(String psfs) {
        this.psfs = psfs;
    }

    public String getPsf() {
        return psf;
    }

    public void setPsf(String psf) {
        this.psf = psf;
    }
}
