package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalAddApplyPeopleinfos implements Serializable {
    private String bmmc;
    private String cbzxid;
    private String cbzxmc;
    private String cxrid;
    private String cxrlx;
    private String cxrxm;

    public String getBmmc() {
        return bmmc;
    }

    public String getCbzxid() {
        return cbzxid;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public String getCxrid() {
        return cxrid;
    }

    public String getCxrxm() {
        return cxrxm;
    }

    public void setCbzxid(String cbzxid) {
        this.cbzxid = cbzxid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    public void setCxrlx(String cxrlx) {
        this.cxrlx = cxrlx;
    }

    public void setCxrxm(String cxrxm) {
        this.cxrxm = cxrxm;
    }
}
