/*
 * Holds one read-only string, sqdh, beside the fields BaseResponse carries; nothing here sets it.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelAndApprovalAddApplyResponse extends BaseResponse {
    private String sqdh;

    public String getSqdh() {
        return sqdh;
    }
}
