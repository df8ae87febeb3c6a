/*
 * Serializable bean holding four strings, ccsx, qysph, wbyysm and xmmc, each with a plain getter
 * and setter. Nothing is checked or derived, so values come back exactly as set and unset ones
 * read null.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class FlightOrderDetailTravelInfo implements Serializable {
    private String ccsx;
    private String qysph;
    private String wbyysm;
    private String xmmc;

    public String getCcsx() {
        return ccsx;
    }

    public String getQysph() {
        return qysph;
    }

    public String getWbyysm() {
        return wbyysm;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setCcsx(String ccsx) {
        this.ccsx = ccsx;
    }

    public void setQysph(String qysph) {
        this.qysph = qysph;
    }

    public void setWbyysm(String wbyysm) {
        this.wbyysm = wbyysm;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }
}
