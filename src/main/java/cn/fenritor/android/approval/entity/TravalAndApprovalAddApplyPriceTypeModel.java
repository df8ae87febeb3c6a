/*
 * Holds four cost plan lists, each null until its setter runs and stored by reference, not copied.
 * TravalandApprovalApplyTravelinfos carries the same four field names with the same element types
 * but has only getters, so moving data between the two means copying the lists one field at a
 * time.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The cost plans of one trip segment (fydx): traffic, lodging, allowance and other costs.
 */
public class TravalAndApprovalAddApplyPriceTypeModel implements Serializable {
    /**
     * Neither getters nor setters replace null with an empty list, so readers must check each list
     * for null.
     */
    private List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh;
    private List<TravelAndApprovalAddApplyLiveinfos> zsxcjh;
    private List<TravelAndApprovalAddApplyTreatinfos> zdfjh;
    private List<TravelAndApprovalAddApplyOtherinfos> qtxcjh;

    public List<TravelAndApprovalAddApplyTrafficinfos> getJtxcjh() {
        return jtxcjh;
    }

    public void setJtxcjh(List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh) {
        this.jtxcjh = jtxcjh;
    }

    public List<TravelAndApprovalAddApplyLiveinfos> getZsxcjh() {
        return zsxcjh;
    }

    public void setZsxcjh(List<TravelAndApprovalAddApplyLiveinfos> zsxcjh) {
        this.zsxcjh = zsxcjh;
    }

    public List<TravelAndApprovalAddApplyTreatinfos> getZdfjh() {
        return zdfjh;
    }

    public void setZdfjh(List<TravelAndApprovalAddApplyTreatinfos> zdfjh) {
        this.zdfjh = zdfjh;
    }

    public List<TravelAndApprovalAddApplyOtherinfos> getQtxcjh() {
        return qtxcjh;
    }

    public void setQtxcjh(List<TravelAndApprovalAddApplyOtherinfos> qtxcjh) {
        this.qtxcjh = qtxcjh;
    }
}
