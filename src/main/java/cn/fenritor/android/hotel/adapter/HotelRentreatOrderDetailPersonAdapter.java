/*
 * Lists the rooms in a check-out (refund) order, one row per RefundOrderRoomInfo, showing a room
 * label, occupant, date text and refund amount. The constructor copies the given rooms, and
 * refreshAdapter replaces all of them before redrawing. getView builds each row's text from the
 * item's string fields and fills gaps with defaults or empty text.
 */
package cn.fenritor.android.hotel.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.RefundOrderRoomInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 退房单中退订的房间：房间号、入住人、退房日期、退订间夜和退款金额
 */
public class HotelRentreatOrderDetailPersonAdapter extends BaseAdapter {
    private FragmentActivity context;
    private List<RefundOrderRoomInfo> list = new ArrayList<RefundOrderRoomInfo>();

    public HotelRentreatOrderDetailPersonAdapter(FragmentActivity context, List<RefundOrderRoomInfo> data) {
        this.context = context;
        if (data != null) {
            list.addAll(data);
        }
    }

    /**
     * 替换全部房间；null 视为没有房间
     */
    public void refreshAdapter(List<RefundOrderRoomInfo> data) {
        // The list is cleared even for null data, so a null refresh empties the list.
        list.clear();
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
    public RefundOrderRoomInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.hotel_retrent_order_detail_person_item);
        TextView room = holder.getView(R.id.hotel_retrent_order_detail_person_item_room);
        TextView person = holder.getView(R.id.hotel_retrent_order_detail_person_item_person);
        TextView date = holder.getView(R.id.hotel_retrent_order_detail_person_item_date);
        TextView price = holder.getView(R.id.hotel_retrent_order_detail_person_item_price);
        RefundOrderRoomInfo item = getItem(position);
        // A null entry leaves the row's views as getCVH returned them.
        if (item != null) {
            // When fjh is blank the label falls back to the 1-based row number, e.g. position 0
            // shows "房间1".
            SetViewUtils.setView(room, "房间" + (StringUtils.isNotBlank(item.getFjh()) ? item.getFjh() : String.valueOf(position + 1)));
            SetViewUtils.setView(person, item.getRzr());
            StringBuilder sb = new StringBuilder();
            if (StringUtils.isNotBlank(item.getTfrq())) {
                // Commas in tfrq become spaces for display, e.g. "a,b" becomes "a b".
                sb.append(item.getTfrq().replace(",", " "));
            }
            if (StringUtils.isNotBlank(item.getTjys())) {
                sb.append(" 退").append(item.getTjys()).append("间夜");
            }
            // trim drops the leading space of " 退" when tfrq is blank, so tjys "2" alone shows
            // "退2间夜"; if both are blank the text is empty.
            SetViewUtils.setView(date, sb.toString().trim());
            // The refund amount gets "¥" only when it is present; otherwise the text is empty.
            SetViewUtils.setView(price, StringUtils.isNotBlank(item.getTfje()) ? "¥" + item.getTfje() : "");
        }
        return holder.convertView;
    }
}
