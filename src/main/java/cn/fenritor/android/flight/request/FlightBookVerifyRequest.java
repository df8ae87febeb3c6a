/*
 * Carries four string keys, sid, hbh, cwdm and zcid, each null until set; they are the same four
 * keys FlightGetRemarkRequest names for its domestic call.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightBookVerifyRequest extends BaseRequest {
    private String cwdm;
    private String hbh;
    private String sid;
    private String zcid;

    public void setCwdm(String cwdm) {
        this.cwdm = cwdm;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    public String getCwdm() {
        return cwdm;
    }

    public String getHbh() {
        return hbh;
    }

    public String getSid() {
        return sid;
    }

    public String getZcid() {
        return zcid;
    }
}
