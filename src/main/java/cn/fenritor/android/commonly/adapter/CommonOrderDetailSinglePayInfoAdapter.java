/*
 * Lists label-value rows of one payment. Each row's content is the entry's content, with its
 * otherContent appended in brackets when present, and it is coloured from the entry's colour
 * string or a default colour. refreshView replaces the rows and redraws.
 */
package cn.fenritor.android.commonly.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderPayInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One payment (or refund, guarantee) as label-value rows: "支付方式  支付宝", "支付金额  ￥120"
 * (in its own colour), a mark such as "退" after the value.
 */
public class CommonOrderDetailSinglePayInfoAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private List<CommonOrderPayInfo> datas = new ArrayList<CommonOrderPayInfo>();

    public CommonOrderDetailSinglePayInfoAdapter(FragmentActivity context) {
        this.context = context;
    }

    public void refreshView(List<CommonOrderPayInfo> datas) {
        // The list is held by reference. A null list becomes an empty one.
        this.datas = datas == null ? new ArrayList<CommonOrderPayInfo>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public CommonOrderPayInfo getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.common_order_pay_info_item);
        TextView name = holder.getView(R.id.common_order_pay_info_item_name);
        TextView content = holder.getView(R.id.common_order_pay_info_item_content);
        CommonOrderPayInfo item = getItem(position);
        SetViewUtils.setView(name, item.getName());
        // Example: content "￥120" with otherContent "退" shows "￥120（退）". A null otherContent adds
        // nothing, while a null content prints as "null".
        SetViewUtils.setView(content, item.getContent() + (item.getOtherContent() == null ? "" : "（" + item.getOtherContent() + "）"));
        // The colour is set on every bind, so a recycled row never keeps another row's colour. A
        // null colour string uses text_pale_black. Color.parseColor takes strings such as
        // "#FF6600" and throws IllegalArgumentException on one it cannot parse.
        content.setTextColor(item.getCorlorid() == null ? context.getResources().getColor(R.color.text_pale_black) : Color.parseColor(item.getCorlorid()));
        return holder.convertView;
    }
}
