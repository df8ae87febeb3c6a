/*
 * Wraps one key, ddbh, the same single field as the cancel and refund-leg requests.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightGetOrderInfoByNoRequest extends BaseRequest {
    private String ddbh;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdbh() {
        return ddbh;
    }
}
