/*
 * Five strings, cwdm, hbh, hdxh, sid and zcid, in a Serializable bean. sid and hbh share names
 * with FilghtTicketListingInfo, zcid with FlightTicketInternationalCabinInfo and hdxh with
 * FlightBookTicketContactTravelInfo. Nothing here links them, so keeping matching values in step
 * is left to whoever fills both.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightBookTicketTravelInfo implements Serializable {
    private String cwdm;
    private String hbh;
    private String hdxh;
    private String sid;
    private String zcid;

    public void setCwdm(String cwdm) {
        this.cwdm = cwdm;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public void setHdxh(String hdxh) {
        this.hdxh = hdxh;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    public String getCwdm() {
        return cwdm;
    }

    public String getHbh() {
        return hbh;
    }

    public String getHdxh() {
        return hdxh;
    }

    public String getSid() {
        return sid;
    }

    public String getZcid() {
        return zcid;
    }
}
