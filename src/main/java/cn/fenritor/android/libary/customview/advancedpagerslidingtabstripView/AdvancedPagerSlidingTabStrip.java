/*
 * Tab strip kept in step with a ViewPager. setViewPager registers a page listener and builds one
 * tab per adapter page, and the listener then drives the shared currentPosition and
 * currentPositionOffset fields. Scroll callbacks only update the offset and redraw, so the
 * underline slides between tabs, while a page selection also recolours the tabs and scrolls the
 * strip to centre the chosen one. onDraw reads the same two fields to place the underline, and
 * subclasses can change how tabs are built and styled through createTab and updateTabStyles.
 */
package cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.ui.wzdh.R;

/**
 * 与 ViewPager 联动的标签条：每页一个文字标签（取 PagerAdapter.getPageTitle），
 * 当前页标签高亮并在下方画指示线，点击标签切换到该页；标签总宽不足时平分宽度，超出时可横向滚动。
 */
public class AdvancedPagerSlidingTabStrip extends HorizontalScrollView {
    protected final LinearLayout tabsContainer;
    protected ViewPager pager;
    protected int currentPosition;
    /**
     * Fraction from 0 to 1 of the way from currentPosition toward the next page; onDraw uses it to
     * place the underline between two tabs.
     */
    protected float currentPositionOffset;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called many times during a swipe; only the underline moves here, while tab colours
            // wait for onPageSelected.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Reset so the underline sits fully under the selected tab.
            currentPositionOffset = 0;
            updateTabStyles();
            scrollToChild(position);
            invalidate();
        }
    };

    public AdvancedPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the strip's width, so weight-shared tabs fill it when
        // their content is narrower.
        setFillViewport(true);
        // A scroll view skips onDraw by default; without this the underline is never drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        tabPadding = dp(12);
        indicatorPaint.setColor(getResources().getColor(R.color.indicator_blue));
    }

    public void setViewPager(ViewPager pager) {
        // Removing the listener from the old pager stops its scrolling from moving this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        // The pager must already have its adapter, because tabs are built from it.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(pageListener);
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    /** 按 ViewPager 的页重建标签。 */
    public void notifyDataSetChanged() {
        // Old tabs are removed even when there is no pager or adapter, which leaves an empty
        // strip.
        tabsContainer.removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = createTab(i, adapter);
            // Copied into a final for the click listener; clicking asks the pager for that page,
            // and the pager's onPageSelected callback then restyles the tabs when the page
            // changes.
            final int position = i;
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives each tab an equal share once the row is stretched to
            // the strip width.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Clamps to the last tab: item 5 with 3 pages gives 2, and an empty adapter gives 0.
        currentPosition = Math.min(pager.getCurrentItem(), Math.max(0, count - 1));
        updateTabStyles();
        requestLayout();
        invalidate();
    }

    protected View createTab(int position, PagerAdapter adapter) {
        TextView tab = new TextView(getContext());
        CharSequence title = adapter.getPageTitle(position);
        // A null title is shown as empty text.
        tab.setText(title == null ? "" : title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        return tab;
    }

    /** 当前页的标签高亮。 */
    protected void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            // The selected state lets selector drawables in tabs follow the current page.
            v.setSelected(i == currentPosition);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(getResources().getColor(
                        i == currentPosition ? R.color.indicator_blue : R.color.text_dark_gray));
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private void scrollToChild(int position) {
        View child = tabsContainer.getChildAt(position);
        if (child != null) {
            // Centres the tab: with left 400, width 100 and strip width 300 it scrolls to 400 -
            // (300 - 100) / 2 = 300; negative results clamp to 0.
            smoothScrollTo(Math.max(0, child.getLeft() - (getWidth() - child.getWidth()) / 2), 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null when the position has no tab, for example with no tabs at all,
        // and then nothing is drawn.
        View current = tabsContainer.getChildAt(currentPosition);
        if (isInEditMode() || current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Blends toward the next tab: current 0 to 100, next 100 to 220 and offset 0.25 give left
        // 25 and right 130.
        if (currentPositionOffset > 0f && next != null) {
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        // A stripe indicatorHeight pixels tall along the strip's bottom edge.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    protected int dp(float value) {
        // Result is truncated toward zero; 2dp at density 1.5 gives 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
