package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * The conditions the order filter (OrderListScreenActivity, TYPE 1/6/4) sets on a flight order
 * list: a passenger's name and the order state.
 */
public class FlightQueryOrderRequest extends BaseRequest {
    /**
     * Subclasses FlightQueryChangeOrderRequest and FlightQueryTicketOrderRequest each declare
     * their own rqlx, while FlightQueryTicketReturnOrderRequest adds nothing.
     */
    private String cjrxm;
    private String ddzt;

    public String getCjrxm() {
        return cjrxm;
    }

    public void setCjrxm(String cjrxm) {
        this.cjrxm = cjrxm;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }
}
