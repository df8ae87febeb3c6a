/*
 * Drives the filter bar under the scenery list. Tapping the theme or sort label opens a bottom
 * single-choice CustomDialog. Picking an item updates that label, stores the chosen index, saves a
 * ScreenBean in TicketDataCache and asks the host activity's list fragment to reload. Both indexes
 * persist across dialogs, so the current choice is pre-selected, and each new ScreenBean combines
 * the latest theme and sort positions. The host must be a TicketNearSceneryActivity with
 * ticketNearSceneryFragment set.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.entity.ScreenBean;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 景点列表底部的筛选栏：按主题（门票首页取到的主题，第一项"不限"）和排序方式重新查询
 */
public class TicketNearSceneryFilterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These two arrays run in parallel: a sort position takes its label from SORT_NAMES and its
     * request value from SORT_CODES at the same index, so both must keep the same length and
     * order.
     */
    private static final String[] SORT_NAMES = {"默认排序", "价格从低到高", "价格从高到低", "评分从高到低"};
    private static final String[] SORT_CODES = {"", "1", "2", "3"};

    @ViewInject(R.id.ticket_near_scenery_filter_theme_tv)
    TextView theme_tv;
    @ViewInject(R.id.ticket_near_scenery_filter_sort_tv)
    TextView sort_tv;

    /**
     * Indexes of the last choice in the theme list and in the sort arrays; both start at 0, the
     * first entry.
     */
    private int themePosition;
    private int sortPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_near_scenery_filter_fragment, container, false);
        x.view().inject(this, view);
        theme_tv.setOnClickListener(this);
        sort_tv.setOnClickListener(this);
        return view;
    }

    private ArrayList<Theme> themes() {
        ArrayList<Theme> themes = TicketDataCache.getInstance().screenThemeData;
        // With no cached themes, a one-entry list is built so the dialog still has an item and the
        // index lookup in the click handler has an element to read.
        if (themes == null || themes.isEmpty()) {
            themes = new ArrayList<Theme>();
            themes.add(new Theme("", "不限", true));
        }
        return themes;
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the theme label is treated as the sort label.
        final boolean isTheme = v.getId() == R.id.ticket_near_scenery_filter_theme_tv;
        final ArrayList<Theme> themes = themes();
        String[] items = SORT_NAMES;
        if (isTheme) {
            items = new String[themes.size()];
            for (int i = 0; i < themes.size(); i++) {
                items[i] = themes.get(i).getZtmc();
            }
        }
        final String[] names = items;
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle(isTheme ? "选择主题" : "排序方式");
        dialog.setType(1);
        dialog.setSingleItems(names, isTheme ? themePosition : sortPosition, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isTheme) {
                    themePosition = position;
                    // Position 0 restores the generic label instead of showing the item's name.
                    // For example, 价格从低到高 at position 1 shows its own text, while 默认排序 at position
                    // 0 shows 排序.
                    SetViewUtils.setView(theme_tv, 0 == position ? "主题" : names[position]);
                } else {
                    sortPosition = position;
                    SetViewUtils.setView(sort_tv, 0 == position ? "排序" : names[position]);
                }
                dialog.dismiss();
                // themePosition is clamped to the last index of the list just rebuilt by themes(),
                // which re-reads the cache on every click and may now be shorter. A saved 5 with
                // three themes reads index 2.
                ScreenBean screenBean = new ScreenBean(themes.get(Math.min(themePosition, themes.size() - 1)).getZtbh(), SORT_CODES[sortPosition]);
                TicketDataCache.getInstance().setScreenBean(screenBean);
                ((TicketNearSceneryActivity) getActivity()).ticketNearSceneryFragment.setResultRequest(screenBean);
            }
        });
        dialog.showDialogBottom();
    }
}
