/*
 * Of the five filter fields, four have setters. Three of them (rqs, rqz and sxfw) also have
 * getters, so the current values can be read back from the request object.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetOrderListRequest extends BaseRequest {
    private String rqlx;
    private String rqs;
    private String rqz;
    private String sxfw;
    /** 订单状态（筛选页按字段名填写），空为全部 */
    private String ddzt;

    public String getRqs() {
        return rqs;
    }

    public String getRqz() {
        return rqz;
    }

    public String getSxfw() {
        return sxfw;
    }

    public void setRqlx(String rqlx) {
        this.rqlx = rqlx;
    }

    public void setRqs(String rqs) {
        this.rqs = rqs;
    }

    public void setRqz(String rqz) {
        this.rqz = rqz;
    }

    public void setSxfw(String sxfw) {
        this.sxfw = sxfw;
    }
}
