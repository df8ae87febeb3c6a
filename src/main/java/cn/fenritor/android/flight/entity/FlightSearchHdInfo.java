/*
 * Serializable bean of three strings, cfcs, cfrq and ddcs. Plain accessors store and return them
 * unchanged with no parsing or checks, and an unset field reads null.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class FlightSearchHdInfo implements Serializable {
    private String cfcs;
    private String cfrq;
    private String ddcs;

    public String getCfcs() {
        return cfcs;
    }

    public String getDdcs() {
        return ddcs;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }
}
