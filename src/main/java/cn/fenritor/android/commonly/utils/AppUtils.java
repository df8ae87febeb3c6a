package cn.fenritor.android.commonly.utils;

import android.content.Context;

public class AppUtils {
    public static void init(Context p0) {
        // GEN-STUB
    }

    public static void setIndexImageDonwload(String p0, String p1, String p2, String p3) {
        // GEN-STUB
    }
}
