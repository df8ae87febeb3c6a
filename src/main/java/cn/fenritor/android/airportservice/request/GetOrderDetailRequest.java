/*
 * Carries only an order number; confirmServiceFinish also reuses it for that.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetOrderDetailRequest extends BaseRequest {
    private String ddbh;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
