/*
 * Lists custom-tour request forms, one row each. A row shows the departure and destination pair,
 * the status text, the departure date with the number of people and the request number. The price
 * slot of the row layout it shares with the ordinary order list shows ydsj. Tapping a row opens
 * the request details for that form's number. The list is owned here and filled by refresh, which
 * either replaces it or appends a page.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelCustomMadeOrderDetailsActivity;
import cn.fenritor.android.travel.entity.CustomTravelOrderInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * 定制游需求单列表；点击打开需求单详情
 */
public class TravelCustomMadeOrderListAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private final ArrayList<CustomTravelOrderInfo> list = new ArrayList<CustomTravelOrderInfo>();

    public TravelCustomMadeOrderListAdapter(FragmentActivity context) {
        this.context = context;
    }

    /** isAdd 为 true 时追加（翻页），否则替换 */
    public void refresh(ArrayList<CustomTravelOrderInfo> data, boolean isAdd) {
        // If isAdd is false and data is null, the list is cleared. If isAdd is true and data is
        // null, nothing is added, but the list is still redrawn.
        if (!isAdd) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CustomTravelOrderInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.travel_order_list_item);
        final CustomTravelOrderInfo order = getItem(position);
        // Shown as "departure - destination" built from cfmc and mdmc.
        SetViewUtils.setView(holder.getView(R.id.travel_order_list_item_name_tv, TextView.class), order.getCfmc() + " - " + order.getMdmc());
        SetViewUtils.setView(holder.getView(R.id.travel_order_list_item_state_tv, TextView.class), order.getDztm());
        SetViewUtils.setView(holder.getView(R.id.travel_order_list_item_info_tv, TextView.class), "出发日期：" + order.getCfrqs() + "  " + order.getCyrs() + "人");
        SetViewUtils.setView(holder.getView(R.id.travel_order_list_item_no_tv, TextView.class), "需求单号：" + order.getXqdbh());
        // The layout's price slot shows ydsj as given, with no currency prefix.
        SetViewUtils.setView(holder.getView(R.id.travel_order_list_item_price_tv, TextView.class), order.getYdsj());
        // A listener is set on every bind, replacing the one left on a recycled row, so a tap
        // opens the form bound at that moment.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen receives the request number under the "xqdbh" extra.
                context.startActivity(new Intent(context, TravelCustomMadeOrderDetailsActivity.class).putExtra("xqdbh", order.getXqdbh()));
            }
        });
        return holder.convertView;
    }
}
