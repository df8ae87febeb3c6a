package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalSupplyListRequest extends BaseRequest {
    private boolean screeningCondition;

    public boolean isScreeningCondition() {
        return screeningCondition;
    }
}
