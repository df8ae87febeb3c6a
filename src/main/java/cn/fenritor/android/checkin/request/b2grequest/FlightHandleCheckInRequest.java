/*
 * A BaseRequest subclass of ten strings with plain accessors and no checks, so unset fields stay
 * null. Its fields join those of the other check-in requests: ph, hbh, cfrq, cfjc and ddjc as on
 * FlightCheckInSeatListRequest; ckmc, zjlx, zjhm and lxsj as on FlightGetFlightFromAirwaysRequest;
 * and zwh as on FlightCheckInSeatInfo.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import java.io.Serializable;

public class FlightHandleCheckInRequest extends BaseRequest {
    private String ph;
    private String hbh;
    private String cfrq;
    private String cfjc;
    private String ddjc;
    private String ckmc;
    private String zjlx;
    private String zjhm;
    private String lxsj;
    /**
     * zwh is the only field here that no other request carries; FlightHandleCheckInResponse
     * returns a zwh of the same name.
     */
    private String zwh;

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getCfjc() {
        return cfjc;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public String getDdjc() {
        return ddjc;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public String getCkmc() {
        return ckmc;
    }

    public void setCkmc(String ckmc) {
        this.ckmc = ckmc;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getLxsj() {
        return lxsj;
    }

    public void setLxsj(String lxsj) {
        this.lxsj = lxsj;
    }

    public String getZwh() {
        return zwh;
    }

    public void setZwh(String zwh) {
        this.zwh = zwh;
    }
}
