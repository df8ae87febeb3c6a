/*
 * Builds one traveller entry for an order through setters only, and fields that are never set stay
 * null. The class has no getters, so nothing here reads the values back. The cbzxdx field nests a
 * VisaCostCentreInfos object inside the entry.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaTravelerInfo implements Serializable {
    private VisaCostCentreInfos cbzxdx;
    private String clkid;
    private String qzrxm;
    private String sjh;
    private String zjhm;
    private String zjlx;

    public void setCbzxdx(VisaCostCentreInfos cbzxdx) {
        this.cbzxdx = cbzxdx;
    }

    public void setClkid(String clkid) {
        this.clkid = clkid;
    }

    public void setQzrxm(String qzrxm) {
        this.qzrxm = qzrxm;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }
}
