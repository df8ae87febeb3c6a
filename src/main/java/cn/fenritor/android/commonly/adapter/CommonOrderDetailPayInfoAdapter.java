/*
 * Lists the pay records of one order. Each row shows the way, the amount, the account, the time
 * and the serial number. The label word is chosen once from the type given at construction and
 * used in every row's labels. updatePayInfoAdapter replaces the records and redraws.
 */
package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Several payments (type 0), refunds (1) or guarantees (2) of one order, one row each: way and
 * amount, account, time and serial number.
 */
public class CommonOrderDetailPayInfoAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private final String word;
    private List<CommonOrderDetailPayInfo> datas = new ArrayList<CommonOrderDetailPayInfo>();

    public CommonOrderDetailPayInfoAdapter(FragmentActivity context, int type) {
        this.context = context;
        // Type 1 gives "退款", type 2 gives "担保", and any other value, including 0, gives "支付". For
        // example, type 1 makes the first label read "退款方式：".
        this.word = type == 1 ? "退款" : type == 2 ? "担保" : "支付";
    }

    public void updatePayInfoAdapter(List<CommonOrderDetailPayInfo> datas) {
        // The list is held by reference. A null list becomes an empty one, so getCount returns 0.
        this.datas = datas == null ? new ArrayList<CommonOrderDetailPayInfo>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public CommonOrderDetailPayInfo getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.common_order_pay_record_item);
        CommonOrderDetailPayInfo item = getItem(position);
        // Unlike the fields below, the pay way has no null guard, so a null value prints as "null"
        // through string concatenation.
        SetViewUtils.setView((TextView) holder.getView(R.id.common_order_pay_record_item_way), word + "方式：" + item.getPayWay());
        // The amount goes through FormatUtils.formatPrice and is shown after the ￥ sign.
        SetViewUtils.setView((TextView) holder.getView(R.id.common_order_pay_record_item_price), "￥" + FormatUtils.formatPrice(item.getPayPrice()));
        // A null account, time or serial number becomes empty text, so the label still shows and a
        // recycled row does not keep another record's value.
        SetViewUtils.setView((TextView) holder.getView(R.id.common_order_pay_record_item_account), word + "账号：" + (item.getPayAccount() == null ? "" : item.getPayAccount()));
        SetViewUtils.setView((TextView) holder.getView(R.id.common_order_pay_record_item_time), word + "时间：" + (item.getPayTime() == null ? "" : item.getPayTime()));
        SetViewUtils.setView((TextView) holder.getView(R.id.common_order_pay_record_item_jylsh), "交易流水号：" + (item.getJylsh() == null ? "" : item.getJylsh()));
        return holder.convertView;
    }
}
