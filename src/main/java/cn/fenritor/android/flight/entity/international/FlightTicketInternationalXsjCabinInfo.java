package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;

public class FlightTicketInternationalXsjCabinInfo implements Serializable {
    private String crlx;
    private String fwf;
    private String hszj;
    private String jglx;
    private String pj;
    private String sf;
    private String yhje;

    public String getHszj() {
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

    public void setHszj(String hszj) {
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
}
