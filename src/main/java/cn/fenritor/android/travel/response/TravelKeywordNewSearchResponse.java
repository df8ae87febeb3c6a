/*
 * Returns two lists from one response, rmflList and mddfljh, each behind a getter that returns the
 * stored list. The class itself does not link an entry in one list to entries in the other, so any
 * matching is left to callers.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.TravelKeywordCitySeperateinfos;
import cn.fenritor.android.travel.entity.TravelKeywordHotSeperateinfos;
import java.util.ArrayList;

/**
 * 热门目的地：分类 rmflList 与各分类的目的地 mddfljh
 */
public class TravelKeywordNewSearchResponse extends BaseResponse {
    private ArrayList<TravelKeywordCitySeperateinfos> mddfljh;
    private ArrayList<TravelKeywordHotSeperateinfos> rmflList;

    public ArrayList<TravelKeywordCitySeperateinfos> getMddfljh() {
        return mddfljh;
    }

    public ArrayList<TravelKeywordHotSeperateinfos> getRmflList() {
        return rmflList;
    }
}
