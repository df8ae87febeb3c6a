/*
 * Callback contract for reporting a view's new and previous scroll offsets.
 */
package cn.fenritor.android.libary.inter;

import android.view.View;

/**
 * 滚动视图的滚动回调（x、y 为新的滚动位置，oldx、oldy 为原来的位置）。
 */
public interface ScrollViewListener {
    void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy);
}
