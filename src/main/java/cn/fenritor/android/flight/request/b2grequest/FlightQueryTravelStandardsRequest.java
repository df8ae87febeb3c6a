package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;

import java.util.List;

/**
 * Travel standards of the chosen travellers (queryTravelStandards): the product (cplx, as
 * CommonlyLogic.getComsetCplxByModel gives it) and the travellers.
 */
public class FlightQueryTravelStandardsRequest extends BaseRequest {
    private String cplx;
    /**
     * Same element type as FlightTicketInternationalQueryMoreCabinRequest.cxrjh. A null list stays
     * null, because nothing here defaults it to an empty one.
     */
    private List<FlightTravelPassengerInfo> cxrjh;

    public String getCplx() {
        return cplx;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public List<FlightTravelPassengerInfo> getCxrjh() {
        return cxrjh;
    }

    public void setCxrjh(List<FlightTravelPassengerInfo> cxrjh) {
        this.cxrjh = cxrjh;
    }
}
