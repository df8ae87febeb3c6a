/*
 * Serializable bean for one domestic search result, with only plain getters and setters. Dates,
 * times, flight time and the stop flag all stay strings exactly as received, so any parsing is
 * left to callers, such as splitting off an arrival time's trailing "+1" or reading "H:MM".
 * minPrice is the only numeric field, and cwdx holds a nested FlightTicketDetailResInfo.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * One flight of the domestic search: number, airline, departure date and times (arrival may end
 * in "+1"), airports with terminals, flight time "H:MM", stop flag, aircraft, lowest price and
 * its cabin (cwdx), and the search session id.
 */
public class FilghtTicketListingInfo implements Serializable {
    /**
     * FlightSearchHdInfo and FlightChangeTicketSegmentInfo also have a cfrq field. Nothing here
     * converts between them, so values are copied as text.
     */
    private String cfrq;
    private String jx;
    private String sfcs;
    private String cfhzl;
    private String cfjc;
    private String cfsj;
    /**
     * May be null. getCwdx returns this same object, not a copy, so changes made through it show
     * here.
     */
    private FlightTicketDetailResInfo cwdx;
    private String ddhzl;
    private String ddjc;
    private String ddsj;
    private String fxsj;
    private String hbh;
    private String hkgs;
    /**
     * A primitive double, so an unset price reads 0.0 and cannot be told apart from a real zero.
     */
    private double minPrice;
    private String sfjt;
    /**
     * FlightBookTicketTravelInfo and FlightChangeTicketSegmentInfo also carry sid and hbh fields,
     * so these values can be copied into them. Nothing here keeps them in step.
     */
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

    public double getMinPrice() {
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

    public void setCfhzl(String cfhzl) {
        this.cfhzl = cfhzl;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public void setCwdx(FlightTicketDetailResInfo cwdx) {
        this.cwdx = cwdx;
    }

    public void setDdhzl(String ddhzl) {
        this.ddhzl = ddhzl;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public void setFxsj(String fxsj) {
        this.fxsj = fxsj;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public void setHkgs(String hkgs) {
        this.hkgs = hkgs;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setSfjt(String sfjt) {
        this.sfjt = sfjt;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getJx() {
        return jx;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public String getSfcs() {
        return sfcs;
    }

    public void setSfcs(String sfcs) {
        this.sfcs = sfcs;
    }
}
