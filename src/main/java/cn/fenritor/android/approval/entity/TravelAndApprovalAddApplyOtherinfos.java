/*
 * Plain holder of nine String fields, with setters that store each value as given and getters that
 * return null until set. Of the date and place fields it has only cfrq, with no place or hotel
 * fields.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * One other-cost plan of a trip segment (name, date, amounts).
 */
public class TravelAndApprovalAddApplyOtherinfos implements Serializable {
    private String qtfymc;
    private String cfrq;
    /**
     * qtfyhj and xxfyhj are two independent fields, and setting one does not change the other.
     */
    private String qtfyhj;
    private String xxfyhj;
    /**
     * cxrxm, cxrid, fylb, fysm and czlx use the same names as on the traffic and lodging plans.
     */
    private String cxrxm;
    private String cxrid;
    private String fylb;
    private String fysm;
    private String czlx;

    public String getQtfymc() {
        return qtfymc;
    }

    public void setQtfymc(String qtfymc) {
        this.qtfymc = qtfymc;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getQtfyhj() {
        return qtfyhj;
    }

    public void setQtfyhj(String qtfyhj) {
        this.qtfyhj = qtfyhj;
    }

    public String getXxfyhj() {
        return xxfyhj;
    }

    public void setXxfyhj(String xxfyhj) {
        this.xxfyhj = xxfyhj;
    }

    public String getCxrxm() {
        return cxrxm;
    }

    public void setCxrxm(String cxrxm) {
        this.cxrxm = cxrxm;
    }

    public String getCxrid() {
        return cxrid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    public String getFylb() {
        return fylb;
    }

    public void setFylb(String fylb) {
        this.fylb = fylb;
    }

    public String getFysm() {
        return fysm;
    }

    public void setFysm(String fysm) {
        this.fysm = fysm;
    }

    public String getCzlx() {
        return czlx;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }
}
