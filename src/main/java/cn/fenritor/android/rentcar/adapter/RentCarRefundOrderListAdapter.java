/*
 * Backs the refund order list with a list of RentCarRefundOrderListDdjhInfos that updateData
 * replaces wholesale from each response. Each row reuses the rent car order row layout and fills
 * its labels with refund fields and fixed texts. A tap chooses the detail page by fwlx and passes
 * Interface_type 1 with the refund number tgdh, so that page's back button simply closes it.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendRefundOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarRefundOrderDetailActivity;
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderListDdjhInfos;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

/**
 * 用车退款订单列表：退款单的行程、乘客、状态和金额，点击打开退款详情（专车或接送）。
 */
public class RentCarRefundOrderListAdapter extends BaseAdapter {
    private FragmentActivity context;
    /**
     * May be null; getCount then reports no rows.
     */
    private List<RentCarRefundOrderListDdjhInfos> list;

    public RentCarRefundOrderListAdapter(FragmentActivity context, List<RentCarRefundOrderListDdjhInfos> list) {
        this.context = context;
        this.list = list;
    }

    public void updateData(RentCarRefundOrderListResponse response) {
        // The response's list replaces the old one instead of being appended, and a null ddjh
        // empties the view.
        list = response.getDdjh();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RentCarRefundOrderListDdjhInfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.rent_car_order_listview_item);
        final RentCarRefundOrderListDdjhInfos item = getItem(position);
        // The divider is hidden only on the first row.
        SetViewUtils.setVisible(holder.getView(R.id.rent_car_order_split_line), position != 0);
        SetViewUtils.setView((TextView) holder.getView(R.id.tv_rentorder_chexing), item.getFwlxmc());
        SetViewUtils.setView((TextView) holder.getView(R.id.tv_rentOrder_date), "申请日期 " + item.getSqrq());
        SetViewUtils.setView((TextView) holder.getView(R.id.tv_rentOrder_name), item.getCkxm());
        SetViewUtils.setView((TextView) holder.getView(R.id.tv_rentorder_address), item.getCfdmc());
        SetViewUtils.setView((TextView) holder.getView(R.id.tv_rentorder_destination), item.getMddmc());
        SetViewUtils.setView((TextView) holder.getView(R.id.tv_rentorder_services_type), "原订单 " + item.getDdbh());
        // Fixed texts overwrite the shared layout's order labels, and the trailing price text is
        // set to empty so a recycled view shows nothing there.
        SetViewUtils.setView((TextView) holder.getView(R.id.tv_rentorder_price_type), "退款金额:");
        SetViewUtils.setView((TextView) holder.getView(R.id.tv_rentorder_price), "￥" + item.getTkje());
        SetViewUtils.setView((TextView) holder.getView(R.id.tv_rentorder_price_type_text), "");
        TextView state_tv = holder.getView(R.id.tv_rentorder_type);
        // 201 退款中、203 已退款、204 退款失败
        int color = "201".equals(item.getDdzt()) ? R.color.order_state_orange
                : "203".equals(item.getDdzt()) ? R.color.order_state_black : R.color.order_state_gray;
        // 201 shows orange, 203 black, and 204 or any other code gray; ContextCompat resolves the
        // color resource.
        state_tv.setTextColor(ContextCompat.getColor(context, color));
        SetViewUtils.setView(state_tv, item.getDdztzw());
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fwlx "5" or "6" opens RentCarRefundOrderDetailActivity and anything else opens
                // the meet-and-send page; the first is a subclass of the second with no code of
                // its own.
                boolean special = "5".equals(item.getFwlx()) || "6".equals(item.getFwlx());
                Intent intent = new Intent(context, special ? RentCarRefundOrderDetailActivity.class : RentCarMeetSendRefundOrderDetailActivity.class);
                // Interface_type 1 makes the detail page's back button only finish, without
                // opening the order list.
                intent.putExtra("Interface_type", 1);
                // The detail page reads tgorder in initWidget and loads the refund by it.
                intent.putExtra("tgorder", item.getTgdh());
                context.startActivity(intent);
            }
        });
        return holder.convertView;
    }
}
