/*
 * Mutable serializable holder for one reimbursable document, used both for received values and for
 * what is entered against them: twenty String fields, two boolean flags and two lists, each with a
 * plain getter and setter. Nothing here validates, converts or copies; lists are stored and
 * returned by reference, so editing a returned list edits this object, and amounts such as jzje
 * and editJe stay as text for callers to parse.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A reimbursable document (getExpenseAccountOrder): a product order, a supplementary cost sheet, a borrow slip or a travel application with its orders (sqddjh); editJe, note and bxfpjh are what the user asks to reimburse with the invoices; check and show are screen state.
 */
public class TravelAndApprovalGetReimburseListinfos implements Serializable {
    /**
     * Every String field is null until set, and which ones are filled varies with the kind of
     * document, so readers must allow for null on any of them.
     */
    private String ddbh;
    private String ddlx;
    private String ywlx;
    private String xcxx;
    private String cfd;
    private String ddd;
    private String cfzd;
    private String cxms;
    private String cxr;
    private String cxrq;
    private String ccrqz;
    private String ccry;
    private String ccsy;
    private String pj;
    private String fyys;
    private String jzje;
    private String ccbz;
    private String bxzt;
    private String note;
    /**
     * editJe is independent of jzje and every other amount; nothing here bounds it or checks it is
     * numeric, so a caller must check it before sending.
     */
    private String editJe;
    /**
     * Primitive flags default to false and cannot be null; they are not transient, so they survive
     * Java serialization along with the data.
     */
    private boolean check;
    private boolean show;
    /**
     * Both lists may be null until set, so iterate them only after a null check; their element
     * types must stay Serializable for this object to serialize.
     */
    private List<TravelAndApprovalDetailOrderinfos> sqddjh;
    private List<TravelAndApprovalAddFpurlinfos> bxfpjh;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdlx() {
        return ddlx;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public String getXcxx() {
        return xcxx;
    }

    public void setXcxx(String xcxx) {
        this.xcxx = xcxx;
    }

    public String getCfd() {
        return cfd;
    }

    public void setCfd(String cfd) {
        this.cfd = cfd;
    }

    public String getDdd() {
        return ddd;
    }

    public void setDdd(String ddd) {
        this.ddd = ddd;
    }

    public String getCfzd() {
        return cfzd;
    }

    public void setCfzd(String cfzd) {
        this.cfzd = cfzd;
    }

    public String getCxms() {
        return cxms;
    }

    public void setCxms(String cxms) {
        this.cxms = cxms;
    }

    public String getCxr() {
        return cxr;
    }

    public void setCxr(String cxr) {
        this.cxr = cxr;
    }

    public String getCxrq() {
        return cxrq;
    }

    public void setCxrq(String cxrq) {
        this.cxrq = cxrq;
    }

    public String getCcrqz() {
        return ccrqz;
    }

    public void setCcrqz(String ccrqz) {
        this.ccrqz = ccrqz;
    }

    public String getCcry() {
        return ccry;
    }

    public void setCcry(String ccry) {
        this.ccry = ccry;
    }

    public String getCcsy() {
        return ccsy;
    }

    public void setCcsy(String ccsy) {
        this.ccsy = ccsy;
    }

    public String getPj() {
        return pj;
    }

    public void setPj(String pj) {
        this.pj = pj;
    }

    public String getFyys() {
        return fyys;
    }

    public void setFyys(String fyys) {
        this.fyys = fyys;
    }

    public String getJzje() {
        return jzje;
    }

    public void setJzje(String jzje) {
        this.jzje = jzje;
    }

    public String getCcbz() {
        return ccbz;
    }

    public void setCcbz(String ccbz) {
        this.ccbz = ccbz;
    }

    public String getBxzt() {
        return bxzt;
    }

    public void setBxzt(String bxzt) {
        this.bxzt = bxzt;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getEditJe() {
        return editJe;
    }

    public void setEditJe(String editJe) {
        this.editJe = editJe;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<TravelAndApprovalDetailOrderinfos> getSqddjh() {
        return sqddjh;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getSqddjh.
     */
    public void setSqddjh(List<TravelAndApprovalDetailOrderinfos> sqddjh) {
        this.sqddjh = sqddjh;
    }

    public List<TravelAndApprovalAddFpurlinfos> getBxfpjh() {
        return bxfpjh;
    }

    /**
     * Like setSqddjh, this shares the list object with the caller.
     */
    public void setBxfpjh(List<TravelAndApprovalAddFpurlinfos> bxfpjh) {
        this.bxfpjh = bxfpjh;
    }
}
