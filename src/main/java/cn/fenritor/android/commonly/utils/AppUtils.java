/*
 * Keeps the application context set by init and downloads an image through xUtils to a fixed local
 * path. Once a download succeeds, that path is stored in SharedPreferences under a caller-given
 * key. Downloads are skipped, with a log line, until init has run.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * 应用级工具：保存应用上下文（Application.onCreate 中 init），下载首页图片到本地缓存
 */
public class AppUtils {
    private static Context appContext;

    /** 在 Application.onCreate 中调用，保存应用上下文 */
    public static void init(Context context) {
        // Storing getApplicationContext rather than the argument keeps a passed Activity from
        // being held by this static field.
        appContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * 下载图片 url 到 dir/saveName，下载成功后把本地路径存入设置项 key（首页 logo、背景、分享二维码）。
     * 失败时删除未下完的文件，设置项保持不变。
     */
    public static void setIndexImageDonwload(String dir, String saveName, String url, final String key) {
        // appContext serves here only as the sign that init has run.
        if (appContext == null) {
            LogUtils.e("AppUtils", "not initialised, skip downloading " + url);
            return;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        final File target = new File(folder, saveName);
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(target.getAbsolutePath());
        // With auto-rename off the file lands at exactly target, replacing any earlier copy, so
        // the stored path stays the same between downloads.
        params.setAutoRename(false);
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // Readers of key load the image from this absolute path.
                SharedPreferencesUtils.put(key, result.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("AppUtils", "image download failed: " + ex);
                // Removes a partly written file; the preference keeps its previous path.
                target.delete();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                target.delete();
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
