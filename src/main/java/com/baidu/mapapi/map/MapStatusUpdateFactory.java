package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng p0) {
        // GEN-STUB
        return null;
    }

    public static MapStatusUpdate zoomTo(float p0) {
        // GEN-STUB
        return null;
    }
}
