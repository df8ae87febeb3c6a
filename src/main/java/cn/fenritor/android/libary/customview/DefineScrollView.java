package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import cn.fenritor.android.libary.inter.ScrollViewListener;

public class DefineScrollView extends ScrollView {
    public DefineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener p0) {
        // GEN-STUB
    }
}
