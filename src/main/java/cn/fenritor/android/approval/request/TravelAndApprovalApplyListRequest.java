/*
 * Holds list filters for travel applications and reports through isScreeningCondition whether any
 * of the filters the user can set is filled.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalApplyListRequest extends BaseRequest {
    private String cxfwlx;
    /** 筛选：出差人姓名、单据状态（0 待送审，1 审批中，2 审批不通过，3 审批通过，4 已中止） */
    private String cxrxm;
    private String zt;

    /**
     * Only cxrxm and zt count, and text made only of spaces is blank. For example, zt " " with
     * cxrxm null gives false, and cxfwlx never counts.
     */
    public boolean isScreeningCondition() {
        return StringUtils.isNotBlank(cxrxm) || StringUtils.isNotBlank(zt);
    }

    public String getCxrxm() {
        return cxrxm;
    }

    public void setCxrxm(String cxrxm) {
        this.cxrxm = cxrxm;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public void setCxfwlx(String cxfwlx) {
        this.cxfwlx = cxfwlx;
    }
}
