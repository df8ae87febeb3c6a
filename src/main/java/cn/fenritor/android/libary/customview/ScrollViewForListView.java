package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollViewForListView extends ListView {
    public ScrollViewForListView(FragmentActivity p0) {
        super(p0);
    }

    public ScrollViewForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void expandGroup(int p0, boolean p1) {
        // GEN-STUB
    }

    public void setGroupIndicator(String p0) {
        // GEN-STUB
    }
}
