/*
 * Binds each cost sheet of the list to one row of travelandapproval_supplylist_item, filling four
 * text views from the item's fields and showing null fields as empty text or 0. The list is held
 * by reference and swapped wholesale by update, after which the list view rebinds its rows through
 * getCount and getView.
 */
package cn.fenritor.android.approval.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalSupplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalSupplyListinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

/**
 * Supplementary cost sheets: consumption type, amount, provider and when the cost arose.
 */
public class TravelAndApprovalSupplyListAdapter extends BaseAdapter {
    TravelAndApprovalSupplyListActivity context;
    List<TravelAndApprovalSupplyListinfos> list;

    public TravelAndApprovalSupplyListAdapter(TravelAndApprovalSupplyListActivity context, List<TravelAndApprovalSupplyListinfos> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list, whether given at construction or passed to update, counts as empty, so the
        // list view asks for no rows and getItem, which does not check for null, is never reached.
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalSupplyListinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_supplylist_item);
        TextView type_tv = viewHolder.getView(R.id.travelandapproval_supplylist_type_tv);
        TextView price_tv = viewHolder.getView(R.id.travelandapproval_supplylist_price_tv);
        TextView provider_tv = viewHolder.getView(R.id.travelandapproval_supplylist_provider_tv);
        TextView date_tv = viewHolder.getView(R.id.travelandapproval_supplylist_date_tv);
        TravelAndApprovalSupplyListinfos item = getItem(position);
        SetViewUtils.setView(type_tv, item.getXflxmc() == null ? "" : item.getXflxmc());
        // The amount is shown as the raw string after the ¥ sign, with no formatting; a null
        // amount shows ¥0.
        SetViewUtils.setView(price_tv, "¥" + (item.getFyfsje() == null ? "0" : item.getFyfsje()));
        // The fixed labels are always printed, so a missing provider or time leaves the label with
        // nothing after it.
        SetViewUtils.setView(provider_tv, "服务商：" + (item.getFws() == null ? "" : item.getFws()));
        SetViewUtils.setView(date_tv, "发生时间：" + (item.getFyfssj() == null ? "" : item.getFyfssj()));
        return viewHolder.convertView;
    }

    /**
     * Replaces the list reference (the caller's list is kept, not copied).
     */
    public void update(List<TravelAndApprovalSupplyListinfos> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
