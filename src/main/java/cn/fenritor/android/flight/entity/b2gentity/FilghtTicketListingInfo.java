package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FilghtTicketListingInfo implements Serializable {
    private String cfhzl;
    private String cfjc;
    private String cfsj;
    private FlightTicketDetailResInfo cwdx;
    private String ddhzl;
    private String ddjc;
    private String ddsj;
    private String fxsj;
    private String hbh;
    private String hkgs;
    private Serializable minPrice;
    private String sfjt;
    private String sid;

    public String getCfhzl() {
        return cfhzl;
    }

    public String getCfjc() {
        return cfjc;
    }

    public String getCfsj() {
        return cfsj;
    }

    public FlightTicketDetailResInfo getCwdx() {
        return cwdx;
    }

    public String getDdhzl() {
        return ddhzl;
    }

    public String getDdjc() {
        return ddjc;
    }

    public String getDdsj() {
        return ddsj;
    }

    public String getFxsj() {
        return fxsj;
    }

    public String getHbh() {
        return hbh;
    }

    public String getHkgs() {
        return hkgs;
    }

    public Serializable getMinPrice() {
        return minPrice;
    }

    public String getSfjt() {
        return sfjt;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
