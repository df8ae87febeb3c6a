/*
 * Lists chosen orders as rows of trip date, trip text and amount, for display only, since rows
 * have no click handling. The list is held by reference and swapped with upDate.
 */
package cn.fenritor.android.approval.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen orders of travel applications shown in the price bar's pop-up: trip text and amount.
 */
public class TravalAndApprovalSelectApplyAdapter extends BaseAdapter {
    /**
     * Used only as the Context for inflating rows.
     */
    TravelAndApprovalNewReimbursementApplyListActivity context;
    List<TravelAndApprovalDetailOrderinfos> list;

    public TravalAndApprovalSelectApplyAdapter(TravelAndApprovalNewReimbursementApplyListActivity context, ArrayList<TravelAndApprovalDetailOrderinfos> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalDetailOrderinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_selectsupply_item);
        TextView title_tv = viewHolder.getView(R.id.travelandapproval_selectsupply_title_tv);
        TextView price_tv = viewHolder.getView(R.id.travelandapproval_selectsupply_price_tv);
        TravelAndApprovalDetailOrderinfos item = getItem(position);
        // Example: date "D" and trip "T" show as "D T"; with a null date only "T" shows, and with
        // a null trip only "D " shows.
        SetViewUtils.setView(title_tv, (item.getCxrq() == null ? "" : item.getCxrq() + " ") + (item.getXcxx() == null ? "" : item.getXcxx()));
        // The amount is shown raw after a ¥ sign, without FormatUtils, and a null amount shows as
        // ¥0.
        SetViewUtils.setView(price_tv, "¥" + (item.getFyje() == null ? "0" : item.getFyje()));
        return viewHolder.convertView;
    }

    public void upDate(List<TravelAndApprovalDetailOrderinfos> list) {
        // A null list is accepted; getCount then reports no rows.
        this.list = list;
        notifyDataSetChanged();
    }
}
