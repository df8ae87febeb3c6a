/*
 * Joins a list of ValidWhitePassenger entries, cjrjh, with the four strings cw, hbh, sid and zcid
 * that FlightGetLowFlightRequest also carries. Getters and setters are plain. The list setter
 * keeps the caller's list itself, so later changes to that list show in this request. Any field
 * never set stays null.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

import cn.fenritor.android.flight.entity.b2gentity.ValidWhitePassenger;
import java.util.List;

public class FlightValidWhiteReuqest extends BaseRequest {
    private List<ValidWhitePassenger> cjrjh;
    private String cw;
    private String hbh;
    private String sid;
    private String zcid;

    public void setCjrjh(List<ValidWhitePassenger> cjrjh) {
        this.cjrjh = cjrjh;
    }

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


    public List<ValidWhitePassenger> getCjrjh() {
        return cjrjh;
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
