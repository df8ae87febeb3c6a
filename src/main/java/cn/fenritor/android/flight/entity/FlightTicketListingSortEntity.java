/*
 * Serializable bean for one sort entry: pxname, pxzd and pxzl plus the ischeckd selection flag.
 * The flag starts false and is read through isIscheckd. pxzl is an int, so an unset one reads 0.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class FlightTicketListingSortEntity implements Serializable {
    /**
     * Setting this on one entry leaves every other entry unchanged, so any exclusive selection
     * must be handled by the caller.
     */
    private boolean ischeckd;
    private String pxname;
    private String pxzd;
    private int pxzl;

    public String getPxname() {
        return pxname;
    }

    public String getPxzd() {
        return pxzd;
    }

    public int getPxzl() {
        return pxzl;
    }

    public void setIscheckd(boolean ischeckd) {
        this.ischeckd = ischeckd;
    }

    public void setPxname(String pxname) {
        this.pxname = pxname;
    }

    public void setPxzd(String pxzd) {
        this.pxzd = pxzd;
    }

    public void setPxzl(int pxzl) {
        this.pxzl = pxzl;
    }

    public boolean isIscheckd() {
        return ischeckd;
    }
}
