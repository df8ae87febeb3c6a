/*
 * Lists refund orders from a VisaOrderCancelListResponse, using the same row layout as the order
 * list. The date slot holds the original order number and the application date. updataFlis
 * replaces the rows with the response's tpxxjh list, or with an empty list when the response or
 * that list is null.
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
import cn.fenritor.android.visa.entity.VisaOrderListCancelInfos;
import cn.fenritor.android.visa.response.VisaOrderCancelListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 签证退款单：名称、状态、退款单号和原订单号、申请日期、退款金额。
 */
public class VisaOrderCancelListAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private List<VisaOrderListCancelInfos> list;

    public VisaOrderCancelListAdapter(FragmentActivity context, ArrayList<VisaOrderListCancelInfos> list) {
        this.context = context;
        this.list = list;
    }

    /** 列表换成 response 中已加载的全部退款单 */
    public void updataFlis(VisaOrderCancelListResponse response) {
        // The response's list is kept as it is, not copied, so this adapter and the response share
        // the same items.
        list = response == null || response.getTpxxjh() == null ? new ArrayList<VisaOrderListCancelInfos>() : response.getTpxxjh();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaOrderListCancelInfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_order_list_item);
        VisaOrderListCancelInfos item = getItem(position);
        SetViewUtils.setView(holder.getView(R.id.visa_order_item_name_tv, TextView.class), item.getQzmc());
        SetViewUtils.setView(holder.getView(R.id.visa_order_item_state_tv, TextView.class), item.getZtmc());
        SetViewUtils.setView(holder.getView(R.id.visa_order_item_no_tv, TextView.class), "退款单号：" + item.getTpdh());
        // Example: ddbh D and sqrq S give 原订单 D  申请 S, with two spaces between the parts.
        SetViewUtils.setView(holder.getView(R.id.visa_order_item_date_tv, TextView.class), "原订单 " + item.getDdbh() + "  申请 " + item.getSqrq());
        // Shows the refund amount tkje, formatted by FormatUtils.formatPrice, rather than any
        // amount of the original order.
        SetViewUtils.setView(holder.getView(R.id.visa_order_item_price_tv, TextView.class), "¥" + FormatUtils.formatPrice(item.getTkje()));
        return holder.convertView;
    }
}
