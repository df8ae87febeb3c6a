/*
 * Holds the result of a refund request: the base response fields plus the refund order number
 * tddh, with plain accessors.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 申请退房结果（refundOrder）
 */
public class HotelRefundOrderResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private String tddh;// 退单号

    public String getTddh() {
        return tddh;
    }

    public void setTddh(String tddh) {
        this.tddh = tddh;
    }

}
