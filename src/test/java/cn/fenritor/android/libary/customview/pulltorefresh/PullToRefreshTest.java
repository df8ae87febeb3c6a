/*
 * Drives the pull-to-refresh views with synthetic touch drags on a laid-out 480 by 800 view. The
 * tests check which listener method fires for each direction under each Mode, that a drag made
 * while refreshing is ignored, and that onRefreshComplete clears the refreshing state. All views
 * in a test report to the shared calls list, so its contents show exactly which callbacks ran.
 */
package cn.fenritor.android.libary.customview.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshTest {
    /**
     * setUp makes a new activity for each test, so content views from earlier tests are not
     * reused.
     */
    private Activity activity;
    /**
     * JUnit creates a new test instance for each test, so this list starts empty every time, but
     * within one test it collects calls from every view made.
     */
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds a list with two rows in the given mode, makes it the content, lays it out, and then
     * attaches a two-method listener that records "down" or "up".
     */
    private PullToRefreshListView listView(PullToRefreshBase.Mode mode) {
        PullToRefreshListView view = new PullToRefreshListView(activity, mode);
        view.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        activity.setContentView(view);
        // Layout comes before any drag because the pull logic needs the view's real size and
        // positions.
        layout(view);
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }
        });
        return view;
    }

    /**
     * Exact measure specs followed by layout give the view its 480 by 800 bounds immediately,
     * without waiting for a real layout pass.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /**
     * A drag is a DOWN at fromY, then 12 evenly spaced MOVEs 10 ms apart, then an UP at 200 ms,
     * all at x = 100. For 100 to 500, each step moves about 33.3 px.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 12; i++) {
            float y = fromY + (toY - fromY) * i / 12f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void wrapsAListViewThatHoldsTheAdapter() {
        PullToRefreshListView view = listView(PullToRefreshBase.Mode.BOTH);
        assertTrue(view.getRefreshableView() instanceof ListView);
        // the list's empty header row comes first, so item positions start at 1
        assertEquals(3, view.getRefreshableView().getAdapter().getCount());
        // getMode returns the same enum constant that was passed to the constructor.
        assertSame(PullToRefreshBase.Mode.BOTH, view.getMode());
    }

    @Test
    public void pullingDownFarEnoughCallsPullDownAndCompleteResets() {
        PullToRefreshListView view = listView(PullToRefreshBase.Mode.BOTH);
        // A 400 px drag down from near the top passes the pull threshold, so the down callback
        // fires once and the view enters the refreshing state.
        drag(view, 100, 500);
        assertEquals("[down]", calls.toString());
        assertTrue(view.isRefreshing());
        // 刷新中再拉不会再次通知
        drag(view, 100, 500);
        assertEquals("[down]", calls.toString());
        // Only onRefreshComplete leaves the refreshing state, and it does so without firing any
        // callback.
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());
    }

    @Test
    public void pullingUpAtTheEndCallsPullUp() {
        PullToRefreshListView view = listView(PullToRefreshBase.Mode.BOTH);
        // The list is short, so its end is already in view, and a 400 px drag upward counts as a
        // pull from the end, which also sets getCurrentMode.
        drag(view, 700, 300);
        assertEquals("[up]", calls.toString());
        assertSame(PullToRefreshBase.Mode.PULL_FROM_END, view.getCurrentMode());
    }

    @Test
    public void aShortPullDoesNothing() {
        PullToRefreshListView view = listView(PullToRefreshBase.Mode.BOTH);
        // Dragging only 50 px stays below the threshold, so no callback fires and the view does
        // not start refreshing.
        drag(view, 100, 150);
        assertTrue(calls.isEmpty());
        assertFalse(view.isRefreshing());
    }

    @Test
    public void modeDecidesWhichDirectionsRefresh() {
        PullToRefreshListView end = listView(PullToRefreshBase.Mode.PULL_FROM_END);
        // In PULL_FROM_END mode a downward drag is ignored, while the upward drag that follows
        // still fires.
        drag(end, 100, 500);
        assertTrue("pull-down ignored in PULL_FROM_END", calls.isEmpty());
        drag(end, 700, 300);
        assertEquals("[up]", calls.toString());

        // Cleared because the next views report into the same list.
        calls.clear();
        PullToRefreshListView start = listView(PullToRefreshBase.Mode.PULL_FROM_START);
        drag(start, 700, 300);
        assertTrue("pull-up ignored in PULL_FROM_START", calls.isEmpty());

        PullToRefreshListView disabled = listView(PullToRefreshBase.Mode.BOTH);
        // The mode is changed after construction, and DISABLED then blocks both directions.
        disabled.setMode(PullToRefreshBase.Mode.DISABLED);
        drag(disabled, 100, 500);
        drag(disabled, 700, 300);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void singleListenerIsCalledForBothDirectionsOnAScrollView() {
        // addView on the scroll wrapper puts the child inside the inner ScrollView, not beside it.
        PullToRefreshScrollView view = new PullToRefreshScrollView(activity);
        TextView content = new TextView(activity);
        content.setText("content");
        view.addView(content);
        assertSame("children go into the ScrollView", view.getRefreshableView(), content.getParent());
        view.setMode(PullToRefreshBase.Mode.BOTH);
        activity.setContentView(view);
        layout(view);
        // The single-method listener is used for both directions, and each completed pull records
        // "refresh".
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                calls.add("refresh");
            }
        });
        drag(view, 100, 500);
        // Refreshing has to end before the second drag, because a pull made while refreshing is
        // ignored, as the list test shows.
        view.onRefreshComplete();
        drag(view, 700, 300);
        assertEquals("[refresh, refresh]", calls.toString());
    }

    @Test
    public void expandableListViewIsWrapped() {
        // Built without a mode argument, the expandable list defaults to pulling from the start
        // only.
        PullToRefreshExpandableListView view = new PullToRefreshExpandableListView(activity);
        assertTrue(view.getRefreshableView() instanceof ExpandableListView);
        assertSame("default mode pulls from start", PullToRefreshBase.Mode.PULL_FROM_START, view.getMode());
    }
}
