/*
 * Lists this month's discounted visas, each with its name, price, a provider line and a sales
 * note. update replaces the list from a VisaMainMonthtreatResponse and redraws. Tapping a row
 * opens VisaInfoDetailActivity with that visa's qzid under the extra "qzid".
 */
package cn.fenritor.android.visa.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.entity.VisaMainMonthtreatinfos;
import cn.fenritor.android.visa.response.VisaMainMonthtreatResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 月度特惠签证：名称、售价、服务商和销售说明；点一行打开该签证的详情。
 */
public class VisaMainMonthTreatAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private List<VisaMainMonthtreatinfos> list;

    public VisaMainMonthTreatAdapter(FragmentActivity context, List<VisaMainMonthtreatinfos> list) {
        this.context = context;
        this.list = list;
    }

    public void update(VisaMainMonthtreatResponse response) {
        // The response itself must be non-null, because getQzjh is called on it directly; only a
        // null qzjh list is turned into an empty one. Example: a response without qzjh clears
        // every row.
        list = response.getQzjh() == null ? new ArrayList<VisaMainMonthtreatinfos>() : response.getQzjh();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaMainMonthtreatinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.visamain_monthtreat_item);
        final VisaMainMonthtreatinfos item = getItem(position);
        SetViewUtils.setView(holder.getView(R.id.visamain_monthtreat_item_name_tv, TextView.class), item.getQzmc());
        SetViewUtils.setView(holder.getView(R.id.visamain_monthtreat_item_price_tv, TextView.class), "¥" + FormatUtils.formatPrice(item.getScj()));
        // Shows the provider name, two spaces, then lqhf followed by 送签. Both values are
        // concatenated as they come, so a null value appears as the text null.
        SetViewUtils.setView(holder.getView(R.id.visamain_monthtreat_item_gys_tv, TextView.class), item.getGymc() + "  " + item.getLqhf() + "送签");
        SetViewUtils.setView(holder.getView(R.id.visamain_monthtreat_item_xssm_tv, TextView.class), item.getXssm());
        // Set on each bind so that a recycled row opens the detail of the visa it now shows.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, VisaInfoDetailActivity.class).putExtra("qzid", item.getQzid()));
            }
        });
        return holder.convertView;
    }
}
