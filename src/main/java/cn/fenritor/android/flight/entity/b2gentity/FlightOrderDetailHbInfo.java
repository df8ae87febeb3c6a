/*
 * Holds thirteen text values of one flight, each with its own getter and setter and no logic
 * beyond storing them. Being Serializable, the object can be written and read whole by Java
 * serialization.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * A flight of an order: number, airline, times "yyyy-MM-dd HH:mm", airports and terminals, cabin code and name, aircraft and its refund and change rules.
 */
public class FlightOrderDetailHbInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
     * removing or retyping a field changes it, and copies serialized before such a change no
     * longer read back.
     */
    private String hkgs;
    private String cwdm;
    private String cwmc;
    private String cfhzl;
    private String ddhzl;
    private String jx;
    private String tgqsm;
    private String cwzk;
    private String cfjc;
    /**
     * Nothing checks the time format that the class comment gives; any string, null or empty
     * included, is stored as passed.
     */
    private String cfsj;
    private String ddjc;
    private String ddsj;
    private String hbh;

    /**
     * Each getter returns the stored reference as is, so it returns null for any value that was
     * never set.
     */
    public String getCfjc() {
        return cfjc;
    }

    public String getCfsj() {
        return cfsj;
    }

    public String getDdjc() {
        return ddjc;
    }

    public String getDdsj() {
        return ddsj;
    }

    public String getHbh() {
        return hbh;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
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

    public String getCwdm() {
        return cwdm;
    }

    public void setCwdm(String cwdm) {
        this.cwdm = cwdm;
    }

    public String getCwmc() {
        return cwmc;
    }

    public void setCwmc(String cwmc) {
        this.cwmc = cwmc;
    }

    public String getCfhzl() {
        return cfhzl;
    }

    public void setCfhzl(String cfhzl) {
        this.cfhzl = cfhzl;
    }

    public String getDdhzl() {
        return ddhzl;
    }

    public void setDdhzl(String ddhzl) {
        this.ddhzl = ddhzl;
    }

    public String getJx() {
        return jx;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public String getTgqsm() {
        return tgqsm;
    }

    public void setTgqsm(String tgqsm) {
        this.tgqsm = tgqsm;
    }

    public String getCwzk() {
        return cwzk;
    }

    public void setCwzk(String cwzk) {
        this.cwzk = cwzk;
    }
}
