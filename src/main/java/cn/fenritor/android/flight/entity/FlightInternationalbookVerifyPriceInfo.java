/*
 * Serializable bean with five string fields and one double, hszj, whose accessors pass values
 * through unchanged. hszj is a primitive, so an instance that never had it set reads 0.0 rather
 * than null and cannot be told apart from a real zero, while the strings read null.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class FlightInternationalbookVerifyPriceInfo implements Serializable {
    private String fwf;
    private double hszj;
    private String jglx;
    private String pj;
    private String sf;
    private String yfje;

    public String getFwf() {
        return fwf;
    }

    public double getHszj() {
        return hszj;
    }

    public String getJglx() {
        return jglx;
    }

    public String getPj() {
        return pj;
    }

    public String getSf() {
        return sf;
    }

    public String getYfje() {
        return yfje;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }

    public void setHszj(double hszj) {
        this.hszj = hszj;
    }

    public void setJglx(String jglx) {
        this.jglx = jglx;
    }

    public void setPj(String pj) {
        this.pj = pj;
    }

    public void setSf(String sf) {
        this.sf = sf;
    }

    public void setYfje(String yfje) {
        this.yfje = yfje;
    }
}
