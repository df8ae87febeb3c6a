package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewForStretchingView extends ScrollView {
    public ScrollViewForStretchingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTranslucentView(String p0) {
        // GEN-STUB
    }
}
