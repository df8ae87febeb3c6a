/*
 * Horizontal row of single-selection text tabs, added one at a time through the addTextTab
 * overloads. Each tab is a vertical layout holding the text and an optional indicator line or
 * image, optionally followed by a divider view, and its Tab record keeps these views with its
 * colour and backgrounds. Style fields set by the six-argument addTextTab are copied into every
 * later tab, and refreshTabs repaints all tabs from currentPosition after each add or selection
 * change. A tab click selects the tab first and then calls the listener given to
 * setOnClickListener.
 */
package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.fenritor.vip.ui.wzdh.R;

/**
 * 一排文字标签（如“待审批/已审批”）：点击标签选中它并通知 {@link #setOnClickListener} 设置的监听，
 * 之后可用 {@link #getCurrentPosition()} 取得选中的位置；选中的标签文字高亮，下方显示指示线或指示图。
 */
public class ToolButton extends LinearLayout {

    /**
     * Per-tab views and style, copied when the tab is added so later style changes don't alter it.
     */
    private static class Tab {
        LinearLayout layout;
        TextView text;
        View indicator;
        View divider;
        int selectedColor;
        int selectedBg;
        /**
         * Background resources for the text; 0 means no background is set.
         */
        int unselectedBg;
    }

    private final List<Tab> tabs = new ArrayList<Tab>();
    /**
     * Starts at 0, so the first tab added is shown as selected.
     */
    private int currentPosition;
    /**
     * Kept here instead of on this view, so it is called only for tab clicks.
     */
    private OnClickListener onClickListener;
    private boolean textWrapContent;

    /** 以下样式由 6 个参数的 addTextTab 设置，之后添加的标签沿用 */
    private boolean showIndicatorLine = true;
    private int selectedTextColor;
    private int selectedBgRes;
    private int unselectedBgRes;
    private boolean showDivider = true;

    public ToolButton(Context context) {
        super(context);
        init();
    }

