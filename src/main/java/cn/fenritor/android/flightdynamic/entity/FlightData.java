/*
 * Holds one entry of the hbjh list in GetB2GFlightScheduleResponse as fifteen string fields with
 * plain getters and setters. It implements Serializable because FlightDynamicOrderCarFragment gets
 * the whole response from its arguments with getSerializable, and the list entries travel with it.
 * That fragment puts ddzw on the pick-up button and cfzw on the drop-off button. It then copies
 * hbh, cfjc, ddjc and hbrq into a DynamicQuickBen for the car search.
 */
package cn.fenritor.android.flightdynamic.entity;

import java.io.Serializable;

public class FlightData implements Serializable {
    private String cfhzl;
    private String cfjc;
    private String cfzw;
    private String ddhzl;
    private String ddjc;
    private String ddzw;
    /**
     * FlightDynamicOrderCarFragment treats a null or empty hbh as no flight and hides its whole
     * panel.
     */
    private String hbh;
    /**
     * Copied into DynamicQuickBen as qfrq, the name the schedule requests also use for this value.
     */
    private String hbrq;
    private String hbzt;
    private String hkgs;
    private String jhcf;
    private String jhdd;
    private String sjcf;
    private String sjdd;
    private String ywzt;

    public String getCfhzl() {
        return cfhzl;
    }

    public String getCfjc() {
        return cfjc;
    }

    public String getCfzw() {
        return cfzw;
    }

    public String getDdhzl() {
        return ddhzl;
    }

    public String getDdjc() {
        return ddjc;
    }

    public String getDdzw() {
        return ddzw;
    }

    public String getHbh() {
        return hbh;
    }

    public String getHbrq() {
        return hbrq;
    }

    public String getHbzt() {
        return hbzt;
    }

    public String getHkgs() {
        return hkgs;
    }

    public String getJhcf() {
        return jhcf;
    }

    public String getJhdd() {
        return jhdd;
    }

    public String getSjcf() {
        return sjcf;
    }

    public String getSjdd() {
        return sjdd;
    }

    public String getYwzt() {
        return ywzt;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public void setHbrq(String hbrq) {
        this.hbrq = hbrq;
    }

    public void setCfhzl(String cfhzl) {
        this.cfhzl = cfhzl;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public void setCfzw(String cfzw) {
        this.cfzw = cfzw;
    }

    public void setDdhzl(String ddhzl) {
        this.ddhzl = ddhzl;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
    }

    public void setHbzt(String hbzt) {
        this.hbzt = hbzt;
    }

    public void setHkgs(String hkgs) {
        this.hkgs = hkgs;
    }

    public void setJhcf(String jhcf) {
        this.jhcf = jhcf;
    }

    public void setJhdd(String jhdd) {
        this.jhdd = jhdd;
    }

    public void setSjcf(String sjcf) {
        this.sjcf = sjcf;
    }

    public void setSjdd(String sjdd) {
        this.sjdd = sjdd;
    }

    public void setYwzt(String ywzt) {
        this.ywzt = ywzt;
    }
}
