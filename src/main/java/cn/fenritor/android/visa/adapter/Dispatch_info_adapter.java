/*
 * Lists delivery options for a visa order, one row per VisaDispatchInfo with its name and a price
 * formatted by FormatUtils.formatPrice after a yuan sign. Which row is chosen lives in each item's
 * isSelect flag, which is read here only to show or hide the check image. This adapter sets no
 * click handlers and does not change the flags.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.entity.VisaDispatchInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

/**
 * 配送方式（快递公司和配送费），选中的一行打勾。
 */
public class Dispatch_info_adapter extends BaseAdapter {
    private final Context context;
    private final List<VisaDispatchInfo> list;

    public Dispatch_info_adapter(Context context, List<VisaDispatchInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaDispatchInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_dispatch_info_item);
        VisaDispatchInfo item = getItem(position);
        SetViewUtils.setView(holder.getView(R.id.visa_dispatch_item_name_tv, TextView.class), item.getName());
        SetViewUtils.setView(holder.getView(R.id.visa_dispatch_item_price_tv, TextView.class), "¥" + FormatUtils.formatPrice(item.getPrice()));
        // After a flag changes, the check only moves once the ListView redraws, for example after
        // notifyDataSetChanged on this adapter.
        SetViewUtils.setVisible(holder.getView(R.id.visa_dispatch_item_check_img), item.isSelect());
        return holder.convertView;
    }
}
