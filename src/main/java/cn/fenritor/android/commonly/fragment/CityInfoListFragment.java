/*
 * Builds a sectioned city list with a letter bar and a search box inside CityListActivity, reading
 * the activity's model and type and the CURRENT_CITY / CURRENT_CITYS extras when the view is made.
 * initData fills the paired letters and groups lists from one of three city caches. Both adapters
 * read those lists and the searched list directly, so the lists must be refilled before
 * notifyDataSetChanged. Typing goes through search, which swaps the sectioned list for a flat
 * result list while the keyword is non-empty. A tap on either list goes to choose, which either
 * toggles the chosen list or returns the city and closes the activity.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTool;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.PinnedHeaderListView;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.SectionedBaseAdapter;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The list of CityListActivity, from the city database: flight cities (MODEL 0 and 4, gngj 1
 * domestic / 0 international), train stations (MODEL 1) or hotel cities (MODEL 2 hotel, 8 scenic
 * spots, 3 any product), hot cities first, then by letter, with a letter bar and a search. A tap
 * returns "cityContent" (result 100) and records it in the city history; with TYPE 1 taps tick
 * cities and the activity's 确定 returns them.
 */
public class CityInfoListFragment extends BaseFragment {
    @ViewInject(R.id.topview_hzl)
    View topview;
    @ViewInject(R.id.city_infolist_fragment_lv)
    PinnedHeaderListView listView;
    @ViewInject(R.id.city_infolist_fragment_sidrbar)
    ContactListSlidBar slidBar;
    @ViewInject(R.id.contact_list_fragment_index)
    TextView indexTv;
    @ViewInject(R.id.city_infolist_fragment_lv_real)
    LinearLayout listLayout;
    @ViewInject(R.id.city_infolist_fragment_search_lv)
    ListView searchLv;
    @ViewInject(R.id.city_infolist_fragment_search_edit)
    ClearEditText searchEdit;
    @ViewInject(R.id.city_infolist_fragment_lv_real_contenterrorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.city_infolist_fragment_lv_real_successlayout)
    View successLayout;

