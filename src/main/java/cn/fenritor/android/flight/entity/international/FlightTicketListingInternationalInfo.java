/*
 * Represents one result of an international ticket listing: the ids cwid, hcid, sid and zcid as
 * Strings, the legs in wfhcjh and the price entries in jgjh. It nests the other international
 * entity types. Each wfhcjh item is a FlightTicketListingInternationalDCabinInfo with its own
 * segment list, and each jgjh item is a FlightTicketInternationalXsjCabinInfo.
 */
package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;
import java.util.List;

public class FlightTicketListingInternationalInfo implements Serializable {
    private String cwid;
    private String hcid;
    private String sid;
    /**
     * Lists are stored by reference and are null until set.
     */
    private List<FlightTicketListingInternationalDCabinInfo> wfhcjh;
    private String zcid;
    private List<FlightTicketInternationalXsjCabinInfo> jgjh; // 价格集合（jglx 1 成人、2 儿童、3 婴儿，hszj 含税总价）

    public String getCwid() {
        return cwid;
    }

    public String getHcid() {
        return hcid;
    }

    public String getSid() {
        return sid;
    }

    public List<FlightTicketListingInternationalDCabinInfo> getWfhcjh() {
        return wfhcjh;
    }

    public String getZcid() {
        return zcid;
    }

    public void setCwid(String cwid) {
        this.cwid = cwid;
    }

    public void setHcid(String hcid) {
        this.hcid = hcid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setWfhcjh(List<FlightTicketListingInternationalDCabinInfo> wfhcjh) {
        this.wfhcjh = wfhcjh;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    public List<FlightTicketInternationalXsjCabinInfo> getJgjh() {
        return jgjh;
    }

    public void setJgjh(List<FlightTicketInternationalXsjCabinInfo> jgjh) {
        this.jgjh = jgjh;
    }
}
