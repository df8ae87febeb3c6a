/*
 * Reads the device's ANDROID_ID through the application context, and returns "" instead of null
 * when there is no context or the system gives no value.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import cn.fenritor.android.index.VeApplication;

/**
 * 设备信息
 */
public class PhoneInfoUtils {
    /**
     * 设备的 ANDROID_ID；取不到（无上下文或系统未给出）时为空字符串
     */
    public static String getANDROID_ID() {
        Context context = VeApplication.getAppContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "" : id;
    }
}
