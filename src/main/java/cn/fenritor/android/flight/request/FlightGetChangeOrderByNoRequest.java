package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * A change order by its number: its detail (getchangeOrderByNo), or cancelling
 * (cancelEndorseTicketOrder) or confirming (confirmEndorseService) it.
 */
public class FlightGetChangeOrderByNoRequest extends BaseRequest {
    /**
     * The only key for all three calls is gqdh, not the ddbh of the order itself.
     */
    private String gqdh;

    public String getGqdh() {
        return gqdh;
    }

    public void setGqdh(String gqdh) {
        this.gqdh = gqdh;
    }
}
