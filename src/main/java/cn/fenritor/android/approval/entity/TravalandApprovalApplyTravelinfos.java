package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One trip segment of a saved travel application as the detail reply lists it (xcjh): its date
 * range, budget and the traffic, lodging, allowance and other cost plans.
 */
public class TravalandApprovalApplyTravelinfos implements Serializable {
    /**
     * Has no setters, so the fields are only filled by deserialization or reflection. Amounts and
     * flags stay strings and are never parsed here.
     */
    private String xcid;
    private String xcrq;
    private String xcrqz;
    private String fyys;
    private String sfjhfy;
    /**
     * The element types match TravalAndApprovalAddApplyPriceTypeModel, so these lists can be
     * handed to it by reference.
     */
    private List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh;
    private List<TravelAndApprovalAddApplyLiveinfos> zsxcjh;
    private List<TravelAndApprovalAddApplyTreatinfos> zdfjh;
    private List<TravelAndApprovalAddApplyOtherinfos> qtxcjh;

    public String getXcid() {
        return xcid;
    }

    public String getXcrq() {
        return xcrq;
    }

    public String getXcrqz() {
        return xcrqz;
    }

    public String getFyys() {
        return fyys;
    }

    public String getSfjhfy() {
        return sfjhfy;
    }

    public List<TravelAndApprovalAddApplyTrafficinfos> getJtxcjh() {
        return jtxcjh;
    }

    public List<TravelAndApprovalAddApplyLiveinfos> getZsxcjh() {
        return zsxcjh;
    }

    public List<TravelAndApprovalAddApplyTreatinfos> getZdfjh() {
        return zdfjh;
    }

    public List<TravelAndApprovalAddApplyOtherinfos> getQtxcjh() {
        return qtxcjh;
    }
}
