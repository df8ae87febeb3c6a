/*
 * Holds the three ids of a refund cost query, hdid, jpid and ph, names also carried by
 * FlightRefundFlightHbBean and FlightRefundLegPassengerBean. Values are stored as given and
 * default to null.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

public class FlightTicketRefundCostRequestInfo implements Serializable {
    private String hdid;
    private String jpid;
    private String ph;

    public void setHdid(String hdid) {
        this.hdid = hdid;
    }

    public void setJpid(String jpid) {
        this.jpid = jpid;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getHdid() {
        return hdid;
    }

    public String getJpid() {
        return jpid;
    }

    public String getPh() {
        return ph;
    }
}
