package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalBorrowListRequest extends BaseRequest {
    private String cxfwlx;
    private boolean screeningCondition;

    public boolean isScreeningCondition() {
        return screeningCondition;
    }

    public void setCxfwlx(String cxfwlx) {
        this.cxfwlx = cxfwlx;
    }
}
