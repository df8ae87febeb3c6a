package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class RentCarRefundOrderListRequest extends BaseRequest {
    private boolean noConditions;
    private String sxfw;

    public boolean isNoConditions() {
        return noConditions;
    }

    public void setSxfw(String sxfw) {
        this.sxfw = sxfw;
    }
}
