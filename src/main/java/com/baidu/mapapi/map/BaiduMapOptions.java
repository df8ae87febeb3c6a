package com.baidu.mapapi.map;

public class BaiduMapOptions {
    public void mapStatus(MapStatus p0) {
        // GEN-STUB
    }

    public BaiduMapOptions zoomControlsEnabled(boolean p0) {
        // GEN-STUB
        return null;
    }
}
