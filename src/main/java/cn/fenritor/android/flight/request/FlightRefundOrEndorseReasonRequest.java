/*
 * Sends one key, lb, a string left null until setLb is called.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightRefundOrEndorseReasonRequest extends BaseRequest {
    private String lb;

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getLb() {
        return lb;
    }
}
