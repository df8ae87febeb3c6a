package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelSearchTripRefundOrdersRequest extends BaseRequest {
    private boolean noConditions;
    private String sxfw;

    public void clean_screening() {
        // GEN-STUB
    }

    public boolean isNoConditions() {
        return noConditions;
    }

    public void setSxfw(String sxfw) {
        this.sxfw = sxfw;
    }
}
