/*
 * Holds one row of the flight order lists as thirteen String fields with getters and setters and
 * no other behaviour. Every value, amounts and times included, is kept as text exactly as set.
 * Nothing here parses, formats or checks it, so sorting by time or adding amounts needs the caller
 * to convert first. Unset fields read as null, and being Serializable a row can be handed to
 * another screen inside an Intent or Bundle.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * One order of the flight order lists (normal, refund and change orders): its number (ddbh; for
 * refund and change orders the original order is yddbh), state, booking or application time,
 * first flight, route, departure time, passengers and amount.
 */
public class FlightOrderListInfo implements Serializable {
    private String ddbh;
    /**
     * Stays null unless a caller sets it, so code reading it must allow for rows that carry no
     * earlier order number.
     */
    private String yddbh;
    private String ddzt;
    private String spzt;
    private String ydsj;
    private String hbh;
    private String hkgs;
    private String cfjc;
    private String ddjc;
    private String cfsj;
    private String cjrxm;
    private String ddje;
    /**
     * Like every field here it is compared as text, with String equality, and is null when absent.
     */
    private String cllx;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getYddbh() {
        return yddbh;
    }

    public void setYddbh(String yddbh) {
        this.yddbh = yddbh;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getYdsj() {
        return ydsj;
    }

    public void setYdsj(String ydsj) {
        this.ydsj = ydsj;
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

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getCjrxm() {
        return cjrxm;
    }

    public void setCjrxm(String cjrxm) {
        this.cjrxm = cjrxm;
    }

    public String getDdje() {
        return ddje;
    }

    public void setDdje(String ddje) {
        this.ddje = ddje;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }
}
