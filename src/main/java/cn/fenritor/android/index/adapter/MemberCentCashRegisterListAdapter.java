/*
 * Adapter for withdrawal records, drawn in the wallet row layout. The constructor adopts the given
 * list or an empty one, and refreshData replaces or appends into it. Each row shows the month-day
 * of the withdrawal, the state text from formatZt coloured by txzt, the amount and the withdrawal
 * method, and a tap opens the shared detail screen with the record attached.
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
import cn.fenritor.android.index.entity.TXDX;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 描述：提现列表adapter: withdrawals (date, state, amount, target); a tap opens the record's detail.
 */
public class MemberCentCashRegisterListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<TXDX> list;

    public MemberCentCashRegisterListAdapter(Context context, ArrayList<TXDX> list) {
        this.context = context;
        // A non-null list is adopted, not copied, so refreshData also changes the caller's list.
        this.list = list == null ? new ArrayList<TXDX>() : list;
    }

    /**
     * isloadmore true appends the page, false replaces the rows; a null page changes nothing.
     */
    public void refreshData(ArrayList<TXDX> data, boolean isloadmore) {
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
    public TXDX getItem(int position) {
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
        final TXDX item = getItem(position);
        SetViewUtils.setView(date, shortDate(item.getTxsj()));
        SetViewUtils.setView(staue, item.formatZt());
        // txzt "2" is red; any other value, null included, is green.
        staue.setTextColor(context.getResources().getColor("2".equals(item.getTxzt()) ? R.color.red : R.color.text_green));
        // Withdrawals get no "+" sign, unlike the reward adapters; a blank amount shows empty.
        SetViewUtils.setView(price, StringUtils.isNotBlank(item.getTxje()) ? item.getTxje() : "");
        SetViewUtils.setView(describe, item.getTxfs());
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MemberCentPerdpostiOrderDetailActivity.class);
                // YYCJ 4 = a withdrawal record.
                intent.putExtra("YYCJ", 4);
                // putExtra only accepts the record because TXDX is Serializable or Parcelable, and
                // the detail screen reads it under the key "TXDX".
                intent.putExtra("TXDX", item);
                context.startActivity(intent);
            }
        });
        return holder.convertView;
    }
}
