package com.baidu.mapapi.search.geocode;

import cn.fenritor.android.hotel.activity.HotelMapActivity;

public class GeoCoder {
    public static GeoCoder newInstance() {
        // GEN-STUB
        return null;
    }

    public void setOnGetGeoCodeResultListener(HotelMapActivity p0) {
        // GEN-STUB
    }
}
