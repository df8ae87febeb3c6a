/*
 * Lists visa orders from a VisaOrderListResponse, one row per VisaOrderListInfo with the visa
 * name, status, order number, dates, number of people and amount. updataFlis replaces the rows
 * with the response's ddxxjh list, and a null response or null ddxxjh clears them. The row layout
 * is shared with VisaOrderCancelListAdapter.
 */
package cn.fenritor.android.visa.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.entity.VisaOrderListInfo;
import cn.fenritor.android.visa.response.VisaOrderListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 签证订单：名称、状态、订单号、预订和出发日期、人数、金额。
 */
public class VisaOrderListAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private List<VisaOrderListInfo> list;

    public VisaOrderListAdapter(FragmentActivity context, ArrayList<VisaOrderListInfo> list) {
        this.context = context;
        this.list = list;
    }

    /** 列表换成 response 中已加载的全部订单 */
    public void updataFlis(VisaOrderListResponse response) {
        // Holds the response's own list rather than a copy, so this adapter and the response share
        // the same items.
        list = response == null || response.getDdxxjh() == null ? new ArrayList<VisaOrderListInfo>() : response.getDdxxjh();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaOrderListInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_order_list_item);
        VisaOrderListInfo item = getItem(position);
        SetViewUtils.setView(holder.getView(R.id.visa_order_item_name_tv, TextView.class), item.getQzmc());
        SetViewUtils.setView(holder.getView(R.id.visa_order_item_state_tv, TextView.class), item.getZtmc());
        SetViewUtils.setView(holder.getView(R.id.visa_order_item_no_tv, TextView.class), "订单号：" + item.getDdbh());
        // Example: ydrq Y, cfrq C and qzrs 3 give 预订 Y  出发 C  3人, with the parts separated by two
        // spaces.
        SetViewUtils.setView(holder.getView(R.id.visa_order_item_date_tv, TextView.class),
                "预订 " + item.getYdrq() + "  出发 " + item.getCfrq() + "  " + item.getQzrs() + "人");
        // ddje is formatted by FormatUtils.formatPrice and shown after the yuan sign.
        SetViewUtils.setView(holder.getView(R.id.visa_order_item_price_tv, TextView.class), "¥" + FormatUtils.formatPrice(item.getDdje()));
        return holder.convertView;
    }
}
