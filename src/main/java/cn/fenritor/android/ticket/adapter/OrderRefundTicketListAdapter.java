/*
 * ListView adapter for refund records. refreshOrderRefundTicketListAdapter replaces or extends an
 * owned list, and getView writes each TicketOrderInfo into the order-list row layout that it
 * shares with the ordinary order list. A tap starts the refund detail screen, passing the refund
 * number as RetireId and an int MODEL of 1.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.ticket.entity.TicketOrderInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * 门票退票单列表；点击打开退票详情（MODEL 1：返回时回到本列表）
 */
public class OrderRefundTicketListAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private final ArrayList<TicketOrderInfo> list = new ArrayList<TicketOrderInfo>();

    public OrderRefundTicketListAdapter(FragmentActivity context) {
        this.context = context;
    }

    /** isAdd 为 true 时追加（翻页），否则替换 */
    public void refreshOrderRefundTicketListAdapter(ArrayList<TicketOrderInfo> data, boolean isAdd) {
        // Clearing only when not appending lets paging add a page below the existing rows. For
        // example, (null, false) empties the list, while (null, true) keeps it unchanged; both
        // still notify.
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
    public TicketOrderInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay with an item across refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // CommonViewHolder reuses convertView when it can, so every field below must be written on
        // each call to overwrite values left from a recycled row.
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.ticket_order_list_item);
        final TicketOrderInfo order = getItem(position);
        SetViewUtils.setView(holder.getView(R.id.ticket_order_list_item_name_tv, TextView.class), order.getJqmc());
        SetViewUtils.setView(holder.getView(R.id.ticket_order_list_item_state_tv, TextView.class), order.getDdztmc());
        // The product text joins the name with the refunded count, e.g. "X  退2张", and the date
        // slot of the shared layout holds the refund number here.
        SetViewUtils.setView(holder.getView(R.id.ticket_order_list_item_product_tv, TextView.class), order.getCpmc() + "  退" + order.getTpsl() + "张");
        SetViewUtils.setView(holder.getView(R.id.ticket_order_list_item_date_tv, TextView.class), "退票单号：" + order.getTpdh());
        SetViewUtils.setView(holder.getView(R.id.ticket_order_list_item_price_tv, TextView.class), "¥" + order.getTpje());
        // Rebound on every getView so the click captures this row's order and not the one a
        // recycled view showed before.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, TicketOrderRefundDetailActivity.class)
                        .putExtra("RetireId", order.getTpdh()).putExtra("MODEL", 1));
            }
        });
        return holder.convertView;
    }
}
