/*
 * Serializable holder of eleven string fields, each with a setter. fppsf is the only one that can
 * also be read back through a getter. No field is checked, converted or derived from another.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaFillinfoInvoiceInfos implements Serializable {
    private String fplx;
    private String fpmx;
    private String fppsf;
    private String fppsfs;
    private String fppslx;
    private String fptt;
    private String kdgs;
    private String nsrsbh;
    private String sjrdh;
    private String sjrdz;
    private String sjrxm;

    /**
     * This is the only getter in the class; the other ten fields are set but not read through any
     * method here.
     */
    public String getFppsf() {
        return fppsf;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public void setFpmx(String fpmx) {
        this.fpmx = fpmx;
    }

    public void setFppsf(String fppsf) {
        this.fppsf = fppsf;
    }

    public void setFppsfs(String fppsfs) {
        this.fppsfs = fppsfs;
    }

    public void setFppslx(String fppslx) {
        this.fppslx = fppslx;
    }

    public void setFptt(String fptt) {
        this.fptt = fptt;
    }

    public void setKdgs(String kdgs) {
        this.kdgs = kdgs;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    public void setSjrdh(String sjrdh) {
        this.sjrdh = sjrdh;
    }

    public void setSjrdz(String sjrdz) {
        this.sjrdz = sjrdz;
    }

    public void setSjrxm(String sjrxm) {
        this.sjrxm = sjrxm;
    }
}
