/*
 * Exposes only ddbh; TravelTripCancelApplyRequest and TravelUpdateTripOrderRequest each have a
 * field of the same name.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 下单结果：订单号
 */
public class TravelTripCreateOrderResponse extends BaseResponse {
    private String ddbh;

    public String getDdbh() {
        return ddbh;
    }
}
