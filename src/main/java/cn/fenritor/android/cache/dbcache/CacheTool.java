package cn.fenritor.android.cache.dbcache;

import cn.fenritor.android.commonly.entity.commonentity.HotelHotCity;
import java.util.Map;

public class CacheTool {
    public static String get(CacheTool.KindState p0, String p1) {
        // GEN-STUB
        return null;
    }

    public static void set(CacheTool.KindState p0, String p1, Map<String, HotelHotCity> p2) {
        // GEN-STUB
    }

    public static class KindState {
        public static CacheTool.KindState HOTEL_CITY;
        public static CacheTool.KindState HOTEL_CITY_HOT;
    }
}
