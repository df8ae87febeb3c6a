package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class OrderCancelRequest extends BaseRequest {
    private String ddbh;
    private String qxyybh;
    private String qxyyms;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setQxyybh(String qxyybh) {
        this.qxyybh = qxyybh;
    }

    public void setQxyyms(String qxyyms) {
        this.qxyyms = qxyyms;
    }
}
