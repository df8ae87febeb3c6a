/*
 * Keeps seven Strings with getter and setter pairs for one segment and nothing else. Values are
 * stored unchanged and read null until set. Being Serializable, a segment travels inside its leg's
 * hdjh list.
 */
package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;

/**
 * One flight segment of an international leg: number, airline, airports and times.
 */
public class FlightTicketListingInternationalSCabinInfo implements Serializable {
    private String hbh;
    private String hkgs;
    private String cfjc;
    /**
     * Times are text with no parsing here, so ordering segments by cfsj or ddsj, or working out a
     * duration, must be done by the caller after converting the format.
     */
    private String cfsj;
    private String ddsj;
    private String jx;
    private String ddjc;

    public String getDdjc() {
        return ddjc;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getHkgs() {
        return hkgs;
    }

    public void setHkgs(String hkgs) {
        this.hkgs = hkgs;
    }

    public String getCfjc() {
        return cfjc;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getJx() {
        return jx;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }
}
