/*
 * Plain mutable holder for one trip segment: six String fields and one nested cost-plan object,
 * each read and written through a matching getter and setter, with no checks or conversion.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * One trip segment sent with a travel application (xcjh): date range, budget and its cost plans (fydx).
 */
public class TravelAndApprovalAddApplyTravelinfos implements Serializable {
    private String xcid;
    /**
     * Dates, amounts and flags are kept as raw Strings; nothing here parses or validates them, so
     * null or malformed text passes through unchanged.
     */
    private String xcrq;
    private String xcrqz;
    private String fyys;
    private String sfjhfy;
    private String czlx;
    /**
     * The only field that is not a String; when set, Java serialization of this class serializes
     * it too, so its type must stay Serializable or writing fails with NotSerializableException.
     */
    private TravalAndApprovalAddApplyPriceTypeModel fydx;

    public String getXcid() {
        return xcid;
    }

    public void setXcid(String xcid) {
        this.xcid = xcid;
    }

    public String getXcrq() {
        return xcrq;
    }

    public void setXcrq(String xcrq) {
        this.xcrq = xcrq;
    }

    public String getXcrqz() {
        return xcrqz;
    }

    public void setXcrqz(String xcrqz) {
        this.xcrqz = xcrqz;
    }

    public String getFyys() {
        return fyys;
    }

    public void setFyys(String fyys) {
        this.fyys = fyys;
    }

    public String getSfjhfy() {
        return sfjhfy;
    }

    public void setSfjhfy(String sfjhfy) {
        this.sfjhfy = sfjhfy;
    }

    public String getCzlx() {
        return czlx;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public TravalAndApprovalAddApplyPriceTypeModel getFydx() {
        return fydx;
    }

    public void setFydx(TravalAndApprovalAddApplyPriceTypeModel fydx) {
        this.fydx = fydx;
    }
}
