/*
 * Feeds a list view with refund orders. refresh either replaces or appends the backing list and
 * then redraws. getView binds each order's hotel name, contact, amount, refund status,
 * room-nights, application time and an agreement-hotel flag into a recycled row. The status text
 * is tinted by fromatOrderStaueColor from the order's tdzt code, and tapping a row opens
 * HotelRetreatOrderDetailAcitivity with the order's tddh in the "ORDER_NUMBER" extra.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelRetreatOrderDetailAcitivity;
import cn.fenritor.android.hotel.entity.HoteRefundOrder;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 退单列表
 * 
 */
public class HotelRetrentOrderListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list owned by the adapter; it is created empty in the constructor and never
     * reassigned, so getCount never sees null.
     */
    private List<HoteRefundOrder> list;

    public HotelRetrentOrderListAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<HoteRefundOrder>();
    }

    /**
     * isFush true appends the new page and false replaces the list. Example: with 10 rows shown,
     * refresh(page of 10, true) gives 20 rows, refresh(page of 10, false) gives 10, and
     * refresh(null, false) empties the list; notifyDataSetChanged runs in every case.
     */
    public void refresh(List<HoteRefundOrder> list, boolean isFush) {
        if (!isFush) {
            this.list.clear();
        }
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HoteRefundOrder getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflating and looking up views happens only when the list supplies no recycled row; a
        // recycled row reuses the holder kept in its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.hotel_retrent_order_list_item, null);
            viewHolder.hotel_order_list_item_name = (TextView) view.findViewById(R.id.hotel_order_list_item_name);
            viewHolder.hotel_order_list_item_xyjd_flag = (TextView) view.findViewById(R.id.hotel_order_list_item_xyjd_flag);
            viewHolder.hotel_order_list_item_contact = (TextView) view.findViewById(R.id.hotel_order_list_item_contact);
            viewHolder.hotel_order_list_item_price = (TextView) view.findViewById(R.id.hotel_order_list_item_price);
            viewHolder.hotel_order_list_item_room_status = (TextView) view.findViewById(R.id.hotel_order_list_item_room_status);
            viewHolder.hotel_order_list_item_night = (TextView) view.findViewById(R.id.hotel_order_list_item_night);
            viewHolder.hotel_order_list_item_date = (TextView) view.findViewById(R.id.hotel_order_list_item_date);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final HoteRefundOrder ord = getItem(position);
        if (ord != null) {
            SetViewUtils.setView(viewHolder.hotel_order_list_item_name, ord.getJdmc());// 酒店名称
            SetViewUtils.setView(viewHolder.hotel_order_list_item_contact, ord.getRzr());// 联系人
            // A blank ytje clears the price text explicitly, so a recycled row does not keep the
            // amount of the order it showed before.
            if (StringUtils.isNotBlank(ord.getYtje())) {
                SetViewUtils.setView(viewHolder.hotel_order_list_item_price, "¥" + ord.getYtje());// 金额
            } else if (viewHolder.hotel_order_list_item_price != null) {
                viewHolder.hotel_order_list_item_price.setText("");
            }
            SetViewUtils.setView(viewHolder.hotel_order_list_item_room_status, ord.getTdmc());// 状态
            // Runs after the status text is set; a blank tdzt leaves the view's current color
            // unchanged.
            fromatOrderStaueColor(ord.getTdzt(), viewHolder.hotel_order_list_item_room_status);
            // Builds the room-night label from tjys, e.g. "2" becomes "退2间夜".
            SetViewUtils.setView(viewHolder.hotel_order_list_item_night, "退" + ord.getTjys() + "间夜");// 房间间夜
            SetViewUtils.setView(viewHolder.hotel_order_list_item_date, ord.getSqsj());// 申请时间
            // The agreement-hotel flag is shown only when xyid is non-blank.
            SetViewUtils.setVisible(viewHolder.hotel_order_list_item_xyjd_flag, StringUtils.isNotBlank(ord.getXyid()));// 协议酒店
            // A new listener is attached on each bind and captures this row's order, so a tap
            // opens the detail for the order currently shown.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HotelRetreatOrderDetailAcitivity.class);
                    intent.putExtra("ORDER_NUMBER", ord.getTddh());
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }

    // 按退单状态设置文字颜色
    private void fromatOrderStaueColor(String ddzt, TextView tv) {
        // Color choice: "0" uses pink, "1" or "4" use topview_bg, and any other non-blank code
        // uses text_pale_dark_gray6; a null view or a blank code changes nothing.
        if (tv != null && StringUtils.isNotBlank(ddzt)) {
            if ("0".equals(ddzt)) {
                tv.setTextColor(context.getResources().getColor(R.color.pink));
            } else if ("1".equals(ddzt) || "4".equals(ddzt)) {
                tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
            }
        }
    }

    /**
     * Holds the row's views in the row's tag, so findViewById runs once per inflated row.
     */
    private class ViewHolder {
        private TextView hotel_order_list_item_name, hotel_order_list_item_contact, hotel_order_list_item_price, hotel_order_list_item_room_status, hotel_order_list_item_night, hotel_order_list_item_date, hotel_order_list_item_xyjd_flag;
    }
}
