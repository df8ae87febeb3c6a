/*
 * Combines one FlightTicketInternationalCabinInfo object (cwdx), a string (hcid) and a list of
 * FlightTicketListingInternationalDCabinInfo entries (hcjh).
 * FlightTicketInternationalCabinResponse returns cwdx's type as a list, so a single entry from
 * that list fits here. All three fields stay null until set, and the list setter keeps the given
 * list.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import java.util.List;

public class FlightInternationalGetLowFlightResponse extends BaseResponse {
    private FlightTicketInternationalCabinInfo cwdx;
    private String hcid;
    private List<FlightTicketListingInternationalDCabinInfo> hcjh;

    public FlightTicketInternationalCabinInfo getCwdx() {
        return cwdx;
    }

    public String getHcid() {
        return hcid;
    }

    public List<FlightTicketListingInternationalDCabinInfo> getHcjh() {
        return hcjh;
    }

    public void setCwdx(FlightTicketInternationalCabinInfo cwdx) {
        this.cwdx = cwdx;
    }

    public void setHcid(String hcid) {
        this.hcid = hcid;
    }

    public void setHcjh(List<FlightTicketListingInternationalDCabinInfo> hcjh) {
        this.hcjh = hcjh;
    }
}
