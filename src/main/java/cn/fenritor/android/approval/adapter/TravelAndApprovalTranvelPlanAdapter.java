/*
 * Shows each trip segment as one row of travelandapproval_travelplan_item: date and city as given,
 * plus a single price line joining four labelled totals. Each total passes through orZero and then
 * FormatUtils.formatPrice, so a missing price is formatted as if it were "0". The list is held by
 * reference, may be null, and is replaced by update.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalTravelIteminfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

/**
 * The travel plan of an application, one row per trip segment: date, city and the traffic,
 * lodging, allowance and other cost totals.
 */
public class TravelAndApprovalTranvelPlanAdapter extends BaseAdapter {
    Context context;
    List<TravelAndApprovalTravelIteminfos> list;

    public TravelAndApprovalTranvelPlanAdapter(Context context, List<TravelAndApprovalTravelIteminfos> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Null counts as no rows, so the list view never reaches getItem, which does not check for
        // null.
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalTravelIteminfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_travelplan_item);
        TextView date_tv = viewHolder.getView(R.id.travelandapproval_travelplan_date_tv);
        TextView city_tv = viewHolder.getView(R.id.travelandapproval_travelplan_city_tv);
        TextView price_tv = viewHolder.getView(R.id.travelandapproval_travelplan_price_tv);
        TravelAndApprovalTravelIteminfos item = getItem(position);
        SetViewUtils.setView(date_tv, item.getDate() == null ? "" : item.getDate());
        SetViewUtils.setView(city_tv, item.getCity() == null ? "" : item.getCity());
        // All four parts are always present and joined with two spaces, so a segment with only a
        // traffic cost still shows the other three totals as formatted zeros.
        SetViewUtils.setView(price_tv, "交通¥" + FormatUtils.formatPrice(orZero(item.getTrafficPrice()))
                + "  住宿¥" + FormatUtils.formatPrice(orZero(item.getLivePrice()))
                + "  补助¥" + FormatUtils.formatPrice(orZero(item.getTreatPrice()))
                + "  其他¥" + FormatUtils.formatPrice(orZero(item.getOtherPrice())));
        return viewHolder.convertView;
    }

    /**
     * Keeps null out of formatPrice; an empty string is passed through unchanged.
     */
    private static String orZero(String price) {
        return price == null ? "0" : price;
    }

    /**
     * Swaps in the caller's list without copying it and asks the list view to rebind; passing null
     * empties the screen.
     */
    public void update(List<TravelAndApprovalTravelIteminfos> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
