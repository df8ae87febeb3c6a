/*
 * Groups complaints and suggestions by day, one row per day with a nested list of that day's
 * records. update either starts over or adds a page. When adding, records for a day already shown
 * join that day's list instead of making a second row, and new days go at the end. The adapter
 * builds its own map and day lists, so the caller's maps and lists are never changed.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MemberCentSuggestListinfos;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Complaints and suggestions grouped by day: one row per day (yyyy-MM-dd) with that day's records
 * listed by MemvercentSuggestListAdapter.
 */
public class MembercentSuggestDateListAdapter extends BaseAdapter {
    private Context context;
    private List<String> dates = new ArrayList<String>();
    /**
     * Owned by the adapter; the caller's records are copied into lists created here.
     */
    private LinkedHashMap<String, List<MemberCentSuggestListinfos>> map = new LinkedHashMap<String, List<MemberCentSuggestListinfos>>();

    public MembercentSuggestDateListAdapter(Context context, LinkedHashMap<String, List<MemberCentSuggestListinfos>> map) {
        this.context = context;
        // The constructor reuses update with isAdd false, so the first data goes through the same
        // merge path.
        update(map, false);
    }

    /**
     * isAdd false shows only the given groups; true adds them after the ones shown, merging a day
     * that is already there.
     */
    public void update(LinkedHashMap<String, List<MemberCentSuggestListinfos>> groups, boolean isAdd) {
        if (!isAdd) {
            // New objects rather than clear(), so nothing built for the previous data is reused.
            map = new LinkedHashMap<String, List<MemberCentSuggestListinfos>>();
            dates = new ArrayList<String>();
        }
        if (groups != null) {
            for (Map.Entry<String, List<MemberCentSuggestListinfos>> entry : groups.entrySet()) {
                // Merging example: if days A and B are shown and the page holds B with two records
                // and C with one, B gains two records and C is added, giving rows A, B, C.
                List<MemberCentSuggestListinfos> day = map.get(entry.getKey());
                if (day == null) {
                    day = new ArrayList<MemberCentSuggestListinfos>();
                    map.put(entry.getKey(), day);
                    // A key enters dates only when it is new, so a repeated day never gets a
                    // second row.
                    dates.add(entry.getKey());
                }
                day.addAll(entry.getValue());
            }
        }
        // A refresh happens even when groups is null, so a reset with null empties the list on
        // screen.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public List<MemberCentSuggestListinfos> getItem(int position) {
        return map.get(dates.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_suggest_date_item);
        TextView date_tv = holder.getView(R.id.membercent_suggest_date_item_date_tv);
        ListViewForScrollView listView = holder.getView(R.id.membercent_suggest_date_item_listview);
        SetViewUtils.setView(date_tv, dates.get(position));
        // The inner list is given this day's merged records, including any added by later pages.
        listView.setAdapter(new MemvercentSuggestListAdapter(context, getItem(position)));
        return holder.convertView;
    }
}
