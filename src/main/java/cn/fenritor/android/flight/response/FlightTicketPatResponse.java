/*
 * Holds the answer's list of FlightTicketPatResponseInfo entries, jgxxjh, on top of BaseResponse.
 * It stays null until setJgxxjh is called, and the setter keeps the given list.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketPatResponseInfo;
import java.util.List;

public class FlightTicketPatResponse extends BaseResponse {
    private List<FlightTicketPatResponseInfo> jgxxjh;

    public List<FlightTicketPatResponseInfo> getJgxxjh() {
        return jgxxjh;
    }

    public void setJgxxjh(List<FlightTicketPatResponseInfo> jgxxjh) {
        this.jgxxjh = jgxxjh;
    }
}
