package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's overlay description; BaiduMap.addOverlay makes the overlay. */
public abstract class OverlayOptions {
    int zIndex;
    boolean visible = true;

    abstract Overlay createOverlay();
}
