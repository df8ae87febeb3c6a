package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

public class TravalandApprovalApplyTravelinfos implements Serializable {
    private List jtxcjh;
    private List<TravelAndApprovalAddApplyOtherinfos> qtxcjh;
    private String xcrq;
    private List zdfjh;
    private List<TravelAndApprovalAddApplyLiveinfos> zsxcjh;

    public List getJtxcjh() {
        return jtxcjh;
    }

    public List<TravelAndApprovalAddApplyOtherinfos> getQtxcjh() {
        return qtxcjh;
    }

    public String getXcrq() {
        return xcrq;
    }

    public List getZdfjh() {
        return zdfjh;
    }

    public List<TravelAndApprovalAddApplyLiveinfos> getZsxcjh() {
        return zsxcjh;
    }
}
