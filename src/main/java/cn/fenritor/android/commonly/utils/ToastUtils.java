/*
 * Shows short or long toasts and skips empty messages. The two default methods make a new toast
 * each time on the context returned by VeApplication.getAppContext. ToastNoRepeat keeps one static
 * Toast that is created on first use and afterwards only gets new text, so a new message replaces
 * the one still on screen.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.fenritor.android.index.VeApplication;

/**
 * Toasts on the application context. ToastNoRepeat reuses one toast, so a message repeated while
 * it is still showing is not stacked.
 */
public class ToastUtils {
    /**
     * Shared by every ToastNoRepeat call and never cleared; it is built from an application
     * context, not from the caller's Activity.
     */
    private static Toast lastToast;

    public static void Toast_default(String msg) {
        show(VeApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void Toast_Long_default(String msg) {
        show(VeApplication.getAppContext(), msg, Toast.LENGTH_LONG);
    }

    public static void ToastNoRepeat(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (lastToast == null) {
            // The application context is used so the long-lived static toast does not keep the
            // caller's Activity alive.
            lastToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            lastToast.setText(msg);
        }
        lastToast.show();
    }

    private static void show(Context context, String msg, int duration) {
        // A null context from getAppContext, or a null or empty message, is dropped without any
        // toast.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }
}
