/*
 * Builds one share payload and lets the user pick a ShareSDK platform to send it to. The setters
 * only write into a single ShareParams, so they must be called before the user taps a platform,
 * and every share from this instance sends that same object. show lists the platform names in a
 * dialog, and share attaches a listener and hands over the params. The share result comes back as
 * a toast posted to the main thread.
 */
package cn.fenritor.android.commonly.utils.onekeyshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 一键分享面板：收集分享内容（标题、链接、文字、图片……），show 时列出 ShareSDK 提供的平台，
 * 用户选一个后由该平台分享，结果以提示告知。调用 show 前需 ShareSDK.initSDK。
 */
public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private boolean disableSSO;

    /** 授权时不用客户端单点登录（网页授权） */
    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }


    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    /** 本地图片路径 */
    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setComment(String comment) {
        params.setComment(comment);
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    /** 平台的中文名 */
    static String displayName(String platform) {
        // Only four platform names have Chinese labels; any other name, such as "Facebook", is
        // returned as it is.
        if ("Wechat".equals(platform)) {
            return "微信好友";
        } else if ("WechatMoments".equals(platform)) {
            return "微信朋友圈";
        } else if ("QQ".equals(platform)) {
            return "QQ";
        } else if ("SinaWeibo".equals(platform)) {
            return "新浪微博";
        }
        return platform;
    }

    /** 弹出平台选择；没有可用平台时提示 */
    public void show(Context context) {
        // A dialog is not shown for an Activity that is already finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final Platform[] platforms = ShareSDK.getPlatformList();
        if (platforms == null || platforms.length == 0) {
            ToastUtils.Toast_default("暂无可分享的平台");
            return;
        }
        // names is filled in the same order as platforms, so the dialog's which index picks the
        // matching Platform below.
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = displayName(platforms[i].getName());
        }
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(platforms[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** 由指定平台分享，结果在主线程提示 */
    void share(Platform platform) {
        // The listener is set again on each share, so the most recent share decides which messages
        // appear.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                toast("分享成功");
            }

            @Override
            public void onError(Platform p, int action, Throwable error) {
                toast("分享失败");
            }

            @Override
            public void onCancel(Platform p, int action) {
                toast("分享已取消");
            }
        });
        platform.share(params);
    }

    private static void toast(final String msg) {
        // Posting to a Handler on the main Looper runs the toast on the UI thread, whatever thread
        // calls the listener.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.Toast_default(msg);
            }
        });
    }
}
