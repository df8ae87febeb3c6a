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
}
