/*
 * Mutable holder for one allowance plan: seven String fields, each with a plain getter and setter
 * and no validation.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * One allowance (subsidy) plan of a trip segment.
 */
public class TravelAndApprovalAddApplyTreatinfos implements Serializable {
    private String zdfid;
    private String cfrq;
    /**
     * The amount is stored as text, so a caller that sums it must parse it and handle null or
     * non-numeric values itself.
     */
    private String zdfhj;
    private String cxrxm;
    /**
     * cxrxm and cxrid are set separately, so nothing here keeps the name and the id consistent
     * with each other.
     */
    private String cxrid;
    private String fylb;
    private String fysm;

    public String getZdfid() {
        return zdfid;
    }

    public void setZdfid(String zdfid) {
        this.zdfid = zdfid;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getZdfhj() {
        return zdfhj;
    }

    public void setZdfhj(String zdfhj) {
        this.zdfhj = zdfhj;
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
}
