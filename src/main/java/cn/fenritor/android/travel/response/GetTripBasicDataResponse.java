/*
 * Wraps the theme list ztjh behind a single getter that returns the stored list itself, or null if
 * it was never filled.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.TripTheme;
import java.util.ArrayList;

/**
 * 线路基础数据：可筛选的主题
 */
public class GetTripBasicDataResponse extends BaseResponse {
    private ArrayList<TripTheme> ztjh;

    public ArrayList<TripTheme> getZtjh() {
        return ztjh;
    }
}
