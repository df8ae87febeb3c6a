/*
 * Shows hotel orders as list rows and opens an order's detail screen when its row is tapped. The
 * adapter keeps its own list, and only refresh fills it, either replacing or extending it before
 * telling the list view to redraw. Each getView call binds one HotelOrder to the row's text views
 * and colours the status text through formatStatusColor. It also sets a click listener that passes
 * the order number to HotelOrderDetailActivity under the key "ORDER_NUMBER".
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.entity.HotelOrder;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 酒店订单列表；点击打开订单详情
 */
public class HotelOrderListAdapter extends BaseAdapter {
    private FragmentActivity context;
    /**
     * Owned by the adapter: refresh copies the given orders' references into it, so later changes
     * to the caller's list do not show until refresh is called again.
     */
    private ArrayList<HotelOrder> list = new ArrayList<HotelOrder>();

    public HotelOrderListAdapter(FragmentActivity context) {
        this.context = context;
    }

    /**
     * isAdd 为 true 时追加，否则替换；null 视为没有订单
     */
    public void refresh(ArrayList<HotelOrder> orders, boolean isAdd) {
        // Clearing comes first, so a replace call with null orders leaves an empty list rather
        // than the old rows.
        if (!isAdd) {
            list.clear();
        }
        if (orders != null) {
            list.addAll(orders);
        }
        // Called on every path, even when nothing was added, so the view always redraws after
        // refresh.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HotelOrder getItem(int position) {
        return list.get(position);
    }

    /**
     * Ids are row positions, so they shift whenever refresh replaces or extends the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.hotel_order_list_item);
        TextView name = holder.getView(R.id.hotel_order_list_item_name);
        TextView xyjdFlag = holder.getView(R.id.hotel_order_list_item_xyjd_flag);
        TextView status = holder.getView(R.id.hotel_order_list_item_room_status);
        TextView room = holder.getView(R.id.hotel_order_list_item_room);
        TextView contact = holder.getView(R.id.hotel_order_list_item_contact);
        TextView date = holder.getView(R.id.hotel_order_list_item_date);
        TextView night = holder.getView(R.id.hotel_order_list_item_night);
        TextView price = holder.getView(R.id.hotel_order_list_item_price);
        final HotelOrder order = getItem(position);
        SetViewUtils.setView(name, order.getJdmc());
        // isNotBlank is false for null, empty or whitespace-only xyid, so the flag shows only for
        // orders that carry an agreement id.
        SetViewUtils.setVisible(xyjdFlag, StringUtils.isNotBlank(order.getXyid()));
        SetViewUtils.setView(status, order.getDdztmc());
        // Every branch of formatStatusColor sets a colour, so a row view reused from another order
        // never keeps the old colour.
        formatStatusColor(order.getDdzt(), status);
        // Room-type name, two spaces, then the pay-type text that HotelLogic.getHotelPayType gives
        // for the zflx code.
        SetViewUtils.setView(room, order.getFxmc() + "  " + HotelLogic.getHotelPayType(order.getZflx()));
        SetViewUtils.setView(contact, order.getRzr());
        SetViewUtils.setView(date, HotelLogic.setCheckDate(order.getRzrq(), order.getLdrq()));
        // Counts are joined as text, e.g. fjsl "2" and jys "3" give "2间3晚".
        SetViewUtils.setView(night, order.getFjsl() + "间" + order.getJys() + "晚");
        // A blank amount gives empty text instead of a bare "¥"; ddje "358" shows "¥358".
        SetViewUtils.setView(price, StringUtils.isNotBlank(order.getDdje()) ? "¥" + order.getDdje() : "");
        // The listener is set on every bind, so whichever view getCVH returns opens the order
        // bound here; order is final so the anonymous class can read it.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HotelOrderDetailActivity.class);
                intent.putExtra("ORDER_NUMBER", order.getDdbh());
                context.startActivity(intent);
            }
        });
        return holder.convertView;
    }

    /**
     * 待支付、审批中为醒目色，已确认为主色，其余为灰色
     */
    private void formatStatusColor(String ddzt, TextView tv) {
        // The constant is compared first, so a null ddzt falls through to the grey branch instead
        // of throwing.
        if ("0".equals(ddzt) || "4".equals(ddzt)) {
            tv.setTextColor(context.getResources().getColor(R.color.pink));
        } else if ("1".equals(ddzt)) {
            tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
        }
    }
}
