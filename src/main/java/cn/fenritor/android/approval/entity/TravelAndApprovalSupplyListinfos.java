/*
 * Mutable serializable holder of seven String fields, each with a plain getter and setter and no
 * checks or conversion, so every value may be null until set.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * A supplementary cost sheet: number, consumption type, amount, provider and when the cost arose.
 */
public class TravelAndApprovalSupplyListinfos implements Serializable {
    private String bldh;
    /**
     * xflx and xflxmc are separate fields set independently, so nothing here keeps them
     * consistent.
     */
    private String xflx;
    private String xflxmc;
    /**
     * The amount and its time are text; callers must parse them and handle null or malformed
     * values.
     */
    private String fyfsje;
    private String fws;
    private String fyfssj;
    private String bz;

    public String getBldh() {
        return bldh;
    }

    public void setBldh(String bldh) {
        this.bldh = bldh;
    }

    public String getXflx() {
        return xflx;
    }

    public void setXflx(String xflx) {
        this.xflx = xflx;
    }

    public String getXflxmc() {
        return xflxmc;
    }

    public void setXflxmc(String xflxmc) {
        this.xflxmc = xflxmc;
    }

    public String getFyfsje() {
        return fyfsje;
    }

    public void setFyfsje(String fyfsje) {
        this.fyfsje = fyfsje;
    }

    public String getFws() {
        return fws;
    }

    public void setFws(String fws) {
        this.fws = fws;
    }

    public String getFyfssj() {
        return fyfssj;
    }

    public void setFyfssj(String fyfssj) {
        this.fyfssj = fyfssj;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }
}
