package cn.fenritor.android.cache.dbcache;

import cn.fenritor.android.commonly.entity.commonentity.FlightCity;

public class CacheFlightCityCompose {
    public String getAirComp(String p0) {
        // GEN-STUB
        return null;
    }

    public String getAirport(String p0) {
        // GEN-STUB
        return null;
    }

    public FlightCity getFlightCity(String p0) {
        // GEN-STUB
        return null;
    }

    public static CacheFlightCityCompose getInstance() {
        // GEN-STUB
        return null;
    }
}
