/*
 * Sends the keys sid, hcid, cwid and zcid plus a list of
 * FlightInternationalGetLowFlightPassengerInfo travellers; all fields start null.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import java.util.List;

public class FlightInternationalGetLowFlightRequest extends BaseRequest {
    private String cwid;
    /**
     * Its element type differs from the FlightTravelPassengerInfo used by the search requests'
     * cxrjh, so entries from a search list cannot be put here as they are; each needs a
     * FlightInternationalGetLowFlightPassengerInfo built for it.
     */
    private List<FlightInternationalGetLowFlightPassengerInfo> cxrjh;
    private String hcid;
    private String sid;
    private String zcid;

    public void setCwid(String cwid) {
        this.cwid = cwid;
    }

    public void setCxrjh(List<FlightInternationalGetLowFlightPassengerInfo> cxrjh) {
        this.cxrjh = cxrjh;
    }

    public void setHcid(String hcid) {
        this.hcid = hcid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    public String getCwid() {
        return cwid;
    }

    public List<FlightInternationalGetLowFlightPassengerInfo> getCxrjh() {
        return cxrjh;
    }

    public String getHcid() {
        return hcid;
    }

    public String getSid() {
        return sid;
    }

    public String getZcid() {
        return zcid;
    }
}
