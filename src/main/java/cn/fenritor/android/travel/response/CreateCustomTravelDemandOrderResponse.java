/*
 * Exposes the single field xqdbh through a getter; the class offers no setter for it.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 提交定制需求的结果：需求单号
 */
public class CreateCustomTravelDemandOrderResponse extends BaseResponse {
    private String xqdbh;

    public String getXqdbh() {
        return xqdbh;
    }
}
