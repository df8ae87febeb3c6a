/*
 * Backs a list view of refund orders from a private list that only refresh changes. getCount,
 * getItem and getView read that list by position. Each bound row gets its own click listener that
 * opens the detail screen for that row's order.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;
import cn.fenritor.android.travel.entity.TravelOrderInfo;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * 旅游退团单列表；点击打开退团详情
 */
public class TravelRefundOrderListAdapter extends BaseAdapter {
    private final FragmentActivity context;
    /**
     * Owned by the adapter and changed only in refresh, which always calls notifyDataSetChanged
     * after editing it.
     */
    private final ArrayList<TravelOrderInfo> list = new ArrayList<TravelOrderInfo>();

    public TravelRefundOrderListAdapter(FragmentActivity context) {
        this.context = context;
    }

    /** isAdd 为 true 时追加（翻页），否则替换 */
    public void refresh(ArrayList<TravelOrderInfo> data, boolean isAdd) {
        // Clearing happens before the null check, so refresh(null, false) empties the list while
        // refresh(null, true) only redraws.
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
    public TravelOrderInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after a replacing refresh the same id can name a
        // different order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.travel_order_list_item);
        final TravelOrderInfo order = getItem(position);
        SetViewUtils.setView(holder.getView(R.id.travel_order_list_item_name_tv, TextView.class), TravelLogic.formatRouteName(order.getXlmc()));
        SetViewUtils.setView(holder.getView(R.id.travel_order_list_item_state_tv, TextView.class), order.getDztm());
        SetViewUtils.setView(holder.getView(R.id.travel_order_list_item_info_tv, TextView.class),
                "出发日期：" + order.getCyrq() + "  " + order.getCrrs() + "成人 " + order.getEtrs() + "儿童");
        SetViewUtils.setView(holder.getView(R.id.travel_order_list_item_no_tv, TextView.class), "退团单号：" + order.getTdbh());
        SetViewUtils.setView(holder.getView(R.id.travel_order_list_item_price_tv, TextView.class), "¥" + order.getYsje());
        // The listener is reset on every bind so a recycled row never opens the order it showed
        // before; it captures this position's order.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends tdbh under the key "ddbh" with request code 171, so the result comes back
                // to the host activity's onActivityResult with that code.
                context.startActivityForResult(new Intent(context, TravelRefundOrderDetailsActivity.class).putExtra("ddbh", order.getTdbh()), 171);
            }
        });
        return holder.convertView;
    }
}
