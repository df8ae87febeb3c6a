package cn.fenritor.android.checkin.entity;

import java.io.Serializable;

/** An airline whose passengers can check in online: code, name and its website (for what must be done there). */
public class FlightCheckInAirwaysInfo implements Serializable {
    /**
     * All fields are String and the class is Serializable, so any field added here must be
     * serializable too, or serializing an instance fails.
     */
    private String hkgs;
    private String hkgsmc;
    private String gw;

    public String getHkgs() {
        return hkgs;
    }

    public void setHkgs(String hkgs) {
        this.hkgs = hkgs;
    }

    public String getHkgsmc() {
        return hkgsmc;
    }

    public void setHkgsmc(String hkgsmc) {
        this.hkgsmc = hkgsmc;
    }

    public String getGw() {
        return gw;
    }

    public void setGw(String gw) {
        this.gw = gw;
    }
}
