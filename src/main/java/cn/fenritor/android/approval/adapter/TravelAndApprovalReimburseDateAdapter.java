/*
 * Flattens a list of date entries into one row per order, keeping two parallel lists: rows.get(i)
 * is an order and dates.get(i) is its date. upDate builds both lists and must run before any rows
 * appear, since the adapter starts empty. A tap flips the check flag on the order object itself.
 * Because that object still belongs to its date entry, getList returns the original date entries
 * with the ticks already applied.
 */
package cn.fenritor.android.approval.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalReimburseDateDeatilActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailDateinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders of one city of a travel application, date by date: one row per order, the date shown
 * above the first order of each date, each order ticked or not. getList returns the dates with
 * the ticks as set here.
 */
public class TravelAndApprovalReimburseDateAdapter extends BaseAdapter {
    TravelAndApprovalReimburseDateDeatilActivity context;
    /**
     * The unflattened date entries exactly as last passed to upDate, never null.
     */
    List<TravelAndApprovalDetailDateinfos> list = new ArrayList<TravelAndApprovalDetailDateinfos>();
    /**
     * Same length and order as rows; each slot holds the date text of the order at that index,
     * with "" when the date is null.
     */
    List<String> dates = new ArrayList<String>();
    List<TravelAndApprovalDetailOrderinfos> rows = new ArrayList<TravelAndApprovalDetailOrderinfos>();

    public TravelAndApprovalReimburseDateAdapter(TravelAndApprovalReimburseDateDeatilActivity context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public TravelAndApprovalDetailOrderinfos getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_traveldate_item);
        TextView date_tv = viewHolder.getView(R.id.travelandapproval_traveldate_date_tv);
        ImageView check_img = viewHolder.getView(R.id.travelandapproval_spendlist_check_img);
        TextView title_tv = viewHolder.getView(R.id.travelandapproval_spendlist_title_tv);
        TextView people_tv = viewHolder.getView(R.id.travelandapproval_spendlist_people_tv);
        TextView price_tv = viewHolder.getView(R.id.travelandapproval_spendlist_price_tv);
        final TravelAndApprovalDetailOrderinfos item = getItem(position);
        // A date header is shown only where the date changes. For dates "A","A","B" the header
        // appears at rows 0 and 2. Two adjacent date entries with equal cxrq therefore share one
        // header.
        boolean firstOfDate = position == 0 || !dates.get(position).equals(dates.get(position - 1));
        // Visibility is set in both directions, so a recycled row that showed a header hides it
        // when it is not the first of its date.
        SetViewUtils.setVisible(date_tv, firstOfDate);
        SetViewUtils.setView(date_tv, dates.get(position));
        SetViewUtils.setView(title_tv, item.getXcxx() == null ? "" : item.getXcxx());
        SetViewUtils.setView(people_tv, item.getYwdh() == null ? "" : item.getYwdh());
        SetViewUtils.setView(price_tv, "¥" + (item.getFyje() == null ? "0" : item.getFyje()));
        check_img.setImageResource(item.isCheck() ? R.mipmap.mytravel_check : R.mipmap.mytravel_uncheck);
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the order object's own flag, which the date entry in list shares, then
                // redraws so the icon follows.
                item.setCheck(!item.isCheck());
                notifyDataSetChanged();
            }
        });
        return viewHolder.convertView;
    }

    public List<TravelAndApprovalDetailDateinfos> getList() {
        return list;
    }

    public void upDate(List<TravelAndApprovalDetailDateinfos> list) {
        this.list = list == null ? new ArrayList<TravelAndApprovalDetailDateinfos>() : list;
        dates = new ArrayList<String>();
        rows = new ArrayList<TravelAndApprovalDetailOrderinfos>();
        for (TravelAndApprovalDetailDateinfos date : this.list) {
            // Date entries without an order list are skipped, and empty ones add no rows, so
            // neither produces a header.
            if (date.getDdjh() == null) {
                continue;
            }
            for (TravelAndApprovalDetailOrderinfos order : date.getDdjh()) {
                dates.add(date.getCxrq() == null ? "" : date.getCxrq());
                rows.add(order);
            }
        }
        // New lists are built rather than cleared, so getView never sees a half-filled pair.
        notifyDataSetChanged();
    }
}
