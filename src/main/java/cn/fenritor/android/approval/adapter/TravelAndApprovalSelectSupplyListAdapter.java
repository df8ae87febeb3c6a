/*
 * Shows the selected orders as single lines of title and amount, taking the title text from
 * TravelAndApprovalSpendListAdapter.orderTitle so that both screens word an order alike. The tag
 * set at construction changes only whether the date is prefixed. update replaces the whole list by
 * reference. The adapter has no click handling.
 */
package cn.fenritor.android.approval.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen orders shown in the price bar's pop-up (one line and amount each). tag tells the
 * hosting list apart: 0 supplementary sheets, 1 my trips, 2 product orders.
 */
public class TravelAndApprovalSelectSupplyListAdapter extends BaseAdapter {
    BaseActivity context;
    int tag;
    /**
     * Starts empty and is never null after update, so getCount's null check is only a fallback.
     */
    List<TravelAndApprovalGetReimburseListinfos> list = new ArrayList<TravelAndApprovalGetReimburseListinfos>();

    public TravelAndApprovalSelectSupplyListAdapter(BaseActivity context, int tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalGetReimburseListinfos getItem(int position) {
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
        TravelAndApprovalGetReimburseListinfos item = getItem(position);
        String title = TravelAndApprovalSpendListAdapter.orderTitle(item);
        // Only tag 1 adds the date, and only when one is present.
        if (tag == 1 && item.getCxrq() != null) {
            // My trips are grouped by date, so the date leads the line.
            title = (item.getCxrq().length() > 10 ? item.getCxrq().substring(0, 10) : item.getCxrq()) + " " + title;
        }
        SetViewUtils.setView(title_tv, title);
        // A null price shows as ¥0.
        SetViewUtils.setView(price_tv, "¥" + (item.getPj() == null ? "0" : item.getPj()));
        return viewHolder.convertView;
    }

    /**
     * A null argument becomes an empty list, so the pop-up shows no lines rather than failing.
     */
    public void update(List<TravelAndApprovalGetReimburseListinfos> list) {
        this.list = list == null ? new ArrayList<TravelAndApprovalGetReimburseListinfos>() : list;
        notifyDataSetChanged();
    }
}
