/*
 * Holds three text values, hdid, ph and phid, with plain setters and getters; each is null until
 * set, and the setters accept any string unchanged.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

public class FlightApplyTicketRefundInfo implements Serializable {
    private String hdid;
    private String ph;
    private String phid;

    public void setHdid(String hdid) {
        this.hdid = hdid;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public void setPhid(String phid) {
        this.phid = phid;
    }

    public String getHdid() {
        return hdid;
    }

    public String getPh() {
        return ph;
    }

    public String getPhid() {
        return phid;
    }
}
