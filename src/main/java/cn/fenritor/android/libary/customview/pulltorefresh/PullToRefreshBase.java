/*
 * Stacks a header LoadingLayout, the subclass's scrollable view and a footer LoadingLayout
 * vertically. A drag past the top or bottom of the inner view becomes a pull that stretches the
 * header or footer. A pull moves through four states: reset; pull to refresh while the stretched
 * height is below the loading size; release to refresh once it reaches that size; and refreshing
 * after release in that state. Refreshing holds the layout at the loading size and calls whichever
 * listener is set. Only onRefreshComplete, called directly or after a delay, returns the view to
 * reset and collapses both layouts. mCurrentMode records which end the last pull used, and that
 * decides which layout and which listener method apply.
 */
package cn.fenritor.android.libary.customview.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载的容器：上面是刷新头，中间是被包住的视图（ListView、ExpandableListView、ScrollView），
 * 下面是加载尾。被包住的视图滚到顶（或底）时继续下拉（或上拉），拉过刷新头的高度后松手即进入刷新状态并通知监听；
 * 数据回来后调用 {@link #onRefreshComplete()} 收起刷新头/尾。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** 可拉动的方向。 */
    public static enum Mode {
        /** 不能拉动 */
        DISABLED,
        /** 只能下拉（从顶部拉） */
        PULL_FROM_START,
        /** 只能上拉（从底部拉） */
        PULL_FROM_END,
        /** 上下都能拉 */
        BOTH;

        boolean permitsPullToRefresh() {
            return this != DISABLED;
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** 单一回调：无论下拉还是上拉都调用 onRefresh。 */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** 分开的回调：下拉调用 onPullDownToRefresh，上拉调用 onPullUpToRefresh。 */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** 刷新头/尾上的文字。 */
    public interface ILoadingLayout {
        void setLastUpdatedLabel(CharSequence label);
    }

    /**
     * The drag distance is divided by this, so moving a finger 240px opens the layout 120px.
     */
    static final float FRICTION = 2.0f;
    /**
     * Loading size in dp. Reaching it switches to release to refresh, and refreshing holds this
     * height.
     */
    static final int HEADER_HEIGHT_DP = 60;

    static final int STATE_RESET = 0;
    static final int STATE_PULL_TO_REFRESH = 1;
    static final int STATE_RELEASE_TO_REFRESH = 2;
    static final int STATE_REFRESHING = 3;

    private Mode mMode = Mode.PULL_FROM_START;
    /** 正在进行（或刚刚触发）的拉动方向：PULL_FROM_START 或 PULL_FROM_END */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private int mState = STATE_RESET;

    private T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private int mLoadingSize;
    private int mTouchSlop;

    /**
     * Set when checkStartDrag accepts a pull; cleared on UP, CANCEL or completion.
     */
    private boolean mIsBeingDragged;
    private float mInitialY;
    private float mLastY;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    /**
     * Kept as one instance so removeCallbacks can cancel a pending delayed completion.
     */
    private final Runnable mCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            onRefreshComplete();
        }
    };

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        if (mode != null) {
            // A null mode keeps the default PULL_FROM_START.
            mMode = mode;
        }
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEADER_HEIGHT_DP,
                context.getResources().getDisplayMetrics());

        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        // Called from this constructor, before subclass field initialisers have run, so
        // createRefreshableView cannot rely on subclass fields.
        mRefreshableView = createRefreshableView(context, attrs);

        // The header and footer start at height 0, and the inner view's weight of 1 gives it all
        // the remaining space.
        addViewInternal(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addViewInternal(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addViewInternal(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        resetLoadingLayouts();
    }

    /** 子类创建被包住的视图。 */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 被包住的视图已滚到最顶部，可以下拉。 */
    protected abstract boolean isReadyForPullStart();

    /** 被包住的视图已滚到最底部，可以上拉。 */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        if (mode == null) {
            mode = Mode.DISABLED;
        }
        mMode = mode;
        // While refreshing, the open layout is kept and only collapses when the refresh completes.
        if (!isRefreshing()) {
            resetLoadingLayouts();
        }
    }

    /** 当前（或最近一次）拉动的方向。 */
    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        // The two listener kinds exclude each other; setting one clears the other.
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        // Each call returns a new proxy that writes the label to both the header and the footer.
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                mHeaderLayout.setLastUpdatedLabel(label);
                mFooterLayout.setLastUpdatedLabel(label);
            }
        };
    }

    /** 数据加载完成：收起刷新头/尾，回到可拉动状态。 */
    public final void onRefreshComplete() {
        // Cancels any pending delayed completion so it does not fire again later.
        removeCallbacks(mCompleteRunnable);
        // When the view is already reset, nothing happens beyond the cancel.
        if (mState != STATE_RESET) {
            mState = STATE_RESET;
            mIsBeingDragged = false;
            resetLoadingLayouts();
        }
    }

    /** 延迟 delayMillis 毫秒后收起刷新头/尾。 */
    public final void onRefreshComplete(int delayMillis) {
        removeCallbacks(mCompleteRunnable);
        // Zero or a negative delay completes at once.
        if (delayMillis <= 0) {
            onRefreshComplete();
        } else {
            postDelayed(mCompleteRunnable, delayMillis);
        }
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        super.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        if (mRefreshableView != null) {
            mRefreshableView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        }
    }

    /** 在布局里写在本视图内的子视图，放进被包住的视图（例如 ScrollView 的内容）。 */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children from layout or from outside code go into the inner view; the three children of
        // this view itself are added through addViewInternal.
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    private void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    // ---------------------------------------------------------------- touch

    private boolean isPullToRefreshEnabled() {
        return mMode.permitsPullToRefresh() && isEnabled();
    }

    /**
     * True when either allowed end is ready; used only to decide whether to claim DOWN in
     * onTouchEvent.
     */
    private boolean isReadyForPull() {
        return (mMode.showHeaderLoadingLayout() && isReadyForPullStart())
                || (mMode.showFooterLoadingLayout() && isReadyForPullEnd());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled or in DISABLED mode, events pass straight to the inner view.
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag has started, every later event is intercepted so the inner view stops
        // receiving the gesture.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRefreshing()) {
                    // 刷新中不再开始新的拉动，让被包住的视图自己滚动
                    return false;
                }
                checkStartDrag(event.getY());
                break;
            default:
                break;
        }
        // True only after checkStartDrag has started a drag.
        return mIsBeingDragged;
    }

    /** 移动超过 touchSlop 且被包住的视图已到顶（或底）时开始拉动。 */
    private void checkStartDrag(float y) {
        // During interception mLastY still holds the DOWN position, so the difference is measured
        // from where the finger went down.
        float diff = y - mLastY;
        if (Math.abs(diff) > mTouchSlop) {
            if (diff > 0 && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                // Sets the origin to the previous point so the distance already moved counts
                // toward the pull. For example, DOWN at 100 and a move to 130 with a slop of 16
                // start a drag with origin 100; on the next move that keeps the finger at 130,
                // pullEvent opens 15px.
                mInitialY = mLastY;
                mLastY = y;
                mIsBeingDragged = true;
                mCurrentMode = Mode.PULL_FROM_START;
            } else if (diff < 0 && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                mInitialY = mLastY;
                mLastY = y;
                mIsBeingDragged = true;
                mCurrentMode = Mode.PULL_FROM_END;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims DOWN only when a pull could start, so ordinary touches fall through.
                if (!isRefreshing() && isReadyForPull()) {
                    mInitialY = mLastY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // Covers gestures that reach onTouchEvent without being intercepted, such as when
                // no child consumed the DOWN.
                if (!mIsBeingDragged && !isRefreshing()) {
                    checkStartDrag(event.getY());
                }
                if (mIsBeingDragged) {
                    mLastY = event.getY();
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Releasing past the loading size starts refreshing; otherwise, unless already
                    // refreshing, the state returns to reset and the layouts collapse.
                    if (mState == STATE_RELEASE_TO_REFRESH) {
                        setRefreshingInternal();
                    } else if (!isRefreshing()) {
                        mState = STATE_RESET;
                        resetLoadingLayouts();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** 拉动中：按拉动距离（除以阻尼）撑开刷新头/尾，超过其高度即“松开刷新”。 */
    private void pullEvent() {
        int distance;
        if (mCurrentMode == Mode.PULL_FROM_START) {
            // A pull in the wrong direction is clamped to 0. For example, a 250px pull down gives
            // a header 125px high.
            distance = Math.round(Math.max(mLastY - mInitialY, 0) / FRICTION);
            setLoadingHeight(mHeaderLayout, distance);
            mHeaderLayout.setVisibility(View.VISIBLE);
        } else {
            distance = Math.round(Math.max(mInitialY - mLastY, 0) / FRICTION);
            setLoadingHeight(mFooterLayout, distance);
            mFooterLayout.setVisibility(View.VISIBLE);
        }
        LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_START ? mHeaderLayout : mFooterLayout;
        // For example, at a density of 2 the loading size is 120px, so a drag of 240px reaches it.
        if (distance >= mLoadingSize) {
            mState = STATE_RELEASE_TO_REFRESH;
            layout.releaseToRefresh();
        } else {
            mState = STATE_PULL_TO_REFRESH;
            layout.pullToRefresh();
        }
    }

    private void setRefreshingInternal() {
        mState = STATE_REFRESHING;
        LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_START ? mHeaderLayout : mFooterLayout;
        // Holds the layout at exactly the loading size during refresh, however far the drag
        // stretched it.
        setLoadingHeight(layout, mLoadingSize);
        layout.setVisibility(View.VISIBLE);
        layout.refreshing();
        callRefreshListener();
    }

    private void callRefreshListener() {
        // OnRefreshListener is checked first; the setters leave only one of the two set.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void resetLoadingLayouts() {
        setLoadingHeight(mHeaderLayout, 0);
        setLoadingHeight(mFooterLayout, 0);
        mHeaderLayout.setVisibility(View.GONE);
        mFooterLayout.setVisibility(View.GONE);
        mHeaderLayout.reset();
        mFooterLayout.reset();
    }

    private static void setLoadingHeight(View layout, int height) {
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        // Skips setLayoutParams when the height is unchanged, which avoids a relayout on every
        // move; it also does nothing before the view has layout params.
        if (lp != null && lp.height != height) {
            lp.height = height;
            layout.setLayoutParams(lp);
        }
    }

    /** 刷新头/尾：一行提示文字，下面一行上次刷新时间。 */
    static class LoadingLayout extends LinearLayout {
        private final boolean header;
        private final TextView label;
        private final TextView lastUpdated;

        LoadingLayout(Context context, boolean header) {
            super(context);
            this.header = header;
            setOrientation(LinearLayout.VERTICAL);
            // The header's content sits at its bottom edge and the footer's at its top edge, so
            // each shows first as its layout opens.
            setGravity(header ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            label = new TextView(context);
            label.setTextColor(Color.parseColor("#666666"));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setGravity(Gravity.CENTER);
            lastUpdated = new TextView(context);
            lastUpdated.setTextColor(Color.parseColor("#999999"));
            lastUpdated.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            lastUpdated.setGravity(Gravity.CENTER);
            lastUpdated.setVisibility(View.GONE);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            setPadding(0, pad, 0, pad);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(lastUpdated, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            reset();
        }

        void reset() {
            label.setText(header ? "下拉刷新" : "上拉加载更多");
        }

        void pullToRefresh() {
            // Uses the same text as reset, so dragging back below the loading size brings back the
            // pull prompt.
            reset();
        }

        void releaseToRefresh() {
            label.setText(header ? "松开刷新" : "松开加载更多");
        }

        void refreshing() {
            label.setText("正在加载...");
        }

        CharSequence getLabel() {
            return label.getText();
        }

        void setLastUpdatedLabel(CharSequence text) {
            // Null or empty text hides the second line.
            if (TextUtils.isEmpty(text)) {
                lastUpdated.setVisibility(View.GONE);
            } else {
                lastUpdated.setText(text);
                lastUpdated.setVisibility(View.VISIBLE);
            }
        }
    }
}
