package cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;

public class AdvancedPagerSlidingTabStrip extends HorizontalScrollView {
    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void notifyDataSetChanged() {
        // GEN-STUB
    }

    public void setViewPager(ViewPagerForScrollView p0) {
        // GEN-STUB
    }
}
