/*
 * Plain holder of thirteen String fields, set and read only through setters and getters with no
 * parsing or checks. Values meant as numbers or dates stay text for the reader to parse, and every
 * field reads null until set.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * One traffic plan of a trip segment (flight, train or other transport) with its budget.
 */
public class TravelAndApprovalAddApplyTrafficinfos implements Serializable {
    /**
     * jtcplx and jtcplxmc are independent, so setting one leaves the other as it was.
     */
    private String jtcplx;
    private String jtcplxmc;
    private String cfrq;
    /**
     * Holds two place pairs, xccfd/xccfdszm and xcddd/xcdddszm; the lodging plan has only the
     * first pair.
     */
    private String xccfd;
    private String xccfdszm;
    private String xcddd;
    private String xcdddszm;
    /**
     * cxrxm and cxrid match TravelAndApprovalAddApplyPeopleinfos, and fylb, fysm, xxfyhj and czlx
     * follow them in the same order as on the lodging plan.
     */
    private String cxrxm;
    private String cxrid;
    private String fylb;
    private String fysm;
    private String xxfyhj;
    private String czlx;

    public String getJtcplx() {
        return jtcplx;
    }

    public void setJtcplx(String jtcplx) {
        this.jtcplx = jtcplx;
    }

    public String getJtcplxmc() {
        return jtcplxmc;
    }

    public void setJtcplxmc(String jtcplxmc) {
        this.jtcplxmc = jtcplxmc;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getXccfd() {
        return xccfd;
    }

    public void setXccfd(String xccfd) {
        this.xccfd = xccfd;
    }

    public String getXccfdszm() {
        return xccfdszm;
    }

    public void setXccfdszm(String xccfdszm) {
        this.xccfdszm = xccfdszm;
    }

    public String getXcddd() {
        return xcddd;
    }

    public void setXcddd(String xcddd) {
        this.xcddd = xcddd;
    }

    public String getXcdddszm() {
        return xcdddszm;
    }

    public void setXcdddszm(String xcdddszm) {
        this.xcdddszm = xcdddszm;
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

    public String getXxfyhj() {
        return xxfyhj;
    }

    public void setXxfyhj(String xxfyhj) {
        this.xxfyhj = xxfyhj;
    }

    public String getCzlx() {
        return czlx;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }
}
