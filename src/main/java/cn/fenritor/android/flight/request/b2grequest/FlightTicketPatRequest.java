/*
 * Wraps one list of FlightVoyage entries, hcxxjh, the same type and name that
 * FlightQueryStandPriceRequest carries. The setter keeps the caller's list, not a copy.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightVoyage;
import java.util.List;

public class FlightTicketPatRequest extends BaseRequest {
    private List<FlightVoyage> hcxxjh;

    public void setHcxxjh(List<FlightVoyage> hcxxjh) {
        this.hcxxjh = hcxxjh;
    }

    public List<FlightVoyage> getHcxxjh() {
        return hcxxjh;
    }
}
