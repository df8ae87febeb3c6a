/*
 * ScrollView that forwards each scroll offset change to an optional ScrollViewListener, passing
 * itself along with the new and old positions.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import cn.fenritor.android.libary.inter.ScrollViewListener;

/**
 * 会把滚动位置的变化通知给 {@link ScrollViewListener} 的 ScrollView。
 */
public class DefineScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public DefineScrollView(Context context) {
        super(context);
    }

    public DefineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // super runs first so the ScrollView's own handling is done before the listener sees the
        // change; with no listener set, nothing is forwarded.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
