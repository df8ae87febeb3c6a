/*
 * Adapter for the list of followers the member's shares brought, using the wallet row layout. The
 * constructor adopts the given list or an empty one, and refreshData either replaces its rows or
 * appends a page into that same list before redrawing. Each row shows the follow time as
 * month-day, the fixed state 已关注, the reward with a plus sign and the follower.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;

import cn.fenritor.android.index.entity.GZDX;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 描述：关注奖励adapter: followers the member's shares brought (date, follower, reward).
 */
public class MemberCentAttonalOrderListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GZDX> list;

    public MemberCentAttonalOrderListAdapter(Context context, ArrayList<GZDX> list) {
        this.context = context;
        // A non-null list is adopted, not copied, and refreshData mutates it, so the caller's list
        // changes with the rows.
        this.list = list == null ? new ArrayList<GZDX>() : list;
    }

    /**
     * isloadmore true appends the page, false replaces the rows; a null page changes nothing.
     */
    public void refreshData(ArrayList<GZDX> data, boolean isloadmore) {
        if (data != null) {
            if (!isloadmore) {
                list.clear();
            }
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GZDX getItem(int position) {
        // A position at or past the end gives null rather than throwing.
        return getCount() > position ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" (or a date) shown as month-day; blank stays blank.
     */
    static String shortDate(String time) {
        // Only the month and day are kept, in "MM-dd" form; a null or blank time gives an empty
        // string without calling VeDate.
        return StringUtils.isNotBlank(time) ? VeDate.getFormatDate("MM-dd", time) : "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the wallet list row; the state column always reads 已关注 because every row here is
        // a follow.
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.member_cent_wallet_list_item);
        TextView date = holder.getView(R.id.member_cent_wallet_list_item_date);
        TextView staue = holder.getView(R.id.member_cent_wallet_list_item_staue);
        TextView price = holder.getView(R.id.member_cent_wallet_list_item_price);
        TextView describe = holder.getView(R.id.member_cent_wallet_list_item_describe);
        GZDX item = getItem(position);
        SetViewUtils.setView(date, shortDate(item.getGzsj()));
        SetViewUtils.setView(staue, "已关注");
        // A blank reward leaves the amount empty rather than showing a lone "+".
        SetViewUtils.setView(price, StringUtils.isNotBlank(item.getJlje()) ? "+" + item.getJlje() : "");
        SetViewUtils.setView(describe, item.getGzr());
        return holder.convertView;
    }
}
