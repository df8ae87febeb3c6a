/*
 * Carries ten String values of a flight order's delivery and invoice section, each with a plain
 * getter and setter and no logic linking them. Nothing is computed, checked or defaulted here: a
 * value never set reads back as null, and a setter stores whatever it gets, empty strings
 * included. Being Serializable, an instance can travel whole in an Intent or Bundle extra.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

public class FlightOrderDeliveryAndInvoiceInfo implements Serializable {
    private String fplx;
    private String fpmx;
    private String fptt;
    private String kd;
    private String nsrsb;
    private String psfs;
    private String sjdz;
    private String sjr;
    private String sjrdh;
    private String yjpsf;

    /**
     * Getters hand back the stored String as is, so code that shows these values must handle null
     * itself.
     */
    public String getFplx() {
        return fplx;
    }

    public String getFpmx() {
        return fpmx;
    }

    public String getFptt() {
        return fptt;
    }

    public String getKd() {
        return kd;
    }

    public String getNsrsb() {
        return nsrsb;
    }

    public String getPsfs() {
        return psfs;
    }

    public String getSjdz() {
        return sjdz;
    }

    public String getSjr() {
        return sjr;
    }

    public String getSjrdh() {
        return sjrdh;
    }

    public String getYjpsf() {
        return yjpsf;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public void setFpmx(String fpmx) {
        this.fpmx = fpmx;
    }

    public void setFptt(String fptt) {
        this.fptt = fptt;
    }

    public void setKd(String kd) {
        this.kd = kd;
    }

    public void setNsrsb(String nsrsb) {
        this.nsrsb = nsrsb;
    }

    public void setPsfs(String psfs) {
        this.psfs = psfs;
    }

    public void setSjdz(String sjdz) {
        this.sjdz = sjdz;
    }

    public void setSjr(String sjr) {
        this.sjr = sjr;
    }

    public void setSjrdh(String sjrdh) {
        this.sjrdh = sjrdh;
    }

    public void setYjpsf(String yjpsf) {
        this.yjpsf = yjpsf;
    }
}
