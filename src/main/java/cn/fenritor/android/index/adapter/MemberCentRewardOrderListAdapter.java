/*
 * Adapter for one kind of reward records, drawn in the wallet row layout. The constructor fixes
 * the kind (jllx) and adopts the given list or an empty one; refreshData replaces or appends into
 * it. Each row shows the month-day, the state from formatZt coloured by jlzt, the amount with a
 * plus sign and a description naming the reward kind and the shared product.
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

import cn.fenritor.android.index.entity.JLDX;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 描述：奖励列表adapter: rewards of one type (date, state, amount, the shared product).
 */
public class MemberCentRewardOrderListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<JLDX> list;
    /**
     * Fixed for the adapter's life; it only changes the description text.
     */
    private int jllx;

    /**
     * jllx: 1 share rewards, 2 reading rewards (names the row's description).
     */
    public MemberCentRewardOrderListAdapter(Context context, int jllx, ArrayList<JLDX> list) {
        this.context = context;
        this.jllx = jllx;
        // A non-null list is adopted, not copied, so refreshData also changes the caller's list.
        this.list = list == null ? new ArrayList<JLDX>() : list;
    }

    /**
     * isloadmore true appends the page, false replaces the rows; a null page changes nothing.
     */
    public void refreshData(ArrayList<JLDX> data, boolean isloadmore) {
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
    public JLDX getItem(int position) {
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
        // Keeps only "MM-dd"; a null or blank time gives an empty string without calling VeDate.
        return StringUtils.isNotBlank(time) ? VeDate.getFormatDate("MM-dd", time) : "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.member_cent_wallet_list_item);
        TextView date = holder.getView(R.id.member_cent_wallet_list_item_date);
        TextView staue = holder.getView(R.id.member_cent_wallet_list_item_staue);
        TextView price = holder.getView(R.id.member_cent_wallet_list_item_price);
        TextView describe = holder.getView(R.id.member_cent_wallet_list_item_describe);
        JLDX item = getItem(position);
        SetViewUtils.setView(date, shortDate(item.getJlsj()));
        SetViewUtils.setView(staue, item.formatZt());
        // jlzt "2" is red; any other value, null included, is green.
        staue.setTextColor(context.getResources().getColor("2".equals(item.getJlzt()) ? R.color.red : R.color.text_green));
        // A blank amount stays empty; otherwise "12.5" shows as "+12.5".
        SetViewUtils.setView(price, StringUtils.isNotBlank(item.getJlje()) ? "+" + item.getJlje() : "");
        // Only jllx 2 reads 阅读奖励; 1 and any other value read 分享奖励. A non-blank product name
        // follows after " · ", and a blank one leaves the kind alone.
        SetViewUtils.setView(describe, (2 == jllx ? "阅读奖励" : "分享奖励") + (StringUtils.isNotBlank(item.getCpmc()) ? " · " + item.getCpmc() : ""));
        return holder.convertView;
    }
}
