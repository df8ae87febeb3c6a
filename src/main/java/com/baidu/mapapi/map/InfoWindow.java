package com.baidu.mapapi.map;

import android.view.View;
import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    public InfoWindow(View p0, LatLng p1, int p2) {
    }
}
