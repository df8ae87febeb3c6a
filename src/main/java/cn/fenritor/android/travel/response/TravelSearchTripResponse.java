/*
 * Carries the suggestion list ssjh of SearchTripInfo through one getter. It stays null if never
 * filled, so callers should check it before iterating.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.SearchTripInfo;
import java.util.ArrayList;

/**
 * 关键字联想结果
 */
public class TravelSearchTripResponse extends BaseResponse {
    private ArrayList<SearchTripInfo> ssjh;

    public ArrayList<SearchTripInfo> getSsjh() {
        return ssjh;
    }
}
