package cn.fenritor.android.hotel.logic;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;

public class HotelSearchLogic {
    public static String formatScreenChooseShowValue(HotelBaseDataListResponse p0) {
        // GEN-STUB
        return null;
    }

    public static void formatScreenRequest(int p0, HotelCache p1) {
        // GEN-STUB
    }

    public static void fromatHotelListSearchRequest(int p0, HotelCache p1) {
        // GEN-STUB
    }

    public static CityContent getCurrentCity() {
        // GEN-STUB
        return null;
    }
}
