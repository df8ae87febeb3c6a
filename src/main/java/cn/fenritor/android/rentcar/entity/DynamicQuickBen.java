/*
 * Flat record of 21 String values, most in cf- and dd-prefixed pairs that share a suffix (csbh,
 * csmc, gdjd, gdwd, hzl, jc, jcid, zw), plus ddrq, hbh, jhcf, jhdd and qfrq. Being Strings, absent
 * values stay null rather than taking a numeric default. Only cfjc, ddjc, hbh and qfrq can be
 * written from code; the other seventeen are set only through deserialization.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class DynamicQuickBen implements Serializable {
    private String cfcsbh;
    private String cfcsmc;
    private String cfgdjd;
    private String cfgdwd;
    private String cfhzl;
    private String cfjc;
    private String cfjcid;
    private String cfzw;
    private String ddcsbh;
    private String ddcsmc;
    private String ddgdjd;
    private String ddgdwd;
    private String ddhzl;
    private String ddjc;
    private String ddjcid;
    private String ddrq;
    private String ddzw;
    private String hbh;
    private String jhcf;
    private String jhdd;
    private String qfrq;

    public String getCfcsbh() {
        return cfcsbh;
    }

    public String getCfcsmc() {
        return cfcsmc;
    }

    public String getCfgdjd() {
        return cfgdjd;
    }

    public String getCfgdwd() {
        return cfgdwd;
    }

    public String getCfhzl() {
        return cfhzl;
    }

    public String getCfjc() {
        return cfjc;
    }

    public String getCfjcid() {
        return cfjcid;
    }

    public String getCfzw() {
        return cfzw;
    }

    public String getDdcsbh() {
        return ddcsbh;
    }

    public String getDdcsmc() {
        return ddcsmc;
    }

    public String getDdgdjd() {
        return ddgdjd;
    }

    public String getDdgdwd() {
        return ddgdwd;
    }

    public String getDdhzl() {
        return ddhzl;
    }

    public String getDdjc() {
        return ddjc;
    }

    public String getDdjcid() {
        return ddjcid;
    }

    public String getDdrq() {
        return ddrq;
    }

    public String getDdzw() {
        return ddzw;
    }

    public String getHbh() {
        return hbh;
    }

    public String getJhcf() {
        return jhcf;
    }

    public String getJhdd() {
        return jhdd;
    }

    public String getQfrq() {
        return qfrq;
    }

    /**
     * The four setters cover cfjc, ddjc, hbh and qfrq only, so a caller building an instance by
     * hand can fill just these, and the matching getters then return them.
     */
    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }
}
