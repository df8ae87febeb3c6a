/*
 * Backs a list of label-and-content rows for order details, one AirportServiceDetailsInfo per row,
 * with each row view built through CommonViewHolder from airport_service_order_details_info_item.
 * refreshView swaps in a new list and tells the list view to redraw.
 */
package cn.fenritor.android.airportservice.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.AirportServiceDetailsInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * 机场服务订单详情的信息行：名称和内容。
 */
public class AirportServiceOrderDetailsInfoAdapter extends BaseAdapter {
    private FragmentActivity context;
    private ArrayList<AirportServiceDetailsInfo> list = new ArrayList<AirportServiceDetailsInfo>();

    public AirportServiceOrderDetailsInfoAdapter(FragmentActivity context) {
        this.context = context;
    }

    public void refreshView(ArrayList<AirportServiceDetailsInfo> list) {
        // Keeps the caller's list rather than copying it, so the caller's later changes appear on
        // the next redraw; the list must not be null, since getCount calls size() on it.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AirportServiceDetailsInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.airport_service_order_details_info_item);
        AirportServiceDetailsInfo item = getItem(position);
        SetViewUtils.setView((TextView) holder.getView(R.id.airport_service_order_details_info_item_name), item.getName());
        SetViewUtils.setView((TextView) holder.getView(R.id.airport_service_order_details_info_item_content), item.getContent());
        return holder.convertView;
    }
}
