/*
 * Carries ten string values as a plain Serializable bean: each field has one setter that stores
 * its argument as given and one getter that returns it, with no validation, trimming or defaults.
 * An unset field reads back as null, and an empty string stays empty.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * renaming a field changes it for any serialized copy.
 */
public class OrderDetailDistribution implements Serializable {
    private String fplx;
    private String fpmx;
    private String fptt;
    private String kd;
    private String nsrsbh;
    private String psfs;
    private String sjdz;
    private String sjr;
    private String sjrdh;
    private String yjpsf;

    /**
     * Setters accept null, and nothing ties one field to another, so they can be called in any
     * order.
     */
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

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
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

    public String getNsrsbh() {
        return nsrsbh;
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
}
