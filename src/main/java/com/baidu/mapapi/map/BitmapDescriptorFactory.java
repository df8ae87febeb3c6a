package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int p0) {
        // GEN-STUB
        return null;
    }

    public static BitmapDescriptor fromView(View p0) {
        // GEN-STUB
        return null;
    }
}
