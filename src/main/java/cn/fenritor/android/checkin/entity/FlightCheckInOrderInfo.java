/*
 * A plain serializable bean of fourteen string fields, each behind a getter and setter with no
 * checks or logic, so any field never set stays null; FlightCheckInSearchOrderResponse carries a
 * list of them as ddjh.
 */
package cn.fenritor.android.checkin.entity;

import java.io.Serializable;

/** A check-in record: check-in number, passenger, flight, seat and state zt (1 checked in, 2 cancelled). */
public class FlightCheckInOrderInfo implements Serializable {
    /**
     * zjdh is also the field name on FlightCancelCheckInRequest and on
     * FlightHandleCheckInResponse, which carries zwh and djk under the same names as well.
     */
    private String zjdh;
    private String ckmc;
    private String ph;
    private String hbh;
    private String hkgs;
    private String cfrq;
    private String cfsj;
    /**
     * Only cfjcmc and ddjcmc are kept here, without the cfjc and ddjc fields that
     * FlightCheckInTicketInfo also has.
     */
    private String cfjcmc;
    private String ddjcmc;
    private String zwh;
    private String djk;
    /**
     * zt is a String, so state codes compare as text, e.g. "1".equals(zt); an unset zt is null and
     * matches no code.
     */
    private String zt;
    private String ztsm;
    /**
     * gw is the same name the airline bean and FlightCancelCheckInResponse use for an airline's
     * website.
     */
    private String gw;

    public String getZjdh() {
        return zjdh;
    }

    public void setZjdh(String zjdh) {
        this.zjdh = zjdh;
    }

    public String getCkmc() {
        return ckmc;
    }

    public void setCkmc(String ckmc) {
        this.ckmc = ckmc;
    }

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

    public String getCfjcmc() {
        return cfjcmc;
    }

    public void setCfjcmc(String cfjcmc) {
        this.cfjcmc = cfjcmc;
    }

    public String getDdjcmc() {
        return ddjcmc;
    }

    public void setDdjcmc(String ddjcmc) {
        this.ddjcmc = ddjcmc;
    }

    public String getZwh() {
        return zwh;
    }

    public void setZwh(String zwh) {
        this.zwh = zwh;
    }

    public String getDjk() {
        return djk;
    }

    public void setDjk(String djk) {
        this.djk = djk;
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

    public String getGw() {
        return gw;
    }

    public void setGw(String gw) {
        this.gw = gw;
    }
}
