package cn.fenritor.android.cache.travelcache;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import java.util.ArrayList;

public class TravelCache {
    public CityContent cityContent;
    public int cllx;
    public int contrastProductNum;
    public CityContent currenCity;
    public ArrayList<TravelKeywordHotCityinfos> list;
    public String routeNumber;
    public TravelGetTripOrdersDetailResponse travelOrdersDetailResponse;
    public String travelRouteScreenResponse;
    public String tripBasicDataResponse;
    public String ztbh;

    public void cleanCacheRequest() {
        // GEN-STUB
    }

    public static TravelCache getInstance() {
        // GEN-STUB
        return null;
    }
}
