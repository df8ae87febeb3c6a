/*
 * A BaseResponse with one list, lcjh, behind a plain getter and setter.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.ApprovalProcessinfos;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

/**
 * The company's approval flows (SPLC).
 */
public class SPLCResponse extends BaseResponse {
    private List<ApprovalProcessinfos> lcjh;

    public List<ApprovalProcessinfos> getLcjh() {
        return lcjh;
    }

    /**
     * Replaces the stored list reference; no copy is made.
     */
    public void setLcjh(List<ApprovalProcessinfos> lcjh) {
        this.lcjh = lcjh;
    }
}
