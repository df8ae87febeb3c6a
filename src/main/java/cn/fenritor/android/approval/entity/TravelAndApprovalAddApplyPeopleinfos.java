/*
 * Plain holder of six Strings, each null until set and stored as given. cxrid/cxrxm and
 * cbzxid/cbzxmc are kept as separate fields, so setting one of a pair leaves the other unchanged.
 * The cxrid and cxrxm names match those on the traffic, lodging and other-cost plans.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * A traveller of a travel application with department and cost centre.
 */
public class TravelAndApprovalAddApplyPeopleinfos implements Serializable {
    private String cxrid;
    private String cxrxm;
    private String cxrlx;
    private String bmmc;
    private String cbzxid;
    private String cbzxmc;

    public String getCxrid() {
        return cxrid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    public String getCxrxm() {
        return cxrxm;
    }

    public void setCxrxm(String cxrxm) {
        this.cxrxm = cxrxm;
    }

    public String getCxrlx() {
        return cxrlx;
    }

    public void setCxrlx(String cxrlx) {
        this.cxrlx = cxrlx;
    }

    public String getBmmc() {
        return bmmc;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }

    public String getCbzxid() {
        return cbzxid;
    }

    public void setCbzxid(String cbzxid) {
        this.cbzxid = cbzxid;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }
}
