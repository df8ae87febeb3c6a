/*
 * Shows one row per trip date, following the map's insertion order. Each row holds a nested list
 * whose adapter is built anew on every bind from that date's trips. setMap keeps the given map and
 * copies its keys into dates; update is setMap plus a refresh.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MembercentMyTravelTravelinfos;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One row per trip date (the map's keys, in their order); each row lists that day's trips with
 * MemebrcentMyTravelAdapter.
 */
public class MembercentMyTravalDateAdapter extends BaseAdapter {
    private Context context;
    private List<String> dates = new ArrayList<String>();
    /**
     * Held by reference; the rows follow this map's keys as they were when setMap last ran.
     */
    private LinkedHashMap<String, List<MembercentMyTravelTravelinfos>> map;

    public MembercentMyTravalDateAdapter(Context context, LinkedHashMap<String, List<MembercentMyTravelTravelinfos>> map) {
        this.context = context;
        setMap(map);
    }

    private void setMap(LinkedHashMap<String, List<MembercentMyTravelTravelinfos>> map) {
        // Null becomes an empty map, so getCount returns 0.
        this.map = map == null ? new LinkedHashMap<String, List<MembercentMyTravelTravelinfos>>() : map;
        dates = new ArrayList<String>();
        // LinkedHashMap iterates in insertion order, so rows appear in the order the caller added
        // the dates.
        for (Map.Entry<String, List<MembercentMyTravelTravelinfos>> entry : this.map.entrySet()) {
            dates.add(entry.getKey());
        }
    }

    /**
     * Shows the given groups (the caller keeps the accumulated map).
     */
    public void update(LinkedHashMap<String, List<MembercentMyTravelTravelinfos>> map) {
        setMap(map);
        notifyDataSetChanged();
    }

    /** The number of dates shown. */
    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public List<MembercentMyTravelTravelinfos> getItem(int position) {
        // Can be null when a date maps to null; getView handles that below.
        return map.get(dates.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_new_mytravel_date_item);
        TextView date_tv = holder.getView(R.id.membercent_mytravel_date_tv);
        TextView city_tv = holder.getView(R.id.membercent_mytravel_city_tv);
        ListViewForScrollView listView = holder.getView(R.id.membercent_mytravel_listview);
        List<MembercentMyTravelTravelinfos> trips = getItem(position);
        SetViewUtils.setView(date_tv, dates.get(position));
        // A null list counts as 0, so three trips give "3个行程" and a null entry gives "0个行程".
        SetViewUtils.setView(city_tv, (trips == null ? 0 : trips.size()) + "个行程");
        // A fresh inner adapter on every bind keeps a recycled row from showing another date's
        // trips.
        listView.setAdapter(new MemebrcentMyTravelAdapter(context, trips));
        return holder.convertView;
    }
}
