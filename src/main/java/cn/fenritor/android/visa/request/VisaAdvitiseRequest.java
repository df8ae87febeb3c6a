/*
 * Holds four String values, each set on its own through a setter; there are no getters or
 * constructor, so nothing in this class reads them back, and any value left unset stays null.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VisaAdvitiseRequest extends BaseRequest {
    private String cfcs;
    private String cfrq;
    private String ddcs;
    private String ggwbh;

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }

    public void setGgwbh(String ggwbh) {
        this.ggwbh = ggwbh;
    }
}
