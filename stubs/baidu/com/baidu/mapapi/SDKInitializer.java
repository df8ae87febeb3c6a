package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initialiser: keeps the application context, which the map
 * stand-ins (BitmapDescriptorFactory, GeoCoder) use to read resources and the device-place
 * settings. Nothing is downloaded or checked.
 */
public class SDKInitializer {
    private static Context appContext;

    public static void initialize(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    /** Stand-in only: the context given to initialize, or null before it. */
    public static Context getContext() {
        return appContext;
    }
}