    /** Flight lists: 1 domestic, 0 international. */
    public int gngj = 1;
    /**
     * Copied from the activity when the view is made; it picks the cache in initData and search
     * and the history kind in choose.
     */
    private int model;
    /**
     * True when the activity's type is 1; then taps tick and untick cities instead of returning
     * one.
     */
    private boolean multi;
    /**
     * Code of the CURRENT_CITY extra; in single mode only the row with this code shows the tick,
     * and with no current city no row is ticked.
     */
    private String currentCode;
    /**
     * Section titles kept index-aligned with groups: letters.get(i) heads groups.get(i), and both
     * the slide bar and the letter jump rely on this pairing.
     */
    private final List<String> letters = new ArrayList<String>();
    private final List<List<CityContent>> groups = new ArrayList<List<CityContent>>();
    /**
     * Results of the current keyword; cleared on each search, so it is empty whenever the box is
     * blank.
     */
    private final List<CityContent> searched = new ArrayList<CityContent>();
    /**
     * Cities ticked in multi mode, seeded from CURRENT_CITYS; they are matched by city code, not
     * by object identity.
     */
    private final ArrayList<CityContent> chosen = new ArrayList<CityContent>();
    private SectionedBaseAdapter adapter;
    private BaseAdapter searchAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cityinfolistfragment_layout, container, false);
        x.view().inject(this, view);
        // The cast assumes the host is CityListActivity; any other host throws ClassCastException
        // here.
        CityListActivity activity = (CityListActivity) getActivity();
        model = activity.model;
        multi = activity.type == 1;
        Intent intent = activity.getIntent();
        CityContent current = (CityContent) intent.getSerializableExtra("CURRENT_CITY");
        currentCode = current == null ? null : current.getCityCode();
        @SuppressWarnings("unchecked")
        List<CityContent> currents = (List<CityContent>) intent.getSerializableExtra("CURRENT_CITYS");
        if (currents != null) {
            chosen.addAll(currents);
        }
        SetViewUtils.setVisible(topview, false);
        errorLayout.init(successLayout, 1);
        // Sections come straight from groups, so section counts and sizes change only after
        // initData refills the lists and notifies.
        adapter = new SectionedBaseAdapter() {
            @Override
            public int getSectionCount() {
                return groups.size();
            }

            @Override
            public int getCountForSection(int section) {
                return groups.get(section).size();
            }

            @Override
            public CityContent getItem(int section, int position) {
                return groups.get(section).get(position);
            }

            @Override
            public long getItemId(int section, int position) {
                return position;
            }

            @Override
            public View getItemView(int section, int position, View convertView, ViewGroup parent) {
                return cityRow(getItem(section, position), convertView);
            }

            @Override
            public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
                CommonViewHolder holder = CommonViewHolder.getCVH(convertView, getActivity(), R.layout.city_group_header_item);
                SetViewUtils.setView((TextView) holder.getView(R.id.city_group_header_item_tv), letters.get(section));
                return holder.convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The instanceof check skips any position whose item is not a city, so such taps
                // do nothing.
                Object city = adapter.getItem(position);
                if (city instanceof CityContent) {
                    choose((CityContent) city);
                }
            }
        });
        searchAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return searched.size();
            }

            @Override
            public CityContent getItem(int position) {
                return searched.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return cityRow(getItem(position), convertView);
            }
        };
        searchLv.setAdapter(searchAdapter);
        searchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                choose(searched.get(position));
            }
        });
        searchEdit.setHint("城市名/拼音/三字码");
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke repeats the cache query; trimming makes
                // a box holding only spaces count as empty and brings the letter list back.
                search(s.toString().trim());
            }
        });
        slidBar.setTextView(indexTv);
        slidBar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Flat list position: each earlier section adds its cities plus one header row.
                // With sections 热门 (10 cities), A (5) and B, touching B gives 10+1 + 5+1 = 17, the
                // row of B's header.
                int position = 0;
                for (int i = 0; i < letters.size(); i++) {
                    // startsWith lets the bar's one-character entry match its section key; the
                    // first match wins, and a letter with no section leaves the list where it is.
                    if (letters.get(i).startsWith(s)) {
                        listView.setSelection(position);
                        return;
                    }
                    position += groups.get(i).size() + 1;
                }
            }
        });
        initData();
        return view;
    }

    /** (Re)loads the lists, e.g. after the 国内/国际 switch. */
    public void initData() {
        // Before onCreateView the adapter is null and nothing loads; onCreateView calls this
        // itself once the views exist.
        if (adapter == null) {
            return;
        }
        letters.clear();
        groups.clear();
        Map<String, List<CityContent>> byLetter;
        List<CityContent> hot;
        if (model == 1) {
            byLetter = CacheTrainCityCompose.getInstance().getAllTrainCity();
            hot = CacheTrainCityCompose.getInstance().getHotTrainCity();
        } else if (model == 2 || model == 3 || model == 8) {
            CacheHotelCityCompose hotel = CacheHotelCityCompose.getInstance();
            // Hotel cities are loaded into the cache first when nothing is cached under the hotel
            // key.
            if (CacheTool.get(CacheTool.KindState.HOTEL_CITY, hotel.getCacheKey()) == null) {
                hotel.loadData();
            }
            byLetter = hotel.getAllHotelCity("1", CacheTool.KindState.HOTEL_CITY, productCode());
            hot = hotel.getHotHotelCity("1", CacheTool.KindState.HOTEL_CITY_HOT);
        } else {
            byLetter = CacheFlightCityCompose.getInstance().getAllFlightCity(String.valueOf(gngj));
            hot = CacheFlightCityCompose.getInstance().getHotFlightCity(String.valueOf(gngj));
        }
        // The hot group always comes first, titled 热门, and is left out when empty so no empty
        // section appears.
        if (!hot.isEmpty()) {
            letters.add("热门");
            groups.add(hot);
        }
        // Keys are sorted in natural String order, so sections run A to Z whatever order the map
        // returns them in.
        String[] keys = byLetter.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        for (String key : keys) {
            letters.add(key);
            groups.add(byLetter.get(key));
        }
        String[] bar = new String[letters.size()];
        // The bar shows only each key's first character, e.g. 热 for 热门.
        for (int i = 0; i < bar.length; i++) {
            bar[i] = letters.get(i).substring(0, 1);
        }
        slidBar.refreshSlidBarData(bar);
        adapter.notifyDataSetChanged();
        // With no hot cities and no lettered groups, the failure view replaces the list.
        if (groups.isEmpty()) {
            errorLayout.setFailViewShow("暂无城市数据");
        } else {
            errorLayout.setSuccessViewShow();
        }
        // Reapplies the current keyword so open search results match the newly loaded data, e.g.
        // after gngj changes.
        search(searchEdit.getTextTrim());
    }

    /** The order type code a hotel city must serve for this list (sycp); "" takes every city. */
    private String productCode() {
        // Model 3 and every model other than 2 and 8 get "" here.
        return model == 2 ? "03001" : model == 8 ? "08001" : "";
    }

    /**
     * Returns the live list, so ticks made after this call still show in it.
     */
    public ArrayList<CityContent> getChoosedCityList() {
        return chosen;
    }

    private void search(String keyword) {
        // Null or empty means not searching: the sectioned list, its layout and the letter bar
        // show, and the search list is hidden.
        boolean searching = keyword != null && !keyword.isEmpty();
        SetViewUtils.setVisible(listLayout, !searching);
        SetViewUtils.setVisible(listView, !searching);
        SetViewUtils.setVisible(slidBar, !searching);
        SetViewUtils.setVisible(searchLv, searching);
        searched.clear();
        if (searching) {
            if (model == 1) {
                searched.addAll(CacheTrainCityCompose.getInstance().searchCityByLike(keyword));
            } else if (model == 2 || model == 3 || model == 8) {
                searched.addAll(CacheHotelCityCompose.getInstance().searchCityByLike(keyword, "1"));
            } else {
                searched.addAll(CacheFlightCityCompose.getInstance().searchCityByLike(keyword, String.valueOf(gngj)));
            }
        }
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Both adapters share this row, so a city looks the same in sections and search results, with
     * its code on the sub line.
     */
    private View cityRow(CityContent city, View convertView) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, getActivity(), R.layout.common_choose_list_item);
        SetViewUtils.setView((TextView) holder.getView(R.id.common_choose_list_item_name), city.getCityName());
        SetViewUtils.setView((TextView) holder.getView(R.id.common_choose_list_item_sub), city.getCityCode());
        // Multi mode ticks any city in chosen; single mode ticks only the row whose code equals
        // currentCode, and a row with a null code is never ticked.
        boolean ticked = multi ? indexOf(city) >= 0 : city.getCityCode() != null && city.getCityCode().equals(currentCode);
        SetViewUtils.setVisible(holder.getView(R.id.common_choose_list_item_check), ticked);
        return holder.convertView;
    }

    /**
     * Linear scan returning the first index whose code equals the city's code, or -1; entries with
     * a null code never match.
     */
    private int indexOf(CityContent city) {
        for (int i = 0; i < chosen.size(); i++) {
            if (chosen.get(i).getCityCode() != null && chosen.get(i).getCityCode().equals(city.getCityCode())) {
                return i;
            }
        }
        return -1;
    }

    private void choose(CityContent city) {
        if (multi) {
            int index = indexOf(city);
            // A tap on a ticked city unticks it. Both adapters are refreshed so the tick changes
            // in whichever list is showing.
            if (index >= 0) {
                chosen.remove(index);
            } else {
                chosen.add(city);
            }
            adapter.notifyDataSetChanged();
            searchAdapter.notifyDataSetChanged();
            return;
        }
        // History kind: 1 for trains, 0 for flights (models 0 and 4), 2 for every other model.
        city.saveHistory(model == 1 ? 1 : model == 0 || model == 4 ? 0 : 2);
        // Result code 100 carries the city as extra cityContent, and the activity closes right
        // after.
        getActivity().setResult(100, new Intent().putExtra("cityContent", city));
        getActivity().finish();
    }
}
