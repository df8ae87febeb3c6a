package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import cn.fenritor.android.commonly.inter.ViewPagerInter;

public class ViewPagerForScrollView extends ViewPager {
    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(int p0) {
        // GEN-STUB
    }

    public void setObjectForPosition(View p0, int p1) {
        // GEN-STUB
    }

    public void setViewPagerHeightInter(ViewPagerInter.RefreshFragmentHeight p0) {
        // GEN-STUB
    }
}
