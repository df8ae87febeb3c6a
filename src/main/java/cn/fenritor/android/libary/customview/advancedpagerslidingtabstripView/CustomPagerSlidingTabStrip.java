package cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;

public class CustomPagerSlidingTabStrip extends HorizontalScrollView {
    public CustomPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPagerForScrollView p0) {
        // GEN-STUB
    }

    public interface CustomTabProvider {
        View getDisSelectTabView(int p0, View p1);
        View getSelectTabView(int p0, View p1);
    }
}
