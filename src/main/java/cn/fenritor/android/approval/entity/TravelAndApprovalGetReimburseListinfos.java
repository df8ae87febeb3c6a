package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

public class TravelAndApprovalGetReimburseListinfos implements Serializable {
    private List<TravelAndApprovalAddFpurlinfos> bxfpjh;
    private Serializable ccbz;
    private String ccrqz;
    private CharSequence ccry;
    private CharSequence ccsy;
    private String cfd;
    private String cfzd;
    private boolean check;
    private String cxms;
    private String cxr;
    private String cxrq;
    private String ddbh;
    private String ddd;
    private String ddlx;
    private String editJe;
    private Serializable fyys;
    private Serializable jzje;
    private String note;
    private String pj;
    private boolean show;
    private List<TravelAndApprovalDetailOrderinfos> sqddjh;
    private String xcxx;
    private String ywlx;

    public List<TravelAndApprovalAddFpurlinfos> getBxfpjh() {
        return bxfpjh;
    }

    public void getBxzt() {
        // GEN-STUB
    }

    public Serializable getCcbz() {
        return ccbz;
    }

    public String getCcrqz() {
        return ccrqz;
    }

    public CharSequence getCcry() {
        return ccry;
    }

    public CharSequence getCcsy() {
        return ccsy;
    }

    public String getCfd() {
        return cfd;
    }

    public String getCfzd() {
        return cfzd;
    }

    public String getCxms() {
        return cxms;
    }

    public String getCxr() {
        return cxr;
    }

    public String getCxrq() {
        return cxrq;
    }

    public String getDdbh() {
        return ddbh;
    }

    public String getDdd() {
        return ddd;
    }

    public String getDdlx() {
        return ddlx;
    }

    public String getEditJe() {
        return editJe;
    }

    public Serializable getFyys() {
        return fyys;
    }

    public Serializable getJzje() {
        return jzje;
    }

    public String getNote() {
        return note;
    }

    public String getPj() {
        return pj;
    }

    public List<TravelAndApprovalDetailOrderinfos> getSqddjh() {
        return sqddjh;
    }

    public String getXcxx() {
        return xcxx;
    }

    public String getYwlx() {
        return ywlx;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isShow() {
        return show;
    }

    public void setBxfpjh(List<TravelAndApprovalAddFpurlinfos> bxfpjh) {
        this.bxfpjh = bxfpjh;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCxrq(String cxrq) {
        this.cxrq = cxrq;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public void setEditJe(String editJe) {
        this.editJe = editJe;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPj(String pj) {
        this.pj = pj;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setXcxx(String xcxx) {
        this.xcxx = xcxx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }
}
