package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for the ShareSDK sharing service (no network, no account): initSDK keeps the context
 * and app key; the platforms it offers share by reporting completion to their listener (see
 * Platform).
 */
public class ShareSDK {
    /** The platforms the stand-in offers, by ShareSDK's platform names. */
    private static final String[] PLATFORMS = {"Wechat", "WechatMoments", "QQ", "SinaWeibo"};
    private static Context appContext;
    private static String appKey;

    private ShareSDK() {
    }

    public static void initSDK(Context context, String key) {
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
        // The key is kept but never checked, whereas the real ShareSDK uses it to identify the
        // app.
        appKey = key;
    }

    /** The offered platforms; empty before initSDK. */
    public static Platform[] getPlatformList() {
        if (appContext == null) {
            return new Platform[0];
        }
        Platform[] list = new Platform[PLATFORMS.length];
        for (int i = 0; i < PLATFORMS.length; i++) {
            list[i] = new Platform(appContext, PLATFORMS[i]);
        }
        return list;
    }

    /** The platform of that name, or null when it is not offered or before initSDK. */
    public static Platform getPlatform(String name) {
        if (appContext == null || name == null) {
            return null;
        }
        for (String known : PLATFORMS) {
            if (known.equals(name)) {
                return new Platform(appContext, known);
            }
        }
        return null;
    }
}
