/*
 * Watches touches over an activity's content and takes over a rightward drag that starts near the
 * left edge. onInterceptTouchEvent notes where the finger went down and turns on dragging once the
 * move passes the touch slop; from then on onTouchEvent gets the gesture. On release it measures
 * the distance, and finishActivity asks the SwipeBackInterface first, falling back to finishing
 * the hosting Activity.
 */
package cn.fenritor.android.libary.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content and closes the activity when the user drags from the left edge
 * across a third of the width.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Width of the left-edge zone, 20 dp in pixels (60 px at density 3).
     */
    private final int edge;
    private final int touchSlop;
    private boolean enableGesture = true;
    private boolean dragging;
    private float downX;
    private SwipeBackInterface swipeBackInterface;

    public SwipeBackLayout(Context context) {
        super(context);
        edge = (int) (20 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void setSwipeBackInterface(SwipeBackInterface swipeBackInterface) {
        this.swipeBackInterface = swipeBackInterface;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag only starts if the finger went down within the edge zone and has since
                // moved right by more than the touch slop; leftward or vertical moves never start
                // one.
                if (downX <= edge && ev.getX() - downX > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once dragging is true this returns true, so the children lose the rest of the gesture
        // and later events come to onTouchEvent.
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // Only a lift beyond a third of the width closes: on a 1080 px view the finger must
            // end more than 360 px right of where it went down; a cancel just ends the drag.
            if (action == MotionEvent.ACTION_UP && ev.getX() - downX > getWidth() / 3f) {
                finishActivity();
            }
        }
        return true;
    }

    private void finishActivity() {
        // An interface that returns true has handled the exit itself; otherwise the hosting
        // Activity is finished, and a non-Activity context leaves nothing to close.
        if (swipeBackInterface != null && swipeBackInterface.finishActivity()) {
            return;
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
