package com.baidu.mapapi.map;

public class UiSettings {
    public void setCompassEnabled(boolean p0) {
        // GEN-STUB
    }
}
