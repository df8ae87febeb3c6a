/*
 * Wraps a ScrollView for pull-to-refresh: the view counts as at its top when it is not scrolled,
 * and as at its bottom once the scroll offset reaches the first child's height minus the view's
 * height.
 */
package cn.fenritor.android.libary.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可下拉刷新的 ScrollView；布局里写在它里面的子视图成为 ScrollView 的内容。
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context);
        // Fill-viewport stretches a short child to the view's height, so a short page counts as
        // being at both ends at once.
        scrollView.setFillViewport(true);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() <= 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        if (child == null) {
            return true;
        }
        // Example: with a child of 1500 px and a view of 600 px, a pull from the end is ready once
        // the view is scrolled 900 px or more.
        return scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
