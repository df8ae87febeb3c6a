package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import cn.fenritor.android.commonly.inter.ViewPagerInter;

/**
 * 放在 ScrollView 里的 ViewPager：高度随当前页变化。各页通过 {@link #setObjectForPosition(View, int)}
 * 登记自己的视图，{@link #resetHeight(int)} 按该页视图的高度重设本视图高度，并把高度通知
 * {@link ViewPagerInter.RefreshFragmentHeight}。
 */
public class ViewPagerForScrollView extends ViewPager {
    /**
     * Keyed by page position; registering the same position again replaces the earlier view.
     */
    private final Map<Integer, View> objects = new HashMap<Integer, View>();
    private int currentPosition;
    private ViewPagerInter.RefreshFragmentHeight heightInter;

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 登记第 position 页的视图。 */
    public void setObjectForPosition(View view, int position) {
        objects.put(position, view);
    }

    public void setViewPagerHeightInter(ViewPagerInter.RefreshFragmentHeight heightInter) {
        this.heightInter = heightInter;
    }

    /** 以第 position 页的高度作为本视图的高度。 */
    public void resetHeight(int position) {
        // Stored even when no view is registered, so a later onMeasure uses this page once it
        // exists.
        currentPosition = position;
        View view = objects.get(position);
        if (view == null) {
            return;
        }
        // Before the first layout getWidth() is 0, so the measured width is used instead.
        int height = measurePage(view, getWidth() > 0 ? getWidth() : getMeasuredWidth());
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        setLayoutParams(params);
        if (heightInter != null) {
            heightInter.refreshHeight(position, height);
        }
    }

    private int measurePage(View view, int width) {
        // With no known width the page is measured unconstrained. Height is always unconstrained,
        // so the page's full content height is taken.
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = objects.get(currentPosition);
        if (view != null) {
            int height = measurePage(view, MeasureSpec.getSize(widthMeasureSpec));
            // Forces this pager to exactly the current page's height, overriding the height spec
            // from the parent.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
