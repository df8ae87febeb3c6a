/*
 * Binds a list of FlightRefundOrEndorseReasonInfo entries to list rows. updateData swaps in the
 * list and asks for a redraw, and getView fills each row with the entry's yysm text and a checked
 * or unchecked image chosen by ischeck. The adapter keeps no selection of its own, so whoever
 * toggles the entries must refresh it before the marks change.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The involuntary refund (or change) reasons, each with its check mark.
 */
public class TicketRefundReasonAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty, so getCount returns 0 before the first updateData call.
     */
    private List<FlightRefundOrEndorseReasonInfo> reasons = new ArrayList<FlightRefundOrEndorseReasonInfo>();

    public TicketRefundReasonAdapter(Context context) {
        this.context = context;
    }

    /** Shows this list itself, so check marks set on its entries show on the next refresh. */
    public void updateData(List<FlightRefundOrEndorseReasonInfo> reasons) {
        // A null argument becomes an empty list, so getCount and getView never touch null. A
        // non-null list is kept by reference, not copied.
        this.reasons = reasons == null ? new ArrayList<FlightRefundOrEndorseReasonInfo>() : reasons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public FlightRefundOrEndorseReasonInfo getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when a new list reorders the entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_refundreason_item);
        TextView name = cvh.getView(R.id.flight_refundreason_item_name, TextView.class);
        ImageView check = cvh.getView(R.id.flight_refundreason_item_check, ImageView.class);
        FlightRefundOrEndorseReasonInfo reason = reasons.get(position);
        // Rows can come back through convertView, so both the text and the image are set on every
        // call.
        SetViewUtils.setView(name, reason.getYysm());
        // Both branches set an image because a reused row may still show the other mark.
        check.setImageResource(reason.ischeck() ? R.mipmap.checkone : R.mipmap.uncheck_one);
        return cvh.convertView;
    }
}
