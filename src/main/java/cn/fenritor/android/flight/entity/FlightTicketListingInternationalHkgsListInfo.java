/*
 * Pairs two strings, ezm and hkgsjc, in a Serializable bean with plain accessors. Nothing is
 * checked, so either comes back null or empty exactly as set.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class FlightTicketListingInternationalHkgsListInfo implements Serializable {
    private String ezm;
    private String hkgsjc;

    public String getEzm() {
        return ezm;
    }

    public String getHkgsjc() {
        return hkgsjc;
    }

    public void setEzm(String ezm) {
        this.ezm = ezm;
    }

    public void setHkgsjc(String hkgsjc) {
        this.hkgsjc = hkgsjc;
    }
}
