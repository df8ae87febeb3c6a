package cn.fenritor.android.commonly.utils;

import android.util.Log;

/**
 * Logging under one tag; messages may be any object (request logs pass a StringBuilder).
 */
public class LogUtils {
    private static final String TAG = "fenritor";

    public static void e(Object msg) {
        // String.valueOf logs a null message as "null" and logs a StringBuilder's text.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
