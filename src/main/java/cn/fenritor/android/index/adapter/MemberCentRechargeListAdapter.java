/*
 * Lists recharge records for the member's wallet. refreshData either replaces the records or
 * appends a page to them, then redraws. Each row shows the recharge date as MM-dd, a status text
 * coloured by status code, the amount and the recharge method. Tapping a row opens the deposit
 * order detail screen with YYCJ 3 and the record.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.activity.MemberCentPerdpostiOrderDetailActivity;
import cn.fenritor.android.index.entity.CZDX;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 描述：充值列表adapter
 */
public class MemberCentRechargeListAdapter extends BaseAdapter {

    private ArrayList<CZDX> jljh;
    private Context context;

    public MemberCentRechargeListAdapter(Context context, ArrayList<CZDX> jljh) {
        this.context = context;
        // A null argument becomes an empty list, so jljh is never null and refreshData can clear
        // or append to it.
        this.jljh = jljh == null ? new ArrayList<CZDX>() : jljh;
    }

    /**
     * With isloadmore false the old records are cleared first. For example, 10 records plus a
     * load-more page of 10 gives 20, while a refresh with 5 gives 5. Null data leaves the list
     * untouched.
     */
    public void refreshData(ArrayList<CZDX> data, boolean isloadmore) {
        if (data != null) {
            if (!isloadmore) {
                this.jljh.clear();
            }
            this.jljh.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return jljh.size();
    }

    @Override
    public CZDX getItem(int position) {
        // A position past the end returns null; getView then leaves the row unfilled.
        return getCount() > position ? jljh.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.member_cent_wallet_list_item, null);
            holderView.member_cent_wallet_list_item_date = (TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_date);
            holderView.member_cent_wallet_list_item_staue = (TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_staue);
            holderView.member_cent_wallet_list_item_price = (TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_price);
            holderView.member_cent_wallet_list_item_describe = (TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_describe);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        final CZDX item = getItem(position);

        if (item != null) {

            // The date is set only when czsj is not blank, and VeDate formats it to month-day.
            if (StringUtils.isNotBlank(item.getCzsj())) {
                SetViewUtils.setView(holderView.member_cent_wallet_list_item_date, VeDate.getFormatDate("MM-dd", item.getCzsj()));
            }
            SetViewUtils.setView(holderView.member_cent_wallet_list_item_staue, item
                    .formatZt());
            // The text comes from formatZt, but the colour is keyed on the raw czzt code.
            formatStaueColor(holderView.member_cent_wallet_list_item_staue, item.getCzzt());
            // A blank amount yields an empty string, so the price field is cleared instead of
            // showing "null".
            StringBuilder price = new StringBuilder();
            if (StringUtils.isNotBlank(item.getCzje())) {
                price.append(item.getCzje());
            }
            SetViewUtils.setView(holderView.member_cent_wallet_list_item_price, price.toString());
            SetViewUtils.setView(holderView.member_cent_wallet_list_item_describe, item.getCzfs());

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                        Intent intent = new Intent(context, MemberCentPerdpostiOrderDetailActivity.class);
                        // YYCJ 3 is passed with the record to the order detail screen.
                        intent.putExtra("YYCJ", 3);
                        intent.putExtra("CZDX", item);
                        context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Status "1" turns green and "2" turns red. Any other code leaves the colour unchanged, so a
     * recycled view keeps its previous colour.
     */
    private void formatStaueColor(TextView textView, String czkzt) {
        if ("1".equals(czkzt)) {
            textView.setTextColor(context.getResources().getColor(R.color.text_green));
        } else if ("2".equals(czkzt)) {
            textView.setTextColor(context.getResources().getColor(R.color.red));
        }
    }

    private static class HolderView {
        private TextView member_cent_wallet_list_item_date;
        private TextView member_cent_wallet_list_item_staue;
        private TextView member_cent_wallet_list_item_price;
        private TextView member_cent_wallet_list_item_describe;
    }
}
