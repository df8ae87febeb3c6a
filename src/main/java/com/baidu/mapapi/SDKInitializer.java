package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context p0) {
        // GEN-STUB
    }
}
