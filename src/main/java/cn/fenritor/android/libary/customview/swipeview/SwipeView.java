/*
 * Lays out a row whose first child fills the view and whose later children sit just past its right
 * edge. It slides them into sight by changing the view's horizontal scroll between 0 and the width
 * of the second child. The touch handlers first decide whether a move is a sideways drag and then
 * follow the finger. On release a Scroller animates to fully open or fully closed, and
 * computeScroll drives that animation frame by frame and reports the final state. downX, downY,
 * lastX and dragging are shared by the intercept and touch handlers, and both reset them on a down
 * event.
 */
package cn.fenritor.android.libary.customview.swipeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 左滑显示菜单的条目（如“删除”）：第一个子视图是内容，第二个子视图是菜单，放在内容右侧；
 * 向左拖动超过菜单一半宽度松手即展开，否则收回。展开、收回、开始拖动时通知监听。
 */
public class SwipeView extends FrameLayout {

    public interface OnSwipeStatusChangeListener {
        void onOpen(SwipeView swipeView);

        void onClose(SwipeView swipeView);

        void onSwiping(SwipeView swipeView);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private OnSwipeStatusChangeListener listener;
    private boolean scrollAble = true;
    private boolean opened;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeStatusChangeListener(OnSwipeStatusChangeListener listener) {
        this.listener = listener;
    }

    /** 是否允许左滑；不允许时收回菜单。 */
    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
        // Snaps back without animation, so setOpened reports the close at once instead of from
        // computeScroll.
        if (!scrollAble && getScrollX() != 0) {
            scroller.forceFinished(true);
            scrollTo(0, 0);
            setOpened(false);
        }
    }

    public boolean isOpened() {
        return opened;
    }

    /** 展开菜单。 */
    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    /** 收回菜单。 */
    public void close() {
        smoothScrollTo(0);
    }

    private int getMenuWidth() {
        // Only the child at index 1 sets the scroll range. A row without that child gets width 0,
        // and both touch handlers then stop swiping.
        View menu = getChildCount() > 1 ? getChildAt(1) : null;
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        View content = getChildAt(0);
        if (content != null) {
            content.layout(0, 0, width, Math.max(height, content.getMeasuredHeight()));
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Menus start at x = width, outside the view, and come into sight only as the scroll
            // grows.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 菜单高度与内容相同，宽度按自身内容
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // An unspecified width lets each menu take its natural width, which getMenuWidth then
            // reads as the open distance.
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollAble || getMenuWidth() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // A move is taken over only when it passes the touch slop and is more sideways
                // than vertical, so a parent list can still scroll vertically.
                if (dx > touchSlop && dx > dy) {
                    startDrag();
                    // Resetting lastX here keeps the first drag step in onTouchEvent from jumping
                    // by the slop distance.
                    lastX = ev.getX();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollAble || getMenuWidth() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Claiming the down event makes this view receive the following moves when no
                // child has taken the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    // A finger moving left gives a positive dx and a larger scroll. Example: menu
                    // 200, scroll 150, finger moves 80 left gives 230, which is clamped to 200.
                    int dx = (int) (lastX - ev.getX());
                    lastX = ev.getX();
                    int target = Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx));
                    scrollTo(target, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Example: with a menu of 200, a release at scroll 101 opens and a release at
                    // 100 closes.
                    if (getScrollX() > getMenuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDrag() {
        dragging = true;
        if (getParent() != null) {
            // Keeps the parent from taking the gesture back once sideways dragging has begun.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (listener != null) {
            listener.onSwiping(this);
        }
    }

    private void smoothScrollTo(int x) {
        scroller.forceFinished(true);
        int dx = x - getScrollX();
        // With nothing to animate, computeScroll would never settle, so the state is reported here
        // instead.
        if (dx == 0) {
            setOpened(x > 0);
            return;
        }
        scroller.startScroll(getScrollX(), 0, dx, 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            if (scroller.isFinished()) {
                // The row counts as open whenever any scroll remains when the animation ends.
                setOpened(scroller.getCurrX() > 0);
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void setOpened(boolean open) {
        boolean changed = open != opened;
        opened = open;
        if (listener != null) {
            // onOpen fires only on a change to open, whereas onClose fires on every settle at
            // zero, even when the row was already closed.
            if (open && changed) {
                listener.onOpen(this);
            } else if (!open) {
                listener.onClose(this);
            }
        }
    }
}
