package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    public MyLocationData.Builder getPosition() {
        // GEN-STUB
        return null;
    }

    public int getZIndex() {
        // GEN-STUB
        return 0;
    }

    public void remove() {
        // GEN-STUB
    }

    public void setPosition(LatLng p0) {
        // GEN-STUB
    }

    public void setVisible(boolean p0) {
        // GEN-STUB
    }
}
