/*
 * Shows the stored-value account's bills page by page. refreshData either replaces the rows or
 * appends a page, working in place on the list it was given. For each row, getView shortens the
 * date to month-day and colours the state by jyzt. The click handler sends the bill, with a YYCJ
 * scene code taken from its type, to the detail activity.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.activity.MemberCentPerdpostiOrderDetailActivity;
import cn.fenritor.android.index.entity.DepositBill;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 描述：余额明细adapter: the stored-value account's bills (date, state, amount, description); a tap opens the bill's detail.
 */
public class MemberCentWalletListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list passed in is kept by reference, so refreshData's clear and addAll change the
     * caller's list too.
     */
    private ArrayList<DepositBill> list;

    public MemberCentWalletListAdapter(Context context, ArrayList<DepositBill> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<DepositBill>() : list;
    }

    /**
     * isloadmore true appends the page, false replaces the rows; a null page changes nothing.
     */
    public void refreshData(ArrayList<DepositBill> data, boolean isloadmore) {
        if (data != null) {
            // For a first page or a reload, old rows are dropped first; for load-more they are
            // kept and the page goes after them.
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
    public DepositBill getItem(int position) {
        // Returns null instead of throwing for a position at or past the end.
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
        // The blank check comes first, so VeDate is only called with non-blank text.
        return StringUtils.isNotBlank(time) ? VeDate.getFormatDate("MM-dd", time) : "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.member_cent_wallet_list_item);
        TextView date = holder.getView(R.id.member_cent_wallet_list_item_date);
        TextView staue = holder.getView(R.id.member_cent_wallet_list_item_staue);
        TextView price = holder.getView(R.id.member_cent_wallet_list_item_price);
        TextView describe = holder.getView(R.id.member_cent_wallet_list_item_describe);
        final DepositBill item = getItem(position);
        SetViewUtils.setView(date, shortDate(item.getSj()));
        SetViewUtils.setView(staue, item.formatZt());
        // Green only when jyzt is exactly "1"; any other value, null included, turns the state
        // red.
        staue.setTextColor(context.getResources().getColor("1".equals(item.getJyzt()) ? R.color.text_green : R.color.red));
        // A null or blank amount is shown as empty text.
        SetViewUtils.setView(price, StringUtils.isNotBlank(item.getJe()) ? item.getJe() : "");
        SetViewUtils.setView(describe, item.getMs());
        // The listener is set again on every bind, so a recycled row opens the bill it now shows.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MemberCentPerdpostiOrderDetailActivity.class);
                // YYCJ 1 = a payment for an order, 2 = a refund to the account (bill type "2").
                intent.putExtra("YYCJ", "2".equals(item.getLx()) ? 2 : 1);
                // The detail screen receives the bill itself under the key DepositBill, together
                // with YYCJ.
                intent.putExtra("DepositBill", item);
                context.startActivity(intent);
            }
        });
        return holder.convertView;
    }
}
