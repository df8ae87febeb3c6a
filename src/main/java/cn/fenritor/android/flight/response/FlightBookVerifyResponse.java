/*
 * Holds a double, xpj, and two strings, yzjgms and zt. An unset xpj reads as 0.0, so callers
 * cannot tell a missing value from a real zero.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightBookVerifyResponse extends BaseResponse {
    private double xpj;
    private String yzjgms;
    private String zt;

    public double getXpj() {
        return xpj;
    }

    public String getYzjgms() {
        return yzjgms;
    }

    public String getZt() {
        return zt;
    }

    public void setXpj(double xpj) {
        this.xpj = xpj;
    }

    public void setYzjgms(String yzjgms) {
        this.yzjgms = yzjgms;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
