package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Refund and change rules of a cabin (getRemark for domestic flights: sid, hbh, cwdm, zcid;
 * ITICK_getRemark for international ones: sid, hcid, cwid, zcid).
 */
public class FlightGetRemarkRequest extends BaseRequest {
    /**
     * sid and zcid serve both calls. hbh and cwdm are for getRemark, while hcid and cwid are for
     * ITICK_getRemark. Nothing here ties a pair to a call, so the caller chooses which pair to
     * fill.
     */
    private String sid;
    private String hbh;
    private String cwdm;
    private String zcid;
    private String hcid;
    private String cwid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getCwdm() {
        return cwdm;
    }

    public void setCwdm(String cwdm) {
        this.cwdm = cwdm;
    }

    public String getZcid() {
        return zcid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    public String getHcid() {
        return hcid;
    }

    public void setHcid(String hcid) {
        this.hcid = hcid;
    }

    public String getCwid() {
        return cwid;
    }

    public void setCwid(String cwid) {
        this.cwid = cwid;
    }
}
