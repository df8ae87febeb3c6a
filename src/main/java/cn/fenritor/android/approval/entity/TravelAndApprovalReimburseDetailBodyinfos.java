/*
 * Mutable serializable holder for one reimbursement line: ten String fields and a list of invoice
 * objects, each with a plain getter and setter. Amounts and dates are kept as text with no parsing
 * or checks, and the list is stored and returned by reference, so changes made through getBxfpjh
 * alter this object.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One line of a reimbursement (bxmxjh): the document it reimburses (ywdh, type yelx, application sqdh), trip text, date, cost and requested amount, approved amount, note and invoices.
 */
public class TravelAndApprovalReimburseDetailBodyinfos implements Serializable {
    private String ywdh;
    private String yelx;
    private String sqdh;
    private String xcxx;
    private String fyfsrq;
    /**
     * fyje, bxje and spfy are three separate amounts; no code here relates them, so nothing stops
     * one from exceeding another.
     */
    private String fyje;
    private String bxje;
    private String spfy;
    private String cxr;
    private String bz;
    /**
     * Null until set; its element type must be Serializable for this object to serialize.
     */
    private List<TravelAndApprovalAddFpurlinfos> bxfpjh;

    public String getYwdh() {
        return ywdh;
    }

    public void setYwdh(String ywdh) {
        this.ywdh = ywdh;
    }

    public String getYelx() {
        return yelx;
    }

    public void setYelx(String yelx) {
        this.yelx = yelx;
    }

    public String getSqdh() {
        return sqdh;
    }

    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }

    public String getXcxx() {
        return xcxx;
    }

    public void setXcxx(String xcxx) {
        this.xcxx = xcxx;
    }

    public String getFyfsrq() {
        return fyfsrq;
    }

    public void setFyfsrq(String fyfsrq) {
        this.fyfsrq = fyfsrq;
    }

    public String getFyje() {
        return fyje;
    }

    public void setFyje(String fyje) {
        this.fyje = fyje;
    }

    public String getBxje() {
        return bxje;
    }

    public void setBxje(String bxje) {
        this.bxje = bxje;
    }

    public String getSpfy() {
        return spfy;
    }

    public void setSpfy(String spfy) {
        this.spfy = spfy;
    }

    public String getCxr() {
        return cxr;
    }

    public void setCxr(String cxr) {
        this.cxr = cxr;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public List<TravelAndApprovalAddFpurlinfos> getBxfpjh() {
        return bxfpjh;
    }

    /**
     * Keeps the given list object, not a copy.
     */
    public void setBxfpjh(List<TravelAndApprovalAddFpurlinfos> bxfpjh) {
        this.bxfpjh = bxfpjh;
    }
}
