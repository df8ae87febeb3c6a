/*
 * Carries eleven String values for one order-detail entry as a Serializable object. It has getters
 * but no setters or explicit constructor, so no shown code assigns these fields, and each getter
 * returns null until the field is filled by some other means.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaOrderDetailfpinfos implements Serializable {
    private String fplxmc;
    private String fpmx;
    private String fppsf;
    private String fppsfs;
    private String fptt;
    private String kdgs;
    private String nsrsbh;
    private String psfs;
    private String sjrdh;
    private String sjrdz;
    private String sjrxm;

    public String getFplxmc() {
        return fplxmc;
    }

    public String getFpmx() {
        return fpmx;
    }

    public String getFppsf() {
        return fppsf;
    }

    public String getFppsfs() {
        return fppsfs;
    }

    public String getFptt() {
        return fptt;
    }

    public String getKdgs() {
        return kdgs;
    }

    public String getNsrsbh() {
        return nsrsbh;
    }

    public String getPsfs() {
        return psfs;
    }

    public String getSjrdh() {
        return sjrdh;
    }

    public String getSjrdz() {
        return sjrdz;
    }

    public String getSjrxm() {
        return sjrxm;
    }
}
