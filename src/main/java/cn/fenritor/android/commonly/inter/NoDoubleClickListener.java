/*
 * Runs onNoDoubleClick only when more than MIN_CLICK_DELAY_TIME milliseconds have passed since the
 * last accepted click. A dropped click does not move the timestamp. The first click always passes,
 * because the timestamp starts at 0.
 */
package cn.fenritor.android.commonly.inter;

import android.view.View;

/**
 * 防止重复点击的点击监听：两次点击间隔小于 MIN_CLICK_DELAY_TIME 毫秒时后一次不响应。
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
