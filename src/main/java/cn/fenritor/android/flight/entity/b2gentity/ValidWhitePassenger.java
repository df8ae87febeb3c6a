/*
 * Holds three text values, lkxm, zjhm and zjlx, with plain setters and getters; zjhm and zjlx
 * share their names with the certificate fields of FlightOrderDetailPassengerInfo.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class ValidWhitePassenger implements Serializable {
    private String lkxm;
    private String zjhm;
    private String zjlx;

    public void setLkxm(String lkxm) {
        this.lkxm = lkxm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getLkxm() {
        return lkxm;
    }

    public String getZjhm() {
        return zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }
}
