package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightRefundNewAndOldHbInfo implements Serializable {
    private String cfjc;
    private String cfsj;
    private String ddjc;
    private String ddsj;
    private String hbh;

    public String getCfjc() {
        return cfjc;
    }

    public String getCfsj() {
        return cfsj;
    }

    public String getDdjc() {
        return ddjc;
    }

    public String getDdsj() {
        return ddsj;
    }

    public String getHbh() {
        return hbh;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }
}
