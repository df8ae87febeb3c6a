package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context p0, String p1) {
        // GEN-STUB
    }
}
