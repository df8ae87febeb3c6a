package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightVoyage;

import java.util.List;

/**
 * The prices per passenger type (fare, airport fee, fuel, service fee) of the chosen flights and
 * cabins (queryStandarPrice).
 */
public class FlightQueryStandPriceRequest extends BaseRequest {
    /**
     * Holds the same single list, hcxxjh of FlightVoyage, as FlightTicketPatRequest, kept by
     * reference.
     */
    private List<FlightVoyage> hcxxjh;

    public List<FlightVoyage> getHcxxjh() {
        return hcxxjh;
    }

    public void setHcxxjh(List<FlightVoyage> hcxxjh) {
        this.hcxxjh = hcxxjh;
    }
}
