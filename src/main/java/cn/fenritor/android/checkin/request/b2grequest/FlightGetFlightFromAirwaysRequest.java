/*
 * A BaseRequest subclass of six strings, cfcs, ckmc, hkgs, lxsj, zjhm and zjlx, with its setters
 * grouped before its getters and no logic; any field not set stays null.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightGetFlightFromAirwaysRequest extends BaseRequest {
    private String cfcs;
    private String ckmc;
    /**
     * hkgs shares its name with the airline code of FlightCheckInAirwaysInfo, while ckmc, zjlx,
     * zjhm and lxsj reappear on FlightHandleCheckInRequest.
     */
    private String hkgs;
    private String lxsj;
    private String zjhm;
    private String zjlx;

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public void setCkmc(String ckmc) {
        this.ckmc = ckmc;
    }

    public void setHkgs(String hkgs) {
        this.hkgs = hkgs;
    }

    public void setLxsj(String lxsj) {
        this.lxsj = lxsj;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getCfcs() {
        return cfcs;
    }

    public String getCkmc() {
        return ckmc;
    }

    public String getHkgs() {
        return hkgs;
    }

    public String getLxsj() {
        return lxsj;
    }

    public String getZjhm() {
        return zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }
}
