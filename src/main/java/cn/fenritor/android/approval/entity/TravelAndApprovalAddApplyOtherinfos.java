package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalAddApplyOtherinfos implements Serializable {
    private String cfrq;
    private String cxrid;
    private String cxrxm;
    private String czlx;
    private String fylb;
    private String fysm;
    private String qtfyhj;
    private String qtfymc;
    private String xxfyhj;

    public String getCfrq() {
        return cfrq;
    }

    public String getFysm() {
        return fysm;
    }

    public String getQtfyhj() {
        return qtfyhj;
    }

    public String getQtfymc() {
        return qtfymc;
    }

    public String getXxfyhj() {
        return xxfyhj;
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

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public void setFylb(String fylb) {
        this.fylb = fylb;
    }

    public void setFysm(String fysm) {
        this.fysm = fysm;
    }

    public void setQtfyhj(String qtfyhj) {
        this.qtfyhj = qtfyhj;
    }

    public void setQtfymc(String qtfymc) {
        this.qtfymc = qtfymc;
    }
}
