package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public LatLng target;
    public float zoom;

    public static class Builder {
        public MapStatus build() {
            // GEN-STUB
            return null;
        }

        public MapStatus.Builder target(LatLng p0) {
            // GEN-STUB
            return null;
        }

        public MapStatus.Builder zoom(float p0) {
            // GEN-STUB
            return null;
        }
    }
}
