/*
 * Pairs the demand-order list xqdxxjh of CustomTravelOrderInfo with its total zts. zts is a string
 * here, so paging code must parse it, and the list stays null if never filled.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.CustomTravelOrderInfo;
import cn.fenritor.android.travel.entity.TravelOrderInfo;
import java.util.ArrayList;

/**
 * 定制游需求单列表
 */
public class SearchCustomTravelDemandOrdersResponse extends BaseResponse {
    private ArrayList<CustomTravelOrderInfo> xqdxxjh;
    private String zts;

    public ArrayList<CustomTravelOrderInfo> getXqdxxjh() {
        return xqdxxjh;
    }

    public String getZts() {
        return zts;
    }
}