    public ToolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        selectedTextColor = getResources().getColor(R.color.toolbuttom_text_color);
    }

    public void addTextTab(String text) {
        // Uses the current sticky colour and divider setting.
        addTab(text, selectedTextColor, showDivider, null);
    }

    /** 添加标签，选中时文字和指示线使用 colorRes 颜色。 */
    public void addTextTab(String text, int colorRes) {
        // The colour applies only to this tab; the sticky colour is unchanged.
        addTab(text, getResources().getColor(colorRes), showDivider, null);
    }

    /** 添加标签；showDivider 为 false 时该标签后面不画分隔线。 */
    public void addTextTab(String text, boolean showDivider) {
        // The divider choice applies only to this tab and is not stored.
        addTab(text, selectedTextColor, showDivider, null);
    }

    /**
     * 设置标签样式并添加标签：showIndicatorLine 是否显示选中指示线，selectedTextColor 选中文字颜色，
     * selectedBgRes / unselectedBgRes 选中与未选中时的背景，showDivider 是否画分隔线；之后添加的标签沿用此样式。
     */
    public void addTextTab(String text, boolean showIndicatorLine, int selectedTextColor, int selectedBgRes,
                           int unselectedBgRes, boolean showDivider) {
        this.showIndicatorLine = showIndicatorLine;
        // A colour value, not a resource id, since it is stored and applied directly; later tabs
        // keep it.
        this.selectedTextColor = selectedTextColor;
        this.selectedBgRes = selectedBgRes;
        this.unselectedBgRes = unselectedBgRes;
        this.showDivider = showDivider;
        addTab(text, selectedTextColor, showDivider, null);
    }

    /** 添加标签，选中时文字下方显示 imgRes 图片。 */
    public void addTextTabImageIndi(String text, int imgRes) {
        // The image takes the place of the indicator line for this tab.
        ImageView img = new ImageView(getContext());
        img.setImageResource(imgRes);
        addTab(text, selectedTextColor, showDivider, img);
    }

    private void addTab(String text, int selectedColor, boolean divider, View indicatorView) {
        // The previous tab's divider is shown only now that a tab follows it, so dividers sit
        // between tabs and never after the last one.
        if (!tabs.isEmpty()) {
            Tab last = tabs.get(tabs.size() - 1);
            if (last.divider != null) {
                last.divider.setVisibility(View.VISIBLE);
            }
        }
        final Tab tab = new Tab();
        tab.selectedColor = selectedColor;
        tab.selectedBg = selectedBgRes;
        tab.unselectedBg = unselectedBgRes;
        tab.layout = new LinearLayout(getContext());
        tab.layout.setOrientation(LinearLayout.VERTICAL);
        tab.layout.setGravity(Gravity.CENTER);
        tab.text = new TextView(getContext());
        tab.text.setText(text);
        tab.text.setGravity(Gravity.CENTER);
        tab.text.setSingleLine();
        tab.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = dp(10);
        tab.text.setPadding(dp(12), pad, dp(12), pad);
        tab.layout.addView(tab.text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (indicatorView != null) {
            tab.indicator = indicatorView;
            tab.layout.addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        } else if (showIndicatorLine) {
            tab.indicator = new View(getContext());
            tab.indicator.setBackgroundColor(selectedColor);
            tab.layout.addView(tab.indicator, new LayoutParams(dp(40), dp(2)));
        }
        // The index this tab will have: adding a third tab captures 2.
        final int position = tabs.size();
        tab.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected before the listener runs, so getCurrentPosition already returns this
                // tab.
                setCurrentItem(position);
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        tabs.add(tab);
        // Width follows the textWrapContent setting at the moment of adding.
        addView(tab.layout, tabLayoutParams());
        if (divider) {
            tab.divider = new View(getContext());
            tab.divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
            LayoutParams lp = new LayoutParams(1, dp(16));
            lp.gravity = Gravity.CENTER_VERTICAL;
            // 最后一个标签后面的分隔线在添加下一个标签时才显示
            tab.divider.setVisibility(View.GONE);
            addView(tab.divider, lp);
        }
        refreshTabs();
    }

    private LayoutParams tabLayoutParams() {
        // 高度按内容：本视图为 wrap_content 时不会被分隔线之类撑高或压扁
        return textWrapContent ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
    }

    /** true：标签按文字宽度排列；false：标签平分宽度。 */
    public void setTextWarpContent(boolean wrap) {
        this.textWrapContent = wrap;
        for (Tab tab : tabs) {
            // New layout params for existing tabs; dividers keep theirs.
            tab.layout.setLayoutParams(tabLayoutParams());
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** 选中第 position 个标签（不通知点击监听）。 */
    public void setCurrentItem(int position) {
        // Out-of-range positions are ignored and leave the selection unchanged.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        currentPosition = position;
        refreshTabs();
    }

    public void setTabText(int position, String text) {
        // Out-of-range positions are ignored.
        if (position >= 0 && position < tabs.size()) {
            tabs.get(position).text.setText(text);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** 点击标签时调用（此时 getCurrentPosition 已是被点击的标签）。 */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // Not passed to the superclass, so this view itself never reports a click.
        this.onClickListener = l;
    }

    private void refreshTabs() {
        int normal = getResources().getColor(R.color.text_dark_gray);
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            boolean selected = i == currentPosition;
            tab.layout.setSelected(selected);
            tab.text.setTextColor(selected ? tab.selectedColor : normal);
            int bg = selected ? tab.selectedBg : tab.unselectedBg;
            // A zero resource leaves the text's current background as it is.
            if (bg != 0) {
                tab.text.setBackgroundResource(bg);
            }
            if (tab.indicator != null) {
                // INVISIBLE rather than GONE keeps the indicator's space, so the text does not
                // shift when selection changes.
                tab.indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    private int dp(float value) {
        // Truncated toward zero, as in the other views' dp helpers.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
