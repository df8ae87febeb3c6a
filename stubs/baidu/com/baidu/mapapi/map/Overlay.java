package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's overlay: something BaiduMap keeps and would draw. */
public abstract class Overlay {
    BaiduMap map;
    int zIndex;
    boolean visible = true;

    Overlay(OverlayOptions options) {
        this.zIndex = options.zIndex;
        this.visible = options.visible;
    }

    /** Takes the overlay off its map; a removed overlay is no longer drawn or tapped. */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getZIndex() {
        return zIndex;
    }
}
