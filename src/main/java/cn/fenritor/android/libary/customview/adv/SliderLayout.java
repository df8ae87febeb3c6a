/*
 * Hosts a ViewPager filled from a list of BaseSliderView objects, with a PagerIndicator laid over
 * its bottom edge, and advances pages on a timer. The sliders list feeds the adapter, the
 * indicator's count and the cycle conditions, so each change to it is followed by
 * notifyDataSetChanged and setCount. Auto-cycling is a chain of delayed posts of cycleRunnable on
 * a main-thread handler. scheduleCycle posts only when cycling is on, paging is not intercepted,
 * more than one slider exists and the view is attached. Touches, detaching and setting changes
 * cancel the pending post and then try to post it again.
 */
package cn.fenritor.android.libary.customview.adv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：横向翻页的图片（{@link BaseSliderView}），下方圆点指示当前页，可按 setDuration 的间隔自动翻页（到最后一页后回到第一页）。
 * setIntercept(true) 时（如只有一张图）不能翻页。
 */
public class SliderLayout extends RelativeLayout {

    /** 圆点的位置。 */
    public enum PresetIndicators {
        Center_Bottom,
        Right_Bottom,
        Left_Bottom
    }

    /** 翻页效果。 */
    public enum Transformer {
        Default
    }

    /**
     * Used as the first interval, and also whenever setDuration receives zero or a negative value.
     */
    private static final long DEFAULT_DURATION = 4000;

    private final SliderPager viewPager;
    private final PagerIndicator indicator;
    private final List<BaseSliderView> sliders = new ArrayList<BaseSliderView>();
    /**
     * Bound to the main looper, so cycleRunnable always runs on the UI thread where the ViewPager
     * may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration = DEFAULT_DURATION;
    private boolean autoCycle = true;
    /**
     * True while a cycleRunnable post is pending; scheduleCycle checks it so at most one post is
     * queued, and every removeCallbacks below is paired with resetting it.
     */
    private boolean cycling;
    private boolean intercept;

    private final Runnable cycleRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared first so that the scheduleCycle call at the end is allowed to post again.
            cycling = false;
            if (autoCycle && !intercept && sliders.size() > 1) {
                // Wraps to the first page: with 3 sliders and current item 2, next is (2 + 1) % 3
                // = 0, and that jump is made without animation because next is 0.
                int next = (viewPager.getCurrentItem() + 1) % sliders.size();
                viewPager.setCurrentItem(next, next != 0);
            }
            // Keeps the chain going; if any condition in scheduleCycle fails, for example
            // autoCycle off, one slider or detached, nothing is posted and cycling stops.
            scheduleCycle();
        }
    };

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page shows whatever view the slider returns for this call.
            View view = sliders.get(position).getView();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged,
            // so adding or clearing sliders always shows the current list.
            return POSITION_NONE;
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new SliderPager(context);
        viewPager.setAdapter(adapter);
        // The pager is added before the indicator, so the indicator is drawn on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new PagerIndicator(context);
        // The indicator learns of page changes only through this listener.
        viewPager.addOnPageChangeListener(indicator.pageListener());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        // 10dp converted to pixels and truncated; at density 3 this gives 30.
        lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        addView(indicator, lp);
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        adapter.notifyDataSetChanged();
        indicator.setCount(sliders.size());
        // Adding the second slider is what first lets scheduleCycle post, since it needs more than
        // one slider.
        scheduleCycle();
    }

    public void removeAllSliders() {
        sliders.clear();
        adapter.notifyDataSetChanged();
        // A post that is still pending runs once, does nothing with fewer than two sliders and
        // does not post again.
        indicator.setCount(0);
    }

    public int getSliderCount() {
        return sliders.size();
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    /** 自动翻页的间隔（毫秒）。 */
    public void setDuration(long duration) {
        this.duration = duration > 0 ? duration : DEFAULT_DURATION;
        // Cancels the pending post so the new interval counts from now.
        restartCycle();
    }

    public void startAutoCycle() {
        autoCycle = true;
        restartCycle();
    }

    public void stopAutoCycle() {
        autoCycle = false;
        handler.removeCallbacks(cycleRunnable);
        cycling = false;
    }

    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
        indicator.setIndicatorVisibility(visibility);
    }

    public void setPresetIndicator(PresetIndicators preset) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // Passing 0 removes each horizontal rule, so only the chosen one is left;
        // ALIGN_PARENT_BOTTOM from the constructor stays.
        lp.addRule(CENTER_HORIZONTAL, 0);
        lp.addRule(ALIGN_PARENT_RIGHT, 0);
        lp.addRule(ALIGN_PARENT_LEFT, 0);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        switch (preset) {
            case Right_Bottom:
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.rightMargin = margin;
                break;
            case Left_Bottom:
                lp.addRule(ALIGN_PARENT_LEFT);
                lp.leftMargin = margin;
                break;
            case Center_Bottom:
            default:
                lp.addRule(CENTER_HORIZONTAL);
                break;
        }
        indicator.setLayoutParams(lp);
    }

    /** 翻页效果（Default 为普通平移）。 */
    public void setPresetTransformer(Transformer transformer) {
        viewPager.setPageTransformer(false, null);
    }

    /** true：不能手动翻页，也不自动翻页。 */
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
        // SliderPager reads this flag in its touch methods.
        viewPager.pagingEnabled = !intercept;
    }

    private void restartCycle() {
        handler.removeCallbacks(cycleRunnable);
        cycling = false;
        scheduleCycle();
    }

    private void scheduleCycle() {
        // Every condition must hold. The cycling check stops a second post while one is already
        // queued.
        if (autoCycle && !cycling && !intercept && sliders.size() > 1 && isAttachedToWindowCompat()) {
            cycling = true;
            handler.postDelayed(cycleRunnable, duration);
        }
    }

    private boolean isAttachedToWindowCompat() {
        // The window token is non-null only while the view is attached.
        return getWindowToken() != null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before detaching so no page change runs while detached; onAttachedToWindow
        // starts the chain again.
        handler.removeCallbacks(cycleRunnable);
        cycling = false;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停自动翻页
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Pressing cancels the pending page change.
            handler.removeCallbacks(cycleRunnable);
            cycling = false;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // On release a fresh post waits a full duration again.
            scheduleCycle();
        }
        // The event is still passed on, so the pager and pages receive the touch as usual.
        return super.dispatchTouchEvent(ev);
    }

    /** 可禁止手动翻页的 ViewPager。 */
    static class SliderPager extends ViewPager {
        boolean pagingEnabled = true;

        SliderPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Returning false leaves the gesture with the child page views, so their clicks keep
            // working.
            return pagingEnabled && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!pagingEnabled) {
                // 仍把点击交给当前页
                return false;
            }
            return super.onTouchEvent(ev);
        }
    }
}
