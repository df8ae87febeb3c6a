package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class HoteRefundOrderInfoRequest extends BaseRequest {
    private String tddh;

    public void setTddh(String tddh) {
        this.tddh = tddh;
    }
}
