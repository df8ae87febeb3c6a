/*
 * Shared edge tests for list-based pull views. A list with no adapter, an empty adapter or no
 * laid-out rows counts as being at both ends. Otherwise each test checks the first or last adapter
 * position, and then whether that row's edge lies inside the list's padding.
 */
package cn.fenritor.android.libary.customview.pulltorefresh;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

/**
 * 列表是否已滚到顶/底的判断，供各个 PullToRefresh 视图共用。
 */
final class PullToRefreshViews {

    private PullToRefreshViews() {
    }

    static boolean isAbsListViewAtTop(AbsListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        if (listView.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = listView.getChildAt(0);
        return first.getTop() >= listView.getListPaddingTop();
    }

    static boolean isAbsListViewAtBottom(AbsListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        int lastIndex = adapter.getCount() - 1;
        int lastVisible = listView.getLastVisiblePosition();
        if (lastVisible < lastIndex) {
            return false;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        // Example: with a height of 800 and a bottom padding of 10, the last row counts only if
        // its bottom is at 790 or above.
        return last.getBottom() <= listView.getHeight() - listView.getListPaddingBottom();
    }
}
