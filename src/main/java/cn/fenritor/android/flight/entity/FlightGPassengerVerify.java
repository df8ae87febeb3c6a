/*
 * Carries six strings, gwylx, khyh, lkxm, ysdw, zjhm and zjlx, in a Serializable bean whose
 * setters store each argument unchanged and whose getters return it, so a field never set reads
 * null. FlightBookTicketContactInfo carries the same gwylx, khyh, ysdw, zjhm and zjlx names
 * alongside its other fields, but nothing links the two classes.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class FlightGPassengerVerify implements Serializable {
    private String gwylx;
    private String khyh;
    private String lkxm;
    private String ysdw;
    private String zjhm;
    private String zjlx;

    public void setGwylx(String gwylx) {
        this.gwylx = gwylx;
    }

    public void setKhyh(String khyh) {
        this.khyh = khyh;
    }

    public void setLkxm(String lkxm) {
        this.lkxm = lkxm;
    }

    public void setYsdw(String ysdw) {
        this.ysdw = ysdw;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getGwylx() {
        return gwylx;
    }

    public String getKhyh() {
        return khyh;
    }

    public String getLkxm() {
        return lkxm;
    }

    public String getYsdw() {
        return ysdw;
    }

    public String getZjhm() {
        return zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }
}
