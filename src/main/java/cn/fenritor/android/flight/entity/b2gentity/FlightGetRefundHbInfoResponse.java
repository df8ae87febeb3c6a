/*
 * Carries eight text values of a flight reply on top of whatever BaseResponse holds, each in a
 * private field with a plain getter and setter and no other logic.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Unlike the other beans in this package it does not itself implement Serializable, so it is
 * serializable only if BaseResponse is.
 */
public class FlightGetRefundHbInfoResponse extends BaseResponse {
    /**
     * All eight fields start as null, and the setters store any value, null or empty included,
     * without checks; six of the names also appear in FlightOrderDetailHbInfo.
     */
    private String cfjc;
    private String cfsj;
    private String cwbh;
    private String ddjc;
    private String ddsj;
    private String hbh;
    private String tgqjh;
    private String tgqsm;

    public String getCfjc() {
        return cfjc;
    }

    public String getCfsj() {
        return cfsj;
    }

    public String getCwbh() {
        return cwbh;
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

    public String getTgqjh() {
        return tgqjh;
    }

    public String getTgqsm() {
        return tgqsm;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public void setCwbh(String cwbh) {
        this.cwbh = cwbh;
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

    public void setTgqjh(String tgqjh) {
        this.tgqjh = tgqjh;
    }

    public void setTgqsm(String tgqsm) {
        this.tgqsm = tgqsm;
    }
}
