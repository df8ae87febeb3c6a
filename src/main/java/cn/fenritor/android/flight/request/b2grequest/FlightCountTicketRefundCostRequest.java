/*
 * Wraps a single list, phjh, of FlightTicketRefundCostRequestInfo entries on top of BaseRequest.
 * The setter keeps the caller's list itself, not a copy, so later changes to that list show here.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketRefundCostRequestInfo;
import java.util.List;

public class FlightCountTicketRefundCostRequest extends BaseRequest {
    private List<FlightTicketRefundCostRequestInfo> phjh;

    public void setPhjh(List<FlightTicketRefundCostRequestInfo> phjh) {
        this.phjh = phjh;
    }

    public List<FlightTicketRefundCostRequestInfo> getPhjh() {
        return phjh;
    }
}
