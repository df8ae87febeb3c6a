/*
 * Holds the filters for the borrow list; isScreeningCondition tells whether djzt is filled.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalBorrowListRequest extends BaseRequest {
    private String cxfwlx;
    /** 筛选：单据状态（同出差申请单） */
    private String djzt;

    /**
     * cxfwlx is ignored here, so setting it alone still returns false.
     */
    public boolean isScreeningCondition() {
        return StringUtils.isNotBlank(djzt);
    }

    public String getDjzt() {
        return djzt;
    }

    public void setDjzt(String djzt) {
        this.djzt = djzt;
    }

    public void setCxfwlx(String cxfwlx) {
        this.cxfwlx = cxfwlx;
    }
}
