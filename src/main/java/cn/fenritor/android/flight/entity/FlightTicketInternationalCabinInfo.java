/*
 * Serializable bean for one international cabin entry. It holds scalar strings and numbers, an
 * InternationalTravelInfo in clxx and a list of FlightTicketInternationalXsjCabinInfo in jgjh. The
 * accessors store and return values as given. Through clxx, callers can ask booleanIsWeiBei, which
 * is true only when clxx's wbsxsm holds non-blank text.
 */
package cn.fenritor.android.flight.entity;

import cn.fenritor.android.flight.entity.international.FlightTicketInternationalXsjCabinInfo;
import java.io.Serializable;
import java.util.List;

public class FlightTicketInternationalCabinInfo implements Serializable {
    private String bxcxfs;
    /**
     * An int here, while FlightBookTicketContactInsuranceInfo keeps bxfs as a String, so copying
     * between the two needs a conversion.
     */
    private int bxfs;
    /**
     * A primitive double, so an unset value reads 0.0.
     */
    private double bxje;
    private String bxlx;
    /**
     * Null until setClxx is called, so check it before calling booleanIsWeiBei through it.
     */
    private InternationalTravelInfo clxx;
    private String cwid;
    private String cwxsfl;
    /**
     * Kept by reference with no empty default. It reads null until set, and changes a caller makes
     * to the returned list show here.
     */
    private List<FlightTicketInternationalXsjCabinInfo> jgjh;
    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    private String maxPassengerCount;
    private String rjhsj;
    private String zcid;

    public String getBxcxfs() {
        return bxcxfs;
    }

    public int getBxfs() {
        return bxfs;
    }

    public double getBxje() {
        return bxje;
    }

    public String getBxlx() {
        return bxlx;
    }

    public InternationalTravelInfo getClxx() {
        return clxx;
    }

    public String getCwid() {
        return cwid;
    }

    public String getCwxsfl() {
        return cwxsfl;
    }

    public List<FlightTicketInternationalXsjCabinInfo> getJgjh() {
        return jgjh;
    }

    public String getMaxPassengerCount() {
        return maxPassengerCount;
    }

    public String getRjhsj() {
        return rjhsj;
    }

    public String getZcid() {
        return zcid;
    }

    public void setBxcxfs(String bxcxfs) {
        this.bxcxfs = bxcxfs;
    }

    public void setBxfs(int bxfs) {
        this.bxfs = bxfs;
    }

    public void setBxje(double bxje) {
        this.bxje = bxje;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public void setClxx(InternationalTravelInfo clxx) {
        this.clxx = clxx;
    }

    public void setCwid(String cwid) {
        this.cwid = cwid;
    }

    public void setCwxsfl(String cwxsfl) {
        this.cwxsfl = cwxsfl;
    }

    public void setJgjh(List<FlightTicketInternationalXsjCabinInfo> jgjh) {
        this.jgjh = jgjh;
    }

    public void setMaxPassengerCount(String maxPassengerCount) {
        this.maxPassengerCount = maxPassengerCount;
    }

    public void setRjhsj(String rjhsj) {
        this.rjhsj = rjhsj;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }
}
