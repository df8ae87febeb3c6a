/*
 * Tab strip variant whose tabs come from the pager's adapter when it implements CustomTabProvider.
 * createTab then returns an empty FrameLayout holder, and updateTabStyles, which the base class
 * calls after building tabs and on each page selection, fills every holder with the provider's
 * selected or unselected view. Each holder's tag records the state it last showed, so a holder is
 * refilled only when that state changes.
 */
package cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 标签可自定义的标签条：ViewPager 的 adapter 实现 {@link CustomTabProvider} 时，
 * 每个标签显示其提供的选中/未选中视图，切页时互换；否则按标题显示文字标签。
 */
public class CustomPagerSlidingTabStrip extends AdvancedPagerSlidingTabStrip {

    /** 提供标签的选中与未选中视图。 */
    public interface CustomTabProvider {
        View getSelectTabView(int position, View convertView);

        View getDisSelectTabView(int position, View convertView);
    }

    public CustomPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public CustomPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createTab(int position, PagerAdapter adapter) {
        if (adapter instanceof CustomTabProvider) {
            // The holder stays empty until updateTabStyles puts the provider's view into it.
            return new FrameLayout(getContext());
        }
        return super.createTab(position, adapter);
    }

    @Override
    protected void updateTabStyles() {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (!(adapter instanceof CustomTabProvider)) {
            super.updateTabStyles();
            return;
        }
        CustomTabProvider provider = (CustomTabProvider) adapter;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            if (!(tab instanceof FrameLayout)) {
                continue;
            }
            FrameLayout holder = (FrameLayout) tab;
            boolean selected = i == currentPosition;
            Object state = holder.getTag();
            // Skips holders already showing the right state; the child-count check makes a holder
            // that was left empty be filled again.
            if (state instanceof Boolean && (Boolean) state == selected && holder.getChildCount() > 0) {
                continue;
            }
            View old = holder.getChildCount() > 0 ? holder.getChildAt(0) : null;
            // The current child is passed as convertView so the provider can reuse it; if it
            // returns the same view, nothing is swapped.
            View content = selected ? provider.getSelectTabView(i, old) : provider.getDisSelectTabView(i, old);
            if (content != old) {
                holder.removeAllViews();
                if (content != null) {
                    // A view can have only one parent, and addView throws if the view still has
                    // one, so it is detached first.
                    if (content.getParent() instanceof ViewGroup) {
                        ((ViewGroup) content.getParent()).removeView(content);
                    }
                    holder.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                }
            }
            holder.setSelected(selected);
            holder.setTag(selected);
        }
    }
}
