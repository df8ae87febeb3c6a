/*
 * Carries spzt, which can only be set, and ddlx, which can be set and read; this request has no
 * isScreeningCondition check.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalWaitApprovalRequest extends BaseRequest {
    private String spzt;
    /** 筛选：订单类型编号（01001 机票……99001 出差申请） */
    private String ddlx;

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getDdlx() {
        return ddlx;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }
}
