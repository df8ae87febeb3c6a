/*
 * Draws the current section's header view over the top of a ListView whose adapter is a
 * PinnedSectionedHeaderAdapter, directly or wrapped in a HeaderViewListAdapter. The list registers
 * itself as its own scroll listener. On each onScroll it finds the section that owns the first
 * visible row, fetches and measures that section's header only when the section changes, and
 * computes an upward offset when the next section header pushes into it. dispatchDraw then paints
 * the header at that offset. An outside scroll listener is stored and called first. When enabled,
 * touches on the pinned header are taken by the list and turned into a click on the header view.
 */
package cn.fenritor.android.libary.customview.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表，当前分组的标题固定在列表顶部，下一个分组的标题滚上来时把它顶出去。
 * adapter 实现 {@link PinnedSectionedHeaderAdapter}（通常继承 {@link SectionedBaseAdapter}）时才有固定标题。
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    /** 分组列表的 adapter：列表中每个分组先是标题行，再是该组的条目。 */
    public interface PinnedSectionedHeaderAdapter extends ListAdapter {
        boolean isSectionHeader(int position);

        int getSectionForPosition(int position);

        View getSectionHeaderView(int section, View convertView, ViewGroup parent);

        int getSectionHeaderViewType(int section);
    }

    private OnScrollListener onScrollListener;
    private View currentHeader;
    private int currentHeaderViewType;
    /**
     * -1 means no section yet, so the first scroll always builds a header; it is reset whenever
     * the adapter changes.
     */
    private int currentSection = -1;
    /**
     * Vertical shift of the pinned header in pixels, either zero or negative.
     */
    private float headerOffset;
    /**
     * Width measure mode from the last onMeasure; UNSPECIFIED makes the header measure without a
     * width limit too.
     */
    private int widthMode;
    private boolean headerViewOnClickFirst;
    private boolean touchOnHeader;

    public PinnedHeaderListView(Context context) {
        super(context);
        // Uses super because the overridden setOnScrollListener only stores an outside listener.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    /** true：点在固定的标题上时由标题处理（不传给标题下面的条目）。 */
    public void setHearderViewOnClickFirst(boolean first) {
        this.headerViewOnClickFirst = first;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Drops the old header so a view built by the previous adapter is not reused.
        currentHeader = null;
        currentSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        onScrollListener = l;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        updateHeader(firstVisibleItem, visibleItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    private PinnedSectionedHeaderAdapter sectionAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionedHeaderAdapter ? (PinnedSectionedHeaderAdapter) adapter : null;
    }

    private void updateHeader(int firstVisibleItem, int visibleItemCount) {
        PinnedSectionedHeaderAdapter adapter = sectionAdapter();
        // Subtracts the list's own header views to turn a list position into an adapter position.
        // A negative result means a list header is at the top, so nothing is pinned.
        int position = firstVisibleItem - getHeaderViewsCount();
        if (adapter == null || adapter.getCount() == 0 || position < 0 || visibleItemCount == 0) {
            currentHeader = null;
            headerOffset = 0;
            return;
        }
        int section = adapter.getSectionForPosition(position);
        int viewType = adapter.getSectionHeaderViewType(section);
        // The old header view is passed back for reuse only when its type matches the type of the
        // new section's header.
        View convert = currentHeaderViewType == viewType ? currentHeader : null;
        if (section != currentSection || currentHeader == null) {
            currentHeader = adapter.getSectionHeaderView(section, convert, this);
            currentHeaderViewType = viewType;
            currentSection = section;
            measureHeader();
        }
        headerOffset = 0;
        // Starts at 1 because child 0 is the first visible row itself, and stops at the first
        // section header found below it.
        for (int i = 1; i < visibleItemCount; i++) {
            int pos = position + i;
            if (pos < adapter.getCount() && adapter.isSectionHeader(pos)) {
                View next = getChildAt(i);
                if (next != null) {
                    float top = next.getTop();
                    float height = currentHeader.getMeasuredHeight();
                    // For example, a next header with top 30 and a pinned height of 50 gives an
                    // offset of -20, pushing the pinned header 20px up. A top of 0 or less, or of
                    // 50 or more, leaves the offset at 0.
                    if (top < height && top > 0) {
                        headerOffset = top - height;
                    }
                }
                break;
            }
        }
        invalidate();
    }

    private void measureHeader() {
        if (currentHeader == null) {
            return;
        }
        // Width inside the list's padding, clamped to 0 before the list has a size.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(width, 0),
                widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
        ViewGroup.LayoutParams lp = currentHeader.getLayoutParams();
        // A fixed positive layout height is used exactly; any other value, including wrap and
        // match, is measured without a height limit.
        int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        currentHeader.measure(widthSpec, heightSpec);
        // The header is never added as a child, so it is laid out by hand to give draw a size.
        currentHeader.layout(0, 0, currentHeader.getMeasuredWidth(), currentHeader.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthMode = MeasureSpec.getMode(widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Measures the header again to fit the new width.
        measureHeader();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentHeader != null) {
            int save = canvas.save();
            canvas.translate(getPaddingLeft(), headerOffset);
            // Clips in translated coordinates so the header paints no more than its own height.
            canvas.clipRect(0, 0, getWidth(), currentHeader.getMeasuredHeight());
            currentHeader.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting the DOWN on the header sends the whole gesture to onTouchEvent below, so
        // the row under the header never receives it.
        if (headerViewOnClickFirst && isOnHeader(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerViewOnClickFirst) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Decided once per gesture at DOWN; later events follow that decision even after
                // they move off the header.
                touchOnHeader = isOnHeader(ev);
            }
            if (touchOnHeader) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    touchOnHeader = false;
                    if (action == MotionEvent.ACTION_UP && currentHeader != null) {
                        // Only UP fires the click; CANCEL just ends the gesture.
                        currentHeader.performClick();
                    }
                }
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnHeader(MotionEvent ev) {
        // Checks only the Y range from the offset to the offset plus the header height, so any
        // horizontal position counts.
        return currentHeader != null && ev.getY() >= headerOffset
                && ev.getY() <= headerOffset + currentHeader.getMeasuredHeight();
    }
}
