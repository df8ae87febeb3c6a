/*
 * Reads the running app's package name and version from PackageManager through the application
 * context that VeApplication provides, and wraps them in an immutable AppInfo. getInfo is a second
 * name for getAppInfo. call hands a phone number to the system dialler, or shows a toast instead
 * when the number is empty.
 */
package cn.fenritor.android.commonly.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import cn.fenritor.android.index.VeApplication;

/**
 * The installed app's package name and version, and dialling a phone number.
 */
public class AppInfoUtils {

    /** Package name and version of the running app. */
    public static class AppInfo {
        private final String packageName;
        private final String versionName;
        private final int versionCode;

        /**
         * Package-private, so code outside this package gets instances only from getAppInfo; all
         * three fields are final, so a returned AppInfo never changes.
         */
        AppInfo(String packageName, String versionName, int versionCode) {
            this.packageName = packageName;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }

    public static AppInfo getAppInfo() {
        Context context = VeApplication.getAppContext();
        try {
            // Flags 0 asks for the basic PackageInfo, which already carries the name and version
            // fields read below.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new AppInfo(info.packageName, info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // When the app's own package cannot be found, the name still comes from the context
            // while the version falls back to an empty name and code 0, so callers always get a
            // non-null AppInfo.
            return new AppInfo(context.getPackageName(), "", 0);
        }
    }

    public static AppInfo getInfo() {
        return getAppInfo();
    }

    /** Opens the dialler with the number filled in. */
    public static void call(String phone, Activity activity) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Toast_default("暂无电话号码");
            return;
        }
        // ACTION_DIAL opens the dialler with the number filled in and leaves placing the call to
        // the user; trimming drops surrounding spaces before the tel: URI is built.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim())));
    }
}
