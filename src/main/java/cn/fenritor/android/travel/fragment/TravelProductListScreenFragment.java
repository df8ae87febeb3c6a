/*
 * Drives the bottom bar of the product list: a sort picker, a theme picker and a link to browse
 * history. Both pickers use a CustomDialog built in onClick. A choice updates the bar label and
 * the remembered position, then passes on to TravelProductListActivity.refreshListSortWay or
 * infoFragment.changeScreenConditionRequest. Themes come from the route filter reply cached in
 * TravelCache, and the chosen theme travels through TravelCache.ztbh rather than as an argument.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.travel.activity.TravelBrowseHistoryActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.TripTheme;
import cn.fenritor.android.travel.response.GetTripBasicDataResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 线路列表底部：排序、主题筛选（取自缓存的线路筛选数据）、浏览历史
 */
public class TravelProductListScreenFragment extends BaseFragment implements View.OnClickListener {
    /**
     * SORT_NAMES and SORT_CODES are parallel: the name at index i sends code i, and the first,
     * recommended order, sends an empty code.
     */
    private static final String[] SORT_NAMES = {"推荐排序", "价格从低到高", "价格从高到低", "行程天数", "满意度"};
    private static final String[] SORT_CODES = {"", "1", "2", "3", "4"};

    @ViewInject(R.id.travel_product_list_screen_sort_tv)
    TextView sort_tv;
    @ViewInject(R.id.travel_product_list_screen_theme_tv)
    TextView theme_tv;
    @ViewInject(R.id.travel_product_list_screen_history_tv)
    TextView history_tv;

    /**
     * Positions preselected the next time each dialog opens; theme position 0 is 不限.
     */
    private int sortPosition;
    private int themePosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_product_list_screen_fragment, container, false);
        x.view().inject(this, view);
        sort_tv.setOnClickListener(this);
        theme_tv.setOnClickListener(this);
        history_tv.setOnClickListener(this);
        return view;
    }

    /**
     * Returns a new list on each call. It is empty when nothing is cached, when the cache holds
     * another type or when ztjh is null, and the dialog then offers only 不限.
     */
    private ArrayList<TripTheme> themes() {
        ArrayList<TripTheme> themes = new ArrayList<TripTheme>();
        if (TravelCache.getInstance().travelRouteScreenResponse instanceof GetTripBasicDataResponse
                && ((GetTripBasicDataResponse) TravelCache.getInstance().travelRouteScreenResponse).getZtjh() != null) {
            themes.addAll(((GetTripBasicDataResponse) TravelCache.getInstance().travelRouteScreenResponse).getZtjh());
        }
        return themes;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.travel_product_list_screen_history_tv) {
            startActivity(new Intent(getActivity(), TravelBrowseHistoryActivity.class));
            return;
        }
        final boolean isSort = v.getId() == R.id.travel_product_list_screen_sort_tv;
        final ArrayList<TripTheme> themes = themes();
        String[] items = SORT_NAMES;
        if (!isSort) {
            // The theme dialog has one more entry than themes: index 0 is 不限 and index i+1 is
            // themes[i], so themes A and B give 不限, A, B.
            items = new String[themes.size() + 1];
            items[0] = "不限";
            for (int i = 0; i < themes.size(); i++) {
                items[i + 1] = themes.get(i).getZtmc();
            }
        }
        // Final copy so that the click handler reads the same items the dialog shows.
        final String[] names = items;
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle(isSort ? "排序方式" : "选择主题");
        dialog.setType(1);
        dialog.setSingleItems(names, isSort ? sortPosition : themePosition, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                TravelProductListActivity activity = (TravelProductListActivity) getActivity();
                if (isSort) {
                    sortPosition = position;
                    SetViewUtils.setView(sort_tv, names[position]);
                    // The code is passed on, not the label.
                    activity.refreshListSortWay(SORT_CODES[position]);
                } else {
                    themePosition = position;
                    SetViewUtils.setView(theme_tv, 0 == position ? "主题" : names[position]);
                    // Removes the +1 offset: choosing index 2 from 不限, A, B stores B's ztbh, and
                    // 不限 stores null. The captured themes list is the one the dialog was built
                    // from, so the indexes line up.
                    TravelCache.getInstance().ztbh = 0 == position ? null : themes.get(position - 1).getZtbh();
                    // Called after ztbh is stored, because changeScreenConditionRequest reads it
                    // from TravelCache.
                    activity.infoFragment.changeScreenConditionRequest();
                }
            }
        });
        dialog.showDialogBottom();
    }
}
