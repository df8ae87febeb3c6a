package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * A refund order by its number: its detail (getRefundInfoByNo), or cancelling
 * (cancelReturnTicketOrder) or confirming (confirmRefundService) it.
 */
public class FlightGetRefundInfoByNoRequest extends BaseRequest {
    /**
     * The only key for all three calls is tpdh, not the ddbh of the order itself.
     */
    private String tpdh;

    public String getTpdh() {
        return tpdh;
    }

    public void setTpdh(String tpdh) {
        this.tpdh = tpdh;
    }
}
