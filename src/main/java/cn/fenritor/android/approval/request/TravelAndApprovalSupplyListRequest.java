/*
 * Holds one filter, xflx, and tells through isScreeningCondition whether it is filled.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalSupplyListRequest extends BaseRequest {
    /** 筛选：消费类型（基础数据 312011604 的编号） */
    private String xflx;

    /**
     * Returns false for null, empty or all-space text.
     */
    public boolean isScreeningCondition() {
        return StringUtils.isNotBlank(xflx);
    }

    public String getXflx() {
        return xflx;
    }

    public void setXflx(String xflx) {
        this.xflx = xflx;
    }
}
