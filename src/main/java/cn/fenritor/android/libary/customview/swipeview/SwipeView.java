package cn.fenritor.android.libary.customview.swipeview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeView extends FrameLayout {
    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void close() {
        // GEN-STUB
    }

    public void setOnSwipeStatusChangeListener(SwipeView.OnSwipeStatusChangeListener p0) {
        // GEN-STUB
    }

    public void setScrollAble(boolean p0) {
        // GEN-STUB
    }

    public interface OnSwipeStatusChangeListener {
        void doDeleteRequest(Bundle p0, int p1);
        void onClose(SwipeView p0);
        void onOpen(SwipeView p0);
        void onSwiping(SwipeView p0);
    }
}
