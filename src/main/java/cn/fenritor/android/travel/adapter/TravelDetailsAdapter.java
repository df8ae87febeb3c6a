/*
 * Shows a route's itinerary, one row per day, from the list given at construction. There is no
 * refresh method here, so the adapter always shows that one list.
 */
package cn.fenritor.android.travel.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.entity.TravelInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * 每日行程：第几天与标题、安排、用餐和住宿
 */
public class TravelDetailsAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private final ArrayList<TravelInfo> list;

    public TravelDetailsAdapter(FragmentActivity context, ArrayList<TravelInfo> list) {
        this.context = context;
        // A null list becomes an empty one. A non-null list is kept by reference, so the caller's
        // later changes appear after the next redraw.
        this.list = list == null ? new ArrayList<TravelInfo>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TravelInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.travel_details_item);
        TravelInfo day = getItem(position);
        // Example: day "2" with title "X" renders as "第2天  X".
        SetViewUtils.setView(holder.getView(R.id.travel_details_item_title_tv, TextView.class), "第" + day.getDts() + "天  " + day.getBt());
        SetViewUtils.setView(holder.getView(R.id.travel_details_item_content_tv, TextView.class), day.getAp());
        // Meals and lodging share one line, separated by spaces.
        SetViewUtils.setView(holder.getView(R.id.travel_details_item_meal_tv, TextView.class), "用餐：" + day.getYc() + "    住宿：" + day.getZs());
        return holder.convertView;
    }
}
