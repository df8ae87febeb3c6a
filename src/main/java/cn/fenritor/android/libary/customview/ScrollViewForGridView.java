package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ScrollViewForGridView extends GridView {
    public ScrollViewForGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
