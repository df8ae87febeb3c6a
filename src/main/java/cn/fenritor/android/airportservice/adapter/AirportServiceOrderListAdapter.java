/*
 * Fills the airport-service order list with one row per AirportServiceOrderInfo. Tapping a row
 * opens AirportServiceOrderDetailsActivity with that row's order number. addAll either replaces
 * the rows or appends a page. getView writes the product, state, place, use time, user and amount
 * into the row, and AirportServiceLogic colors the state text by the state code.
 */
package cn.fenritor.android.airportservice.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.airportservice.entity.AirportServiceOrderInfo;
import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 机场服务订单列表：产品、状态、服务地点、使用时间、使用人和金额，点击打开订单详情。
 */
public class AirportServiceOrderListAdapter extends BaseAdapter {
    private FragmentActivity context;
    /**
     * The list object is never replaced, only cleared and refilled by addAll, so it is never null.
     */
    private List<AirportServiceOrderInfo> list = new ArrayList<AirportServiceOrderInfo>();

    public AirportServiceOrderListAdapter(FragmentActivity context) {
        this.context = context;
    }

    /** isAdd 为 true 时接在已有订单后（加载下一页），否则替换 */
    public void addAll(List<AirportServiceOrderInfo> orders, boolean isAdd) {
        if (!isAdd) {
            list.clear();
        }
        // A null page still notifies: with isAdd false it empties the view, and with isAdd true it
        // leaves the rows unchanged.
        if (orders != null) {
            list.addAll(orders);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AirportServiceOrderInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.airport_service_order_list_item);
        final AirportServiceOrderInfo item = getItem(position);
        SetViewUtils.setView((TextView) holder.getView(R.id.airport_service_order_list_item_name_tv), item.getCpmc());
        TextView state_tv = holder.getView(R.id.airport_service_order_list_item_state_tv);
        // The color comes from the raw state code ddzt, and the text from its display name ddztzw.
        AirportServiceLogic.setOrderListStateColor(context, state_tv, item.getDdzt());
        SetViewUtils.setView(state_tv, item.getDdztzw());
        SetViewUtils.setView((TextView) holder.getView(R.id.airport_service_order_list_item_place_tv), item.getFwdd());
        SetViewUtils.setView((TextView) holder.getView(R.id.airport_service_order_list_item_time_tv), "使用时间：" + item.getSysj());
        SetViewUtils.setView((TextView) holder.getView(R.id.airport_service_order_list_item_people_tv), "使用人：" + item.getSyr());
        SetViewUtils.setView((TextView) holder.getView(R.id.airport_service_order_list_item_price_tv), "￥" + item.getDdje());
        // The listener is set again on every bind because rows are reused; it captures this call's
        // item, so a reused row opens the order it shows now, not one bound earlier.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, AirportServiceOrderDetailsActivity.class).putExtra("OrderNumber", item.getDdbh()));
            }
        });
        return holder.convertView;
    }
}
