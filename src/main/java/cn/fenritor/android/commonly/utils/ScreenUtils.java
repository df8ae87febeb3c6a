package cn.fenritor.android.commonly.utils;

import android.content.Context;

public class ScreenUtils {
    public static int dip2px(Context p0, int p1) {
        // GEN-STUB
        return 0;
    }

    public static int getScreenHeight(Context p0) {
        // GEN-STUB
        return 0;
    }

    public static int getScreenWidth(Context p0) {
        // GEN-STUB
        return 0;
    }

    public static int getStatusHeight(Context p0) {
        // GEN-STUB
        return 0;
    }
}
