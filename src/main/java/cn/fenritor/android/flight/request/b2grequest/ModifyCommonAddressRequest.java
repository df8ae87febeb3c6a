/*
 * Carries nine strings on top of BaseRequest: dzbh, sjh, sjr, ssc, ssq, sss, xglx, xxdz and yzbm,
 * each with a plain getter and setter. Nothing is checked, trimmed or defaulted, so a blank or
 * malformed value passes through as given, and a field never set stays null.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ModifyCommonAddressRequest extends BaseRequest {
    /**
     * The accessors come in two separate runs, all setters first and then all getters, with
     * exactly one of each per field. Adding a field therefore means adding to both runs.
     */
    private String dzbh;
    private String sjh;
    private String sjr;
    private String ssc;
    private String ssq;
    private String sss;
    private String xglx;
    private String xxdz;
    private String yzbm;

    public void setDzbh(String dzbh) {
        this.dzbh = dzbh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public void setSjr(String sjr) {
        this.sjr = sjr;
    }

    public void setSsc(String ssc) {
        this.ssc = ssc;
    }

    public void setSsq(String ssq) {
        this.ssq = ssq;
    }

    public void setSss(String sss) {
        this.sss = sss;
    }

    public void setXglx(String xglx) {
        this.xglx = xglx;
    }

    public void setXxdz(String xxdz) {
        this.xxdz = xxdz;
    }

    public void setYzbm(String yzbm) {
        this.yzbm = yzbm;
    }

    public String getDzbh() {
        return dzbh;
    }

    public String getSjh() {
        return sjh;
    }

    public String getSjr() {
        return sjr;
    }

    public String getSsc() {
        return ssc;
    }

    public String getSsq() {
        return ssq;
    }

    public String getSss() {
        return sss;
    }

    public String getXglx() {
        return xglx;
    }

    public String getXxdz() {
        return xxdz;
    }

    public String getYzbm() {
        return yzbm;
    }
}
