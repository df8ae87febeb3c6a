/*
 * Holds seven text values of a price reply, with plain getters and setters and no parsing.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightQueryStandPriceResponseInfo implements Serializable {
    private String cjrlx;
    private String cwdm;
    /**
     * fwf is a String here but a double in FlightOrderDetailPassengerInfo, so arithmetic needs
     * parsing. Double.parseDouble throws NullPointerException on null and NumberFormatException on
     * "".
     */
    private String fwf;
    private String hbh;
    private String jcjsf;
    /**
     * Like all fields here, rys and xsj stay as raw text from the reply.
     */
    private String rys;
    private String xsj;

    public String getCjrlx() {
        return cjrlx;
    }

    public String getCwdm() {
        return cwdm;
    }

    public String getFwf() {
        return fwf;
    }

    public String getHbh() {
        return hbh;
    }

    public String getJcjsf() {
        return jcjsf;
    }

    public String getRys() {
        return rys;
    }

    public String getXsj() {
        return xsj;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public void setCwdm(String cwdm) {
        this.cwdm = cwdm;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public void setJcjsf(String jcjsf) {
        this.jcjsf = jcjsf;
    }

    public void setRys(String rys) {
        this.rys = rys;
    }

    public void setXsj(String xsj) {
        this.xsj = xsj;
    }
}
