/*
 * Same shape as the trip-order list response: ddxxjh plus a string total zts, so both lists can
 * share TravelOrderInfo handling.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.TravelOrderInfo;
import java.util.ArrayList;

/**
 * 旅游退团单列表
 */
public class TravelSearchTripRefundOrdersResponse extends BaseResponse {
    private ArrayList<TravelOrderInfo> ddxxjh;
    private String zts;

    public ArrayList<TravelOrderInfo> getDdxxjh() {
        return ddxxjh;
    }

    public String getZts() {
        return zts;
    }
}
