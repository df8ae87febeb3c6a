/*
 * Wraps a ListView for pull-to-refresh and pull-to-load. It builds the inner list with one blank,
 * non-selectable header row and reports the list's top and bottom through PullToRefreshViews. It
 * also forwards the adapter and the item-click listener to the inner list, so callers need not
 * reach for it.
 */
package cn.fenritor.android.libary.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        // an empty header row, as the pull-to-refresh library's list has (its loading frame): item
        // positions of the list start at 1
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return PullToRefreshViews.isAbsListViewAtTop(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return PullToRefreshViews.isAbsListViewAtBottom(getRefreshableView());
    }

    /**
     * The adapter sits behind the blank header, so the list's own adapter count, which the bottom
     * check uses, is one more than this adapter's count.
     */
    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
