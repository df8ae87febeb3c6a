package cn.fenritor.android.libary.customview.adv;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 轮播图下方的圆点：每页一个，当前页的圆点高亮。
 */
public class PagerIndicator extends LinearLayout {

    /** 圆点是否显示。 */
    public enum IndicatorVisibility {
        Visible,
        Invisible
    }

    private int count;
    private int current;
    private IndicatorVisibility visibility = IndicatorVisibility.Visible;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setIndicatorVisibility(IndicatorVisibility visibility) {
        this.visibility = visibility;
        refresh();
    }

    /** 页数变化。 */
    void setCount(int count) {
        this.count = count;
        // When pages are removed (for example, count 0), a current index that no longer exists
        // falls back to the first dot.
        if (current >= count) {
            current = 0;
        }
        // Rebuilding drops all dot views, so refresh() must run again to color the new ones.
        rebuild();
    }

    /** 当前页变化。 */
    void setCurrent(int position) {
        current = position;
        refresh();
    }

    int getCurrent() {
        return current;
    }

    private void rebuild() {
        removeAllViews();
        int size = dp(7);
        int margin = dp(3);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(dot, lp);
        }
        refresh();
    }

    private void refresh() {
        // With 0 or 1 page the dots are hidden. INVISIBLE keeps their space in the layout.
        setVisibility(visibility == IndicatorVisibility.Visible && count > 1 ? View.VISIBLE : View.INVISIBLE);
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white and the others are half-transparent white.
            dot.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private int dp(float value) {
        // The pixel size is truncated, so at density 1.5 a 7 dp dot is 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** 跟随 ViewPager 的页变化。 */
    ViewPager.OnPageChangeListener pageListener() {
        return new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrent(position);
            }
        };
    }
}
