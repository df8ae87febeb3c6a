package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * One item of a subsidy standard: what it covers and the amount with its unit.
 */
public class BZMX implements Serializable {
    private String xmmc;
    /**
     * The amount is kept as a string. The subsidy adapter shows it unparsed, with dw appended
     * right after and no space.
     */
    private String bzje;
    private String dw;

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getBzje() {
        return bzje;
    }

    public void setBzje(String bzje) {
        this.bzje = bzje;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }
}
