/*
 * Lists related orders with a check icon, and a tap on a row flips that order's check flag
 * directly on the order object. The flags live in the list the caller passed in, so
 * getChoosedOrderInfos, called later, reads whatever the user toggled. It then converts the
 * checked orders for payment. A null list is replaced by an empty one, which gives zero rows.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightGetAssociateOrderInfo;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders linked to a flight order in the pay dialog; tapping one chooses or drops it from
 * the payment.
 */
public class FlightGetAssociateOrderInfoAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept by reference, not copied, because the caller's items carry the check state.
     */
    private final List<FlightGetAssociateOrderInfo> orders;

    public FlightGetAssociateOrderInfoAdapter(Context context, List<FlightGetAssociateOrderInfo> orders) {
        this.context = context;
        this.orders = orders == null ? new ArrayList<FlightGetAssociateOrderInfo>() : orders;
    }

    /** The chosen orders as the pay screen takes them. */
    public ArrayList<OrderInfo> getChoosedOrderInfos() {
        ArrayList<OrderInfo> infos = new ArrayList<OrderInfo>();
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).isIscheck()) {
                infos.add(orders.get(i).changeToOrderInfo());
            }
        }
        return infos;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public FlightGetAssociateOrderInfo getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightgetassociateorder_item);
        TextView name = cvh.getView(R.id.flightgetassociateorder_item_name, TextView.class);
        TextView price = cvh.getView(R.id.flightgetassociateorder_item_price, TextView.class);
        ImageView check = cvh.getView(R.id.flightgetassociateorder_item_check, ImageView.class);
        final FlightGetAssociateOrderInfo order = orders.get(position);
        // Order type name, a space, then the number. For example, type "X" with number "123" gives
        // "X 123". A null type name shows only the number.
        SetViewUtils.setView(name, (order.getDdlxmc() == null ? "" : order.getDdlxmc() + " ") + order.getDdbh());
        SetViewUtils.setView(price, "¥" + FormatUtils.formatPrice(order.getDdje()));
        // The icon is set in both cases, so a recycled row never keeps the previous order's mark.
        check.setImageResource(order.isIscheck() ? R.mipmap.checkone : R.mipmap.uncheck_one);
        // The listener is set again on each bind, so a recycled row always toggles the order it
        // now shows.
        cvh.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order.setIscheck(!order.isIscheck());
                // Redraws so the icon follows the flipped flag.
                notifyDataSetChanged();
            }
        });
        return cvh.convertView;
    }
}
