/*
 * Turns a map from day label to viewed products into a list with one row per label. The order is
 * 今天, 昨天, 前天, then plain dates with the newest first, and a blank key comes last. setMap is the
 * only place that replaces the map, and it also rebuilds the sorted key list days, so positions in
 * getCount, getItem and getView always index the same keys. update is setMap followed by
 * notifyDataSetChanged. getView fills each day row with freshly inflated product rows, and only
 * scenic-spot entries respond to a tap.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 足迹 grouped by day: one row per day label (今天, 昨天, 前天, then yyyy-MM-dd, newest first) with
 * the products looked at that day; a tap on a product opens its detail screen.
 */
public class MemberCentSearchHistoryDateAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's map itself, not a copy, but days changes only inside setMap, so keys the
     * caller adds later stay hidden until the next update.
     */
    private HashMap<String, List<MemberCentSearchHistoryListinfos>> map = new HashMap<String, List<MemberCentSearchHistoryListinfos>>();
    /**
     * The map's keys in display order; a position in the adapter is an index into this list.
     */
    private List<String> days = new ArrayList<String>();

    public MemberCentSearchHistoryDateAdapter(Context context, HashMap<String, List<MemberCentSearchHistoryListinfos>> map) {
        this.context = context;
        setMap(map);
    }

    public void update(HashMap<String, List<MemberCentSearchHistoryListinfos>> map) {
        setMap(map);
        notifyDataSetChanged();
    }

    private void setMap(HashMap<String, List<MemberCentSearchHistoryListinfos>> map) {
        // A null map becomes an empty one, so getCount returns 0 instead of throwing.
        this.map = map == null ? new HashMap<String, List<MemberCentSearchHistoryListinfos>>() : map;
        days = new ArrayList<String>(this.map.keySet());
        // Sorts by rank first and then by text. For example, the keys 前天, a date and 今天 rank 2, 3
        // and 0, so they come out as 今天, 前天, date.
        Collections.sort(days, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int ra = rank(a), rb = rank(b);
                if (ra != rb) {
                    // Ranks lie between 0 and 4, so the subtraction cannot overflow.
                    return ra - rb;
                }
                // two plain dates: the later first
                return String.valueOf(b).compareTo(String.valueOf(a));
            }
        });
    }

    /** 今天 0, 昨天 1, 前天 2, a date 3, no date last. */
    private static int rank(String day) {
        if ("今天".equals(day)) {
            return 0;
        } else if ("昨天".equals(day)) {
            return 1;
        } else if ("前天".equals(day)) {
            return 2;
        }
        // isBlank is true for null, "" and whitespace, so all of these rank 4 and sort after every
        // date.
        return StringUtils.isBlank(day) ? 4 : 3;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public List<MemberCentSearchHistoryListinfos> getItem(int position) {
        // Can be null when the map stores null for that key; getView checks for this.
        return map.get(days.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.member_cent_search_history_date_item);
        TextView day = holder.getView(R.id.member_cent_search_history_date_item_date);
        LinearLayout products = holder.getView(R.id.member_cent_search_history_date_item_layout);
        // A blank key has no label of its own, so it is shown as 更早.
        SetViewUtils.setView(day, StringUtils.isBlank(days.get(position)) ? "更早" : days.get(position));
        // The row may be a recycled view that still holds the previous day's products; without
        // this, products from different days would pile up.
        products.removeAllViews();
        List<MemberCentSearchHistoryListinfos> items = getItem(position);
        if (items != null) {
            for (final MemberCentSearchHistoryListinfos item : items) {
                // A new product row is inflated for every entry on every bind; these inner rows
                // are not recycled.
                View row = View.inflate(context, R.layout.member_cent_search_history_item, null);
                SetViewUtils.setView((TextView) row.findViewById(R.id.member_cent_search_history_item_type), item.getTypeName());
                SetViewUtils.setView((TextView) row.findViewById(R.id.member_cent_search_history_item_name), item.getProductName());
                // The ¥ sign is added only to a non-blank price, so "120" shows as "¥120" and a
                // missing price shows nothing.
                SetViewUtils.setView((TextView) row.findViewById(R.id.member_cent_search_history_item_price),
                        StringUtils.isNotBlank(item.getPrice()) ? "¥" + item.getPrice() : "");
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only TYPE_SCENERY opens a screen; a tap on any other type code does
                        // nothing.
                        if (MemberCentSearchHistoryListinfos.TYPE_SCENERY.equals(item.getTypeCode())) {
                            context.startActivity(new Intent(context, TicketSceneryDetailsActivity.class)
                                    .putExtra("scenerId", item.getProductCode()));
                        }
                    }
                });
                products.addView(row);
            }
        }
        return holder.convertView;
    }
}
