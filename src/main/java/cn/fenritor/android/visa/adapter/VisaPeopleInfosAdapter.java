/*
 * Fills a ListView with one row per VisaOrderDetailInfo, writing the name, ID number and phone
 * into the visa_people_item layout. The adapter holds the caller's list by reference. updateData
 * replaces it and triggers a redraw, and a null list gives an empty view.
 */
package cn.fenritor.android.visa.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * 订单详情中的签证人：姓名、证件号、手机号。
 */
public class VisaPeopleInfosAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private ArrayList<VisaOrderDetailInfo> list;

    public VisaPeopleInfosAdapter(FragmentActivity context, ArrayList<VisaOrderDetailInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void updateData(ArrayList<VisaOrderDetailInfo> list) {
        // The new list is stored as given, not copied, so later edits to it appear on the next
        // redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returning zero for a null list means getItem is never asked for any position.
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaOrderDetailInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_people_item);
        VisaOrderDetailInfo item = getItem(position);
        SetViewUtils.setView(holder.getView(R.id.visa_people_item_name_tv, TextView.class), item.getLkxm());
        // The ID number is formatted for display by FormatUtils.formatCardShow before it is set.
        SetViewUtils.setView(holder.getView(R.id.visa_people_item_zjhm_tv, TextView.class), FormatUtils.formatCardShow(item.getZjhm()));
        SetViewUtils.setView(holder.getView(R.id.visa_people_item_phone_tv, TextView.class), item.getSjh());
        return holder.convertView;
    }
}
