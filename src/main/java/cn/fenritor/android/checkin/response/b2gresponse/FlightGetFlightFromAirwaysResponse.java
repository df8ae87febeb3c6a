/*
 * Adds the list hbjh of FlightCheckInTicketInfo and a string gw to BaseResponse; gw is the name
 * the airline beans use for a website. Both stay null until their setters run.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.checkin.entity.FlightCheckInTicketInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class FlightGetFlightFromAirwaysResponse extends BaseResponse {
    private List<FlightCheckInTicketInfo> hbjh;
    private String gw;

    public List<FlightCheckInTicketInfo> getHbjh() {
        return hbjh;
    }

    public void setHbjh(List<FlightCheckInTicketInfo> hbjh) {
        this.hbjh = hbjh;
    }

    public String getGw() {
        return gw;
    }

    public void setGw(String gw) {
        this.gw = gw;
    }
}
