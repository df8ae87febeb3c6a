/*
 * Describes one leg of an international itinerary: departure and arrival airports, dates and times
 * as Strings, a few more text fields, and the list hdjh of
 * FlightTicketListingInternationalSCabinInfo segments that make up the leg. Nothing here derives
 * the leg's times or airports from its segments, so the two can disagree if they are set apart.
 * All values are stored unchanged and read null until set.
 */
package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;
import java.util.List;

public class FlightTicketListingInternationalDCabinInfo implements Serializable {
    private String cfhzl;
    private String cfrq;
    private String cfjc;
    private String cfsj;
    private String ddhzl;
    private String ddjc;
    private String ddsj;
    private String fxsj;
    /**
     * Stored and returned by reference; it may be null or empty, so callers that walk it must
     * check both.
     */
    private List<FlightTicketListingInternationalSCabinInfo> hdjh;
    private String zzcs;

    public String getCfhzl() {
        return cfhzl;
    }

    public String getCfrq() {
        return cfrq;
    }

    public String getCfjc() {
        return cfjc;
    }

    public String getCfsj() {
        return cfsj;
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

    public List<FlightTicketListingInternationalSCabinInfo> getHdjh() {
        return hdjh;
    }

    public String getZzcs() {
        return zzcs;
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

    public void setHdjh(List<FlightTicketListingInternationalSCabinInfo> hdjh) {
        this.hdjh = hdjh;
    }

    public void setZzcs(String zzcs) {
        this.zzcs = zzcs;
    }
}
