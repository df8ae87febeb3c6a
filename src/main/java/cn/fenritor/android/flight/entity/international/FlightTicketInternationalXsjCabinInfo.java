/*
 * Holds one price entry of an international fare as seven fields with getters and setters. Every
 * value except hszj is a String kept as text, so comparing or adding those needs parsing by the
 * caller.
 */
package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;

public class FlightTicketInternationalXsjCabinInfo implements Serializable {
    private String crlx;
    private String fwf;
    /**
     * The only numeric field, a double that defaults to 0.0 when unset, so a missing total looks
     * the same as a zero one.
     */
    private double hszj;
    private String jglx;
    private String pj;
    private String sf;
    private String yhje;

    public double getHszj() {
        return hszj;
    }

    public String getJglx() {
        return jglx;
    }

    public void setCrlx(String crlx) {
        this.crlx = crlx;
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

    public void setYhje(String yhje) {
        this.yhje = yhje;
    }

    public String getCrlx() {
        return crlx;
    }

    public String getFwf() {
        return fwf;
    }

    public String getPj() {
        return pj;
    }

    public String getSf() {
        return sf;
    }

    public String getYhje() {
        return yhje;
    }
}
