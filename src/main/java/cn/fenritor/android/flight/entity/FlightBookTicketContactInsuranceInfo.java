/*
 * Holds three strings, bxfs, bxlx and sfzsbx, in a Serializable bean with a setter and getter for
 * each and no checks or defaults, so unset fields read back as null.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class FlightBookTicketContactInsuranceInfo implements Serializable {
    private String bxfs;
    private String bxlx;
    private String sfzsbx;

    public void setBxfs(String bxfs) {
        this.bxfs = bxfs;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public void setSfzsbx(String sfzsbx) {
        this.sfzsbx = sfzsbx;
    }

    public String getBxfs() {
        return bxfs;
    }

    public String getBxlx() {
        return bxlx;
    }

    public String getSfzsbx() {
        return sfzsbx;
    }
}
