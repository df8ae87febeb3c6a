package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

public class TravalAndApprovalAddApplyPriceTypeModel implements Serializable {
    private List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh;
    private List<TravelAndApprovalAddApplyOtherinfos> qtxcjh;
    private List<TravelAndApprovalAddApplyLiveinfos> zsxcjh;

    public void setJtxcjh(List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh) {
        this.jtxcjh = jtxcjh;
    }

    public void setQtxcjh(List<TravelAndApprovalAddApplyOtherinfos> qtxcjh) {
        this.qtxcjh = qtxcjh;
    }

    public void setZsxcjh(List<TravelAndApprovalAddApplyLiveinfos> zsxcjh) {
        this.zsxcjh = zsxcjh;
    }
}
