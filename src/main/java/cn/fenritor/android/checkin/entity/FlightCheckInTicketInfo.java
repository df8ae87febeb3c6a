/*
 * A serializable bean of fifteen strings with plain accessors and no logic, so unset fields stay
 * null; FlightGetFlightFromAirwaysResponse carries a list of them as hbjh. Unlike
 * FlightCheckInOrderInfo it holds both cfjc and cfjcmc and both ddjc and ddjcmc, plus ddsj and cw.
 */
package cn.fenritor.android.checkin.entity;

import java.io.Serializable;

/** A ticket of the passenger found for check-in: ticket number, flight, airports, and its check-in state zt (0 can check in, 1 checked in, 2 not open yet). */
public class FlightCheckInTicketInfo implements Serializable {
    /**
     * ph, hbh, cfrq, cfjc and ddjc have the same names as the five fields of
     * FlightCheckInSeatListRequest and the first five of FlightHandleCheckInRequest.
     */
    private String ph;
    private String cjr;
    private String hbh;
    private String hkgs;
    private String cfrq;
    private String cfsj;
    private String ddsj;
    private String cfjc;
    private String cfjcmc;
    private String ddjc;
    private String ddjcmc;
    private String cw;
    /**
     * Compare zt as text, e.g. "0".equals(zt); a null zt matches none of the states.
     */
    private String zt;
    private String ztsm;
    /**
     * zwh shares its name with the seat number of FlightCheckInSeatInfo and with the zwh of
     * FlightHandleCheckInRequest.
     */
    private String zwh;

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getCjr() {
        return cjr;
    }

    public void setCjr(String cjr) {
        this.cjr = cjr;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getHkgs() {
        return hkgs;
    }

    public void setHkgs(String hkgs) {
        this.hkgs = hkgs;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getCfjc() {
        return cfjc;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public String getCfjcmc() {
        return cfjcmc;
    }

    public void setCfjcmc(String cfjcmc) {
        this.cfjcmc = cfjcmc;
    }

    public String getDdjc() {
        return ddjc;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public String getDdjcmc() {
        return ddjcmc;
    }

    public void setDdjcmc(String ddjcmc) {
        this.ddjcmc = ddjcmc;
    }

    public String getCw() {
        return cw;
    }

    public void setCw(String cw) {
        this.cw = cw;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getZtsm() {
        return ztsm;
    }

    public void setZtsm(String ztsm) {
        this.ztsm = ztsm;
    }

    public String getZwh() {
        return zwh;
    }

    public void setZwh(String zwh) {
        this.zwh = zwh;
    }
}
