/*
 * Setters only. cancelOrder sends it serialised with toXML; tdyy can stay unset for a plain
 * cancel.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/** 机场服务订单的取消或退款申请：订单号 ddbh，退款时带退单原因 tdyy */
public class CancelOrderRequest extends BaseRequest {
    private String ddbh;
    private String tdyy;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setTdyy(String tdyy) {
        this.tdyy = tdyy;
    }
}
