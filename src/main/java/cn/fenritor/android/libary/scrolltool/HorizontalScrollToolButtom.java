/*
 * Builds a two-part widget in code: a horizontally scrollable row of text tabs over a ViewPager,
 * both hidden until content is supplied. Tab clicks, page swipes and setCurrentItem all go through
 * selectTab, which stores currentPosition, restyles every tab and scrolls the chosen one into
 * view. Page changes arrive through pageListener, which keeps pagePosition and fires the callbacks
 * only when the page really moved. Tab widths come from applyTabWidths, which runs again when tabs
 * are rebuilt, when columnNum changes and after the view's width changes. Without an adapter, tab
 * clicks select and notify directly.
 */
package cn.fenritor.android.libary.scrolltool;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.fenritor.android.hotel.adapter.HotelSearchFragmentAdapter;
import cn.fenritor.android.libary.customview.ViewIdGenerator;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 选项卡 + 页面：上面一排标签（选中的标签高亮，下方有指示线），下面是与之联动的 ViewPager（{@link #getBottomView()}）。
 * 点击标签切到对应页，滑动页面时选中对应标签，并通知 {@link OnPageChangeCallBack} / {@link OnClickItem}。
 * 也可只用标签（{@link #initToolButton}）：此时没有页面，点击标签只通知传入的监听，监听收到的标签视图 id 即标签下标。
 */
public class HorizontalScrollToolButtom extends LinearLayout {

    /** 选中的标签变化时调用（oldPos 原来的位置，newPos 新的位置）。 */
    public interface OnClickItem {
        void onClick(int oldPos, int newPos);
    }

    /** 页面切换时调用。 */
    public interface OnPageChangeCallBack {
        void onChange(int oldPos, int newPos);
    }

    /**
     * Horizontal scroller that holds tabContainer; it is hidden while there are no tabs or
     * toolButtonShow is false.
     */
    private final HorizontalScrollView tabScroll;
    /**
     * Each child is one tab column, and child i matches tabViews[i] and lineViews[i]; scrollToTab
     * and applyTabWidths rely on this shared order.
     */
    private final LinearLayout tabContainer;
    private final ViewPagerForScrollView viewPager;
    private final List<TextView> tabViews = new ArrayList<TextView>();
    private final List<View> lineViews = new ArrayList<View>();

    /**
     * Index of the highlighted tab, which refreshTabStyles compares against each tab's index.
     */
    private int currentPosition;
    /** 页面当前所在的位置（与标签分开记录，页面切换时据此通知回调） */
    private int pagePosition;
    /**
     * Start position used by setAdapter and by the two-argument setNoScrollAdapger, so it has to
     * be set before either is called.
     */
    private int defaultCurrent;
    /**
     * Tabs per screen width; 0 or fewer tabs than this means the tabs share the width equally.
     */
    private int columnNum;
    /**
     * Indicator height in pixels, applied to lines built later by buildTabs and to existing ones
     * by setLineHeight.
     */
    private int lineHeight;
    private boolean lineShow = true;
    private boolean toolButtonShow = true;
    private View.OnClickListener tabClickListener;
    private OnPageChangeCallBack pageChangeCallBack;
    private OnClickItem onClickItem;

    /**
     * Records the old page before overwriting pagePosition, so notifyChange gets the pair (old,
     * new) and skips it when they are equal.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            int old = pagePosition;
            pagePosition = position;
            selectTab(position);
            notifyChange(old, position);
        }
    };

    public HorizontalScrollToolButtom(Context context) {
        this(context, null);
    }

    public HorizontalScrollToolButtom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        lineHeight = dp(2);
        // fillViewport stretches the inner row to at least the scroller's width, so weighted tabs
        // spread across the whole bar.
        tabScroll = new HorizontalScrollView(context);
        tabScroll.setHorizontalScrollBarEnabled(false);
        tabScroll.setFillViewport(true);
        tabScroll.setBackgroundColor(getResources().getColor(R.color.white));
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabScroll.addView(tabContainer, new HorizontalScrollView.LayoutParams(HorizontalScrollView.LayoutParams.MATCH_PARENT,
                HorizontalScrollView.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPagerForScrollView(context);
        // FragmentPagerAdapter 要求页面容器有唯一的 id
        viewPager.setId(ViewIdGenerator.generateViewId());
        viewPager.addOnPageChangeListener(pageListener);
        super.addView(tabScroll, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the pager take all height left under the tab bar.
        super.addView(viewPager, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        // Both parts stay GONE until tabs or pages are set, so an empty widget takes no space.
        viewPager.setVisibility(View.GONE);
        tabScroll.setVisibility(View.GONE);
    }

    /** 下方的页面。 */
    public ViewPagerForScrollView getBottomView() {
        return viewPager;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    // ------------------------------------------------------------ 标签 + 页面

    public void setNoScrollAdapger(List<String> titles, PagerAdapter adapter) {
        setNoScrollAdapger(titles, adapter, defaultCurrent, null);
    }

    public void setNoScrollAdapger(List<String> titles, PagerAdapter adapter, int current) {
        setNoScrollAdapger(titles, adapter, current, null);
    }

    /**
     * 设置标签和页面，选中第 current 个。listener 不为空时点击标签只调用它（标签视图的 id 为其下标），
     * 由调用方自己切换；为空时点击标签切到对应页。
     */
    public void setNoScrollAdapger(List<String> titles, PagerAdapter adapter, int current, View.OnClickListener listener) {
        // A non-null listener takes over tab clicks (see onTabClick), so the pager does not follow
        // clicks by itself.
        this.tabClickListener = listener;
        buildTabs(titles);
        viewPager.setAdapter(adapter);
        viewPager.setVisibility(View.VISIBLE);
        int count = adapter == null ? 0 : adapter.getCount();
        // Clamps the start page into the adapter's range: with 3 pages, current 5 gives 2 and
        // current -1 gives 0; an empty or null adapter gives 0.
        int position = count == 0 ? 0 : Math.max(0, Math.min(current, count - 1));
        currentPosition = position;
        // Both positions are set before the pager moves, so the onPageSelected this may trigger
        // sees old == new and no callback fires for the initial selection.
        pagePosition = position;
        viewPager.setCurrentItem(position, false);
        refreshTabStyles();
    }

    /** 用标题和页面（Fragment）列表设置标签和页面，选中 {@link #setDefaultCurrent(int)} 设置的位置。 */
    public void setAdapter(HotelSearchFragmentAdapter adapter) {
        final List<String> titles = adapter.getTitles();
        final List<Fragment> fragments = adapter.getFragments();
        // The view's context must be a FragmentActivity, otherwise this cast throws.
        FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
        PagerAdapter pagerAdapter = new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter uses the item id to look for a fragment it already added,
                // so keying by the fragment object instead of its position makes a new list with
                // other fragments at the same positions get those fragments.
                return System.identityHashCode(fragments.get(position));
            }
        };
        setNoScrollAdapger(titles, pagerAdapter, defaultCurrent, null);
    }

    /** 去掉所有标签和页面。 */
    public void clearNoScrollAllData() {
        // Removes pages and tabs and resets both positions to 0; visibility and listeners are left
        // as they are.
        viewPager.setAdapter(null);
        tabContainer.removeAllViews();
        tabViews.clear();
        lineViews.clear();
        currentPosition = 0;
        pagePosition = 0;
    }

    /** 选中第 position 个标签并切到该页（有页面时）。 */
    public void setCurrentItem(int position) {
        // Negative positions are ignored, and so are positions past the last tab; with no tabs any
        // non-negative position passes through to the pager.
        if (position < 0 || (!tabViews.isEmpty() && position >= tabViews.size())) {
            return;
        }
        selectTab(position);
        // If the pager moves, onPageSelected selects the tab again and fires the callbacks; the
        // tab is selected first so it is highlighted even when there are no pages.
        setCurrentPage(position);
    }

    /** 切到第 position 页。 */
    public void setCurrentPage(int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        // Out-of-range positions and the page already shown are ignored, so this is a no-op
        // without an adapter.
        if (adapter != null && position >= 0 && position < adapter.getCount() && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    /** 设置标签和页面之前调用：初始选中的位置。 */
    public void setDefaultCurrent(int position) {
        this.defaultCurrent = position;
    }

    public void setPageChangeCallBack(OnPageChangeCallBack callBack) {
        this.pageChangeCallBack = callBack;
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    // ------------------------------------------------------------ 只有标签

    /** 只有一排标签（不带页面）：点击标签选中它并调用 listener，listener 收到的视图 id 即标签下标。 */
    public void initToolButton(List<String> titles, View.OnClickListener listener) {
        this.tabClickListener = listener;
        // Only hides the pager; currentPosition returns to 0, so the first tab is highlighted
        // without any callback firing.
        viewPager.setVisibility(View.GONE);
        buildTabs(titles);
        currentPosition = 0;
        refreshTabStyles();
    }

    // ------------------------------------------------------------ 样式

    /** 一屏显示的标签数；标签多于此数时可横向滚动。 */
    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
        // Relayouts the existing tabs at once; later buildTabs calls use the new value too.
        applyTabWidths();
    }

    /** 指示线高度（像素）。 */
    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        // Only existing lines are resized here; lines built later take their height from the
        // field.
        for (View line : lineViews) {
            ViewGroup.LayoutParams lp = line.getLayoutParams();
            lp.height = lineHeight;
            line.setLayoutParams(lp);
        }
    }

    public void setLineShow(boolean lineShow) {
        this.lineShow = lineShow;
        refreshTabStyles();
    }

    /** 修改第 index 个标签的文字。 */
    public void setTitelShowByIndex(int index, String title) {
        if (index >= 0 && index < tabViews.size()) {
            tabViews.get(index).setText(title);
        }
    }

    /** 是否显示标签栏。 */
    public void setToolButtonIsShow(boolean show) {
        this.toolButtonShow = show;
        // Same rule as in buildTabs, so the flag holds across rebuilds and an empty tab row never
        // shows.
        tabScroll.setVisibility(show && !tabViews.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // ------------------------------------------------------------ 内部

    private void buildTabs(List<String> titles) {
        // Rebuilds from scratch: all old tabs, texts and lines are dropped before the new ones are
        // made, which keeps the three collections index-aligned.
        tabContainer.removeAllViews();
        tabViews.clear();
        lineViews.clear();
        if (titles != null) {
            for (int i = 0; i < titles.size(); i++) {
                final int index = i;
                LinearLayout tab = new LinearLayout(getContext());
                tab.setOrientation(LinearLayout.VERTICAL);
                tab.setGravity(Gravity.CENTER_HORIZONTAL);
                TextView text = new TextView(getContext());
                // The text view's id is its index, which is how a click listener passed in learns
                // which tab was hit.
                text.setId(index);
                text.setText(titles.get(i));
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                text.setPadding(dp(12), dp(12), dp(12), dp(10));
                text.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTabClick(index, v);
                    }
                });
                View line = new View(getContext());
                line.setBackgroundColor(getResources().getColor(R.color.toolbuttom_text_color));
                tab.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                // Each line starts at the current lineHeight; refreshTabStyles decides whether it
                // is shown.
                tab.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight));
                // Width 0 with weight 1 shares the row equally; applyTabWidths may switch this to
                // a fixed width once columnNum and the view width are known.
                tabContainer.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
                tabViews.add(text);
                lineViews.add(line);
            }
        }
        tabScroll.setVisibility(toolButtonShow && !tabViews.isEmpty() ? View.VISIBLE : View.GONE);
        applyTabWidths();
    }

    private void onTabClick(int index, View tabView) {
        // With no adapter the tab is selected and notified here, since no page change will do it;
        // with pages, the notification comes from pageListener instead.
        boolean hasPages = viewPager.getAdapter() != null;
        if (!hasPages) {
            int old = currentPosition;
            selectTab(index);
            notifyChange(old, index);
        }
        // With pages and a listener, only the listener runs and the tab and page stay as they are
        // until the caller moves them.
        if (tabClickListener != null) {
            // 有页面时由调用方自己切换（标签视图 id 即下标）
            tabClickListener.onClick(tabView);
        } else if (hasPages) {
            // With pages and no listener, the tab is highlighted now and the pager then moves, and
            // pageListener sends the callbacks.
            selectTab(index);
            setCurrentPage(index);
        }
    }

    /** 选中标签（高亮并滚到可见处）。 */
    private void selectTab(int position) {
        currentPosition = position;
        refreshTabStyles();
        scrollToTab(position);
    }

    private void notifyChange(int old, int position) {
        // Equal positions mean nothing changed, so neither callback fires; otherwise the page
        // callback runs before the click callback.
        if (old == position) {
            return;
        }
        if (pageChangeCallBack != null) {
            pageChangeCallBack.onChange(old, position);
        }
        if (onClickItem != null) {
            onClickItem.onClick(old, position);
        }
    }

    private void refreshTabStyles() {
        int selectedColor = getResources().getColor(R.color.toolbuttom_text_color);
        int normalColor = getResources().getColor(R.color.text_dark_gray);
        for (int i = 0; i < tabViews.size(); i++) {
            boolean selected = i == currentPosition;
            tabViews.get(i).setTextColor(selected ? selectedColor : normalColor);
            tabViews.get(i).setSelected(selected);
            // The hidden line is INVISIBLE rather than GONE so it keeps its height, and tabs do
            // not change height as the selection moves.
            lineViews.get(i).setVisibility(selected && lineShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void scrollToTab(int position) {
        if (position >= 0 && position < tabContainer.getChildCount()) {
            View tab = tabContainer.getChildAt(position);
            // Centers the tab in the scroller: with scroller width 1080, tab width 270 and tab
            // left 810, it scrolls to 810 - (1080 - 270) / 2 = 405; tabs near the start would give
            // a negative value, so it is clamped to 0.
            tabScroll.smoothScrollTo(Math.max(0, tab.getLeft() - (tabScroll.getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // Posted so the layout-params change runs after the current layout pass and requests a
            // fresh one with the new width.
            post(new Runnable() {
                @Override
                public void run() {
                    applyTabWidths();
                }
            });
        }
    }

    /** 标签数不超过一屏的列数时平分宽度，否则每个标签宽为一列，可横向滚动。 */
    private void applyTabWidths() {
        int count = tabContainer.getChildCount();
        int width = getWidth();
        if (count == 0) {
            return;
        }
        // Scrolling mode needs a positive columnNum, more tabs than columns, and a measured width;
        // before the first layout the width is 0, so the tabs stay weighted until onSizeChanged
        // runs this again.
        boolean scroll = columnNum > 0 && count > columnNum && width > 0;
        for (int i = 0; i < count; i++) {
            View tab = tabContainer.getChildAt(i);
            LayoutParams lp = (LayoutParams) tab.getLayoutParams();
            // Example: width 1080, columnNum 4 and 6 tabs give 270 px each, a 1620 px row that
            // scrolls; with 3 tabs each tab gets weight 1, a third of the width.
            int w = scroll ? width / columnNum : 0;
            float weight = scroll ? 0 : 1.0f;
            // Params are only reset when they differ, so repeated calls do not request needless
            // layouts.
            if (lp.width != w || lp.weight != weight) {
                lp.width = w;
                lp.weight = weight;
                tab.setLayoutParams(lp);
            }
        }
    }

    /**
     * Converts dp to whole pixels, dropping any fraction: 12 dp at density 3 gives 36.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
