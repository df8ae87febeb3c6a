/*
 * Holds a list of FlightTicketInternationalCabinInfo entries, cwjh.
 * FlightInternationalGetLowFlightResponse carries a single object of the same type in its cwdx
 * field.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import java.util.List;

public class FlightTicketInternationalCabinResponse extends BaseResponse {
    private List<FlightTicketInternationalCabinInfo> cwjh;

    public List<FlightTicketInternationalCabinInfo> getCwjh() {
        return cwjh;
    }

    public void setCwjh(List<FlightTicketInternationalCabinInfo> cwjh) {
        this.cwjh = cwjh;
    }
}
