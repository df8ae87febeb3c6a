/*
 * Holds the answer's list of FlightBookTicketInfo entries, ddjh. It stays null until setDdjh is
 * called, and the setter keeps the given list.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;

import java.util.List;

public class FlightBookTicketResponse extends BaseResponse {
    private List<FlightBookTicketInfo> ddjh;

    public List<FlightBookTicketInfo> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<FlightBookTicketInfo> ddjh) {
        this.ddjh = ddjh;
    }
}
