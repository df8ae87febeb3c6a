/*
 * Two string keys, ddbh and ywlx, both null until set; unlike FlightGetOrderInfoByNoRequest, which
 * carries ddbh alone, it adds ywlx.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightGetAssociateOrderRequest extends BaseRequest {
    private String ddbh;
    private String ywlx;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public String getDdbh() {
        return ddbh;
    }

    public String getYwlx() {
        return ywlx;
    }
}
