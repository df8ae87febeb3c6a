package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class CircleOptions {
    public void center(LatLng p0) {
        // GEN-STUB
    }

    public void fillColor(int p0) {
        // GEN-STUB
    }

    public void radius(int p0) {
        // GEN-STUB
    }
}
