package com.baidu.mapapi.map;

public class OverlayOptions {
    public MarkerOptions draggable(boolean p0) {
        // GEN-STUB
        return null;
    }
}
