/*
 * Holds the reimbursement list filters; isScreeningCondition reports whether any of them narrows
 * the list.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalReimbursementListRequest extends BaseRequest {
    private String cxfwlx;
    /** 筛选：单据状态（同出差申请单）、成本中心（cbzx 编号，cbmc 名称） */
    private String djzt;
    private String cbzx;
    private String cbmc;

    /**
     * Only djzt and cbzx count: with cbmc set but cbzx blank the result is false, and cxfwlx never
     * counts. Text made only of spaces counts as blank.
     */
    public boolean isScreeningCondition() {
        return StringUtils.isNotBlank(djzt) || StringUtils.isNotBlank(cbzx);
    }

    public String getDjzt() {
        return djzt;
    }

    public void setDjzt(String djzt) {
        this.djzt = djzt;
    }

    public String getCbzx() {
        return cbzx;
    }

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public String getCbmc() {
        return cbmc;
    }

    public void setCbmc(String cbmc) {
        this.cbmc = cbmc;
    }

    public void setCxfwlx(String cxfwlx) {
        this.cxfwlx = cxfwlx;
    }
}
