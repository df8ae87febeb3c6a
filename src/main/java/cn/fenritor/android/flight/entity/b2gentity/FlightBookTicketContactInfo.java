/*
 * Serializable bean for one passenger on a booking, with eighteen fields: seventeen strings and
 * the clxxjh list of FlightBookTicketContactTravelInfo. The accessors only store and return, and
 * no field is derived from another. gwylx, khyh, ysdw, zjhm and zjlx match fields on
 * FlightGPassengerVerify, so a verify object can be filled by copying them across one by one.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;
import java.util.List;

public class FlightBookTicketContactInfo implements Serializable {
    /**
     * Each FlightBookTicketContactTravelInfo in clxxjh also has a cbzxdh. The two are set
     * separately and nothing here keeps them equal.
     */
    private String cbzxdh;
    private String cjrlx;
    private String cjrsj;
    /**
     * Null until set. The list is kept by reference, not copied, so later changes the caller makes
     * to it show here, and getClxxjh hands out the same list.
     */
    private List<FlightBookTicketContactTravelInfo> clxxjh;
    private String crxm;
    private String csrq;
    private String cxrid;
    private String cxrlx;
    private String gj;
    private String gwylx;
    private String khyh;
    private String sfgwy;
    private String sfxybx;
    private String xb;
    private String xm;
    private String ysdw;
    private String zjhm;
    /**
     * Like every other string field, this has no default and reads null until its setter runs, so
     * callers building a request must set each field they need.
     */
    private String zjlx;

    public void setCbzxdh(String cbzxdh) {
        this.cbzxdh = cbzxdh;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public void setCjrsj(String cjrsj) {
        this.cjrsj = cjrsj;
    }

    public void setClxxjh(List<FlightBookTicketContactTravelInfo> clxxjh) {
        this.clxxjh = clxxjh;
    }

    public void setCrxm(String crxm) {
        this.crxm = crxm;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    public void setCxrlx(String cxrlx) {
        this.cxrlx = cxrlx;
    }

    public void setGj(String gj) {
        this.gj = gj;
    }

    public void setGwylx(String gwylx) {
        this.gwylx = gwylx;
    }

    public void setKhyh(String khyh) {
        this.khyh = khyh;
    }

    public void setSfgwy(String sfgwy) {
        this.sfgwy = sfgwy;
    }

    public void setSfxybx(String sfxybx) {
        this.sfxybx = sfxybx;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXm(String xm) {
        this.xm = xm;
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

    public String getCbzxdh() {
        return cbzxdh;
    }

    public String getCjrlx() {
        return cjrlx;
    }

    public String getCjrsj() {
        return cjrsj;
    }

    public List<FlightBookTicketContactTravelInfo> getClxxjh() {
        return clxxjh;
    }

    public String getCrxm() {
        return crxm;
    }

    public String getCsrq() {
        return csrq;
    }

    public String getCxrid() {
        return cxrid;
    }

    public String getCxrlx() {
        return cxrlx;
    }

    public String getGj() {
        return gj;
    }

    public String getGwylx() {
        return gwylx;
    }

    public String getKhyh() {
        return khyh;
    }

    public String getSfgwy() {
        return sfgwy;
    }

    public String getSfxybx() {
        return sfxybx;
    }

    public String getXb() {
        return xb;
    }

    public String getXm() {
        return xm;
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
