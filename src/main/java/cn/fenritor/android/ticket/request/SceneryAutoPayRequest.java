package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request carrying only the order number ddbh, set through its single setter.
 */
public class SceneryAutoPayRequest extends BaseRequest {
    private String ddbh;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
