/*
 * Shows every TripTheme from the cached screen data as a toggle grid and keeps the chosen theme
 * numbers in TravelCache. onCreateView loads the themes and marks those whose ztbh appears in
 * TravelCache.ztbh. Taps flip a theme's check flag and redraw. The cache field changes only when
 * cacheThemeNumber is called.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.travel.entity.TripTheme;
import cn.fenritor.android.travel.response.GetTripBasicDataResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang.StringUtils;

/**
 * 全部旅游主题（取自缓存的线路筛选数据），可多选；已选的主题（TravelCache.ztbh）预先选中
 */
public class TravelAllThemeFragment extends BaseFragment {
    /**
     * Holds the same TripTheme objects as the cached response, so setting check here also changes
     * them in the cache.
     */
    private final ArrayList<TripTheme> themes = new ArrayList<TripTheme>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.travel_all_theme_fragment, container, false);
        // instanceof is false for null, so with no cached data of this type the grid stays empty.
        if (TravelCache.getInstance().travelRouteScreenResponse instanceof GetTripBasicDataResponse) {
            ArrayList<TripTheme> all = ((GetTripBasicDataResponse) TravelCache.getInstance().travelRouteScreenResponse).getZtjh();
            if (all != null) {
                themes.addAll(all);
            }
        }
        String chosen = TravelCache.getInstance().ztbh;
        for (TripTheme theme : themes) {
            // Exact item match after splitting: with "3,12", ztbh 12 and 3 are checked but 1 is
            // not; a blank chosen value unchecks all.
            theme.setCheck(StringUtils.isNotBlank(chosen) && Arrays.asList(chosen.split(",")).contains(theme.getZtbh()));
        }
        final ArrayAdapter<TripTheme> adapter = new ArrayAdapter<TripTheme>(getActivity(), R.layout.travel_keyword_item, themes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView name = (TextView) (convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.travel_keyword_item, parent, false));
                name.setText(getItem(position).getZtmc());
                name.setBackgroundResource(getItem(position).isCheck() ? R.color.topview_bg : R.color.white);
                return name;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                themes.get(position).setCheck(!themes.get(position).isCheck());
                // Redraw so the background set in getView follows the new flag.
                adapter.notifyDataSetChanged();
            }
        });
        return grid;
    }

    /** 把选中的主题编号（逗号分隔）记到 TravelCache.ztbh；一个没选时为 null */
    public void cacheThemeNumber() {
        StringBuilder sb = new StringBuilder();
        for (TripTheme theme : themes) {
            if (theme.isCheck()) {
                // A comma goes only between items, so checking 3 then 12 gives "3,12".
                sb.append(sb.length() > 0 ? "," : "").append(theme.getZtbh());
            }
        }
        // Null when nothing is checked, which onCreateView reads back as no selection.
        TravelCache.getInstance().ztbh = sb.length() > 0 ? sb.toString() : null;
    }
}
