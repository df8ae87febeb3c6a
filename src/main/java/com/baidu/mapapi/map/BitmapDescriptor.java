package com.baidu.mapapi.map;

public class BitmapDescriptor {
    public void recycle() {
        // GEN-STUB
    }
}
