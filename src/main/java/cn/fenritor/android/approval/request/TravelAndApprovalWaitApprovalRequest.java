package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalWaitApprovalRequest extends BaseRequest {
    private String spzt;

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }
}
