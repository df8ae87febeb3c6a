/*
 * Carries the business-travel part of one order as text fields with plain getters and setters,
 * read from TrainOrder.clxx. No field is checked or converted.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * Business-travel data of a B2G order: travel type (1 business, 2 private), approval form, travel
 * purpose, project and breach reason.
 */
public class TrainTravelInfo implements Serializable {
    /**
     * Travel type is a code held as text, so 1 and 2 are compared as strings, and any other value,
     * null included, is neither.
     */
    private String cllx;
    private String cxsqdh;
    private String cxsx;
    private String xmmc;
    private String wbyy;

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getCxsqdh() {
        return cxsqdh;
    }

    public void setCxsqdh(String cxsqdh) {
        this.cxsqdh = cxsqdh;
    }

    public String getCxsx() {
        return cxsx;
    }

    public void setCxsx(String cxsx) {
        this.cxsx = cxsx;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getWbyy() {
        return wbyy;
    }

    public void setWbyy(String wbyy) {
        this.wbyy = wbyy;
    }
}
