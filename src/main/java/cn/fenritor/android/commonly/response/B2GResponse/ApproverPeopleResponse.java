package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.ApproverPeopleResponseOrderInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

/** getApprover: per order sent (ddxxjh), the approvers by level. */
public class ApproverPeopleResponse extends BaseResponse {
    /**
     * The reply's list is named dddxjh, not ddxxjh as in the request. The getter returns the
     * stored list, not a copy.
     */
    private List<ApproverPeopleResponseOrderInfo> dddxjh;

    public List<ApproverPeopleResponseOrderInfo> getDddxjh() {
        return dddxjh;
    }
}
