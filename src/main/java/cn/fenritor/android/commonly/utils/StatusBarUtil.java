/*
 * Makes the window's status bar translucent so content draws beneath it, then builds a plain View
 * that is as tall as the status bar and filled with a color, for the caller to place at the top of
 * its layout. createTranslucentStatusBarView clamps an alpha into a black color and delegates to
 * createStatusBarView, which sets the window flag before it builds the view.
 */
package cn.fenritor.android.commonly.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 沉浸式状态栏：让内容延伸到状态栏下，并生成一块与状态栏等高的色块视图，由调用方加到顶部布局中。
 */
public class StatusBarUtil {

    /**
     * 状态栏透明，返回一块指定颜色、与状态栏等高的视图
     */
    public static View createStatusBarView(Activity activity, int color) {
        setTranslucentStatus(activity);
        View statusBarView = new View(activity);
        // These are LinearLayout params: full width, with the height taken from
        // ScreenUtils.getStatusHeight.
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusHeight(activity)));
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

    /**
     * 状态栏透明，返回一块半透明（alpha 0-255）黑色、与状态栏等高的视图
     */
    public static View createTranslucentStatusBarView(Activity activity, int alpha) {
        // Clamps the value into 0..255, so 300 becomes 255 and -5 becomes 0, which keeps
        // Color.argb's alpha byte valid.
        int a = Math.max(0, Math.min(255, alpha));
        return createStatusBarView(activity, Color.argb(a, 0, 0, 0));
    }

    private static void setTranslucentStatus(Activity activity) {
        // The flag is only added on API 19 and above; older versions still get the colored view,
        // but the window is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
