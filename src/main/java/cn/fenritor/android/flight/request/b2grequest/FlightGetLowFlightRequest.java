/*
 * Carries four strings on top of BaseRequest: cw, hbh, sid and zcid, each with a plain getter and
 * setter. Nothing is checked or defaulted, so a field never set stays null.
 * FlightValidWhiteReuqest carries the same four fields.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightGetLowFlightRequest extends BaseRequest {
    private String cw;
    private String hbh;
    private String sid;
    private String zcid;

    public void setCw(String cw) {
        this.cw = cw;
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

    public String getCw() {
        return cw;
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
