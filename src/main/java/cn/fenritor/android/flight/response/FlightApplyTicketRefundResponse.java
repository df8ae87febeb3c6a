/*
 * Holds one string from the answer, tpdh, on top of BaseResponse. It stays null until setTpdh is
 * called.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightApplyTicketRefundResponse extends BaseResponse {
    private String tpdh;

    public String getTpdh() {
        return tpdh;
    }

    public void setTpdh(String tpdh) {
        this.tpdh = tpdh;
    }
}
