package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalAddApplyTreatinfos implements Serializable {
    private String cfrq;
    private String cxrid;
    private String cxrxm;
    private String fylb;
    private CharSequence fysm;
    private String zdfhj;
    private String zdfid;

    public CharSequence getFysm() {
        return fysm;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    public void setCxrxm(String cxrxm) {
        this.cxrxm = cxrxm;
    }

    public void setFylb(String fylb) {
        this.fylb = fylb;
    }

    public void setFysm(CharSequence fysm) {
        this.fysm = fysm;
    }

    public void setZdfhj(String zdfhj) {
        this.zdfhj = zdfhj;
    }

    public void setZdfid(String zdfid) {
        this.zdfid = zdfid;
    }
}
