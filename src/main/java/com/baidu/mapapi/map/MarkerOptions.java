package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
    public void animateType(String p0) {
        // GEN-STUB
    }

    public MarkerOptions icon(BitmapDescriptor p0) {
        // GEN-STUB
        return null;
    }

    public MarkerOptions position(LatLng p0) {
        // GEN-STUB
        return null;
    }

    public OverlayOptions zIndex(int p0) {
        // GEN-STUB
        return null;
    }
}
