package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer to collectionCost: the number of the new supplementary cost sheet.
 */
public class TravelAndApprovalAddSupplyResponse extends BaseResponse {
    private String bldh;

    public String getBldh() {
        return bldh;
    }

    /**
     * Of the add responses, only this one also has a setter.
     */
    public void setBldh(String bldh) {
        this.bldh = bldh;
    }
}
