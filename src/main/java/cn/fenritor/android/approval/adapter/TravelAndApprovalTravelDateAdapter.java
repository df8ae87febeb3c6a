/*
 * Turns a map from date key to that date's orders into two parallel lists, where index i of dates
 * holds the key of the order at index i of rows, and getView reads both at the same position.
 * flatten builds them at construction and on every update, each time from new empty lists, so rows
 * from an earlier map are dropped. A row click flips that order's check flag, brings the shared
 * reimburse list in line, redraws, and has the activity refresh its price.
 */
package cn.fenritor.android.approval.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalMyTravelActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * My trips grouped by date: one row per order, newest date first, the date shown above the first
 * order of each date. getCount is the number of orders, which the screen uses as the next page's
 * offset. Ticked orders are kept in ApprovalCache's reimburse list, which the price bar reads.
 */
public class TravelAndApprovalTravelDateAdapter extends BaseAdapter {
    TravelAndApprovalMyTravelActivity context;
    List<String> dates = new ArrayList<String>();
    List<TravelAndApprovalGetReimburseListinfos> rows = new ArrayList<TravelAndApprovalGetReimburseListinfos>();

    public TravelAndApprovalTravelDateAdapter(TravelAndApprovalMyTravelActivity context, HashMap<String, List<TravelAndApprovalGetReimburseListinfos>> map) {
        this.context = context;
        flatten(map);
    }

    private void flatten(HashMap<String, List<TravelAndApprovalGetReimburseListinfos>> map) {
        dates = new ArrayList<String>();
        rows = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
        if (map == null) {
            return;
        }
        List<String> keys = new ArrayList<String>(map.keySet());
        // Keys sort in descending String order, so newest-first holds only for keys whose text
        // order matches date order, such as fixed-width year-first keys.
        Collections.sort(keys, Collections.<String>reverseOrder());
        for (String key : keys) {
            List<TravelAndApprovalGetReimburseListinfos> day = map.get(key);
            // A null day is skipped and an empty one adds no row, so a date with no orders gets no
            // header either.
            if (day == null) {
                continue;
            }
            for (TravelAndApprovalGetReimburseListinfos item : day) {
                dates.add(key);
                rows.add(item);
            }
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public TravelAndApprovalGetReimburseListinfos getItem(int position) {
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
        final TravelAndApprovalGetReimburseListinfos item = getItem(position);
        // Example: the map {A: [a1, a2], B: [b1]} flattens to rows b1, a1, a2 with dates B, A, A,
        // so the header shows at positions 0 and 1 but not at 2.
        boolean firstOfDate = position == 0 || !dates.get(position).equals(dates.get(position - 1));
        SetViewUtils.setVisible(date_tv, firstOfDate);
        SetViewUtils.setView(date_tv, dates.get(position));
        SetViewUtils.setView(title_tv, TravelAndApprovalSpendListAdapter.orderTitle(item));
        SetViewUtils.setView(people_tv, item.getCxr() == null ? "" : item.getCxr());
        SetViewUtils.setView(price_tv, "¥" + (item.getPj() == null ? "0" : item.getPj()));
        // The tick is read from the item object, not from the position, so it follows the order
        // across update as long as the same objects are passed back.
        check_img.setImageResource(item.isCheck() ? R.mipmap.mytravel_check : R.mipmap.mytravel_uncheck);
        // A new listener is set on every bind, so a recycled row acts on the order it currently
        // shows.
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TravelAndApprovalGetReimburseListinfos> selected = ApprovalCache.getInstance().getReimburseList();
                // The cache hands out a fresh list while none is stored, so it is stored here.
                ApprovalCache.getInstance().setReimburseList(selected);
                // removeByDdbh gets the shared list and this item before the flag flips; the item
                // is then added only when it ends up ticked, so an untick never adds it.
                TravelAndApprovalSpendListAdapter.removeByDdbh(selected, item);
                item.setCheck(!item.isCheck());
                if (item.isCheck()) {
                    selected.add(item);
                }
                // The redraw updates the check images, and refreshPrice runs only after the cache
                // list has changed, so it sees the new selection.
                notifyDataSetChanged();
                context.refreshPrice();
            }
        });
        return viewHolder.convertView;
    }

    public void update(HashMap<String, List<TravelAndApprovalGetReimburseListinfos>> map) {
        flatten(map);
        notifyDataSetChanged();
    }
}
