package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's map options: the starting camera and the zoom-button flag. */
public class BaiduMapOptions {
    MapStatus mapStatus;
    boolean zoomControlsEnabled = true;

    public BaiduMapOptions mapStatus(MapStatus status) {
        this.mapStatus = status;
        return this;
    }

    /**
     * Only stored; the SDK shows or hides its zoom buttons.
     */
    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
        return this;
    }
}
