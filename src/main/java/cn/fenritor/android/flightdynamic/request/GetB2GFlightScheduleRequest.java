/*
 * Extends BaseRequest with cfcs, ddcs, hbh and qfrq. The setters store the values and the getters
 * return them unchanged, with no checks in between. An unset field reads as null.
 */
package cn.fenritor.android.flightdynamic.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetB2GFlightScheduleRequest extends BaseRequest {
    private String cfcs;
    private String ddcs;
    private String hbh;
    private String qfrq;

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }

    public String getCfcs() {
        return cfcs;
    }

    public String getDdcs() {
        return ddcs;
    }

    public String getHbh() {
        return hbh;
    }

    public String getQfrq() {
        return qfrq;
    }
}
