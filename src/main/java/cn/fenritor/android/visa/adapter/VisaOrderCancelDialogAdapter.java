/*
 * Shows the travellers of a visa order in a picker used when cancelling, one cell per
 * VisaOrderDetailInfo with the traveller name lkxm. Whether a cell is checked comes only from the
 * item's isCheck flag. The adapter sets no click handler and does not change the flags, so a
 * change made to an item appears only after updateData or notifyDataSetChanged.
 */
package cn.fenritor.android.visa.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消订单时选签证人：每人一格，选中的打勾。
 */
public class VisaOrderCancelDialogAdapter extends BaseAdapter {
    private final VisaOrderDetailActivity context;
    private List<VisaOrderDetailInfo> list;

    public VisaOrderCancelDialogAdapter(VisaOrderDetailActivity context, ArrayList<VisaOrderDetailInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void updateData(List<VisaOrderDetailInfo> list) {
        // Keeps the given list itself, so later edits to its items show on the next redraw; a null
        // list shows no cells.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_order_cancel_people_item);
        SetViewUtils.setView(holder.getView(R.id.visa_cancel_people_name_tv, TextView.class), getItem(position).getLkxm());
        SetViewUtils.setVisible(holder.getView(R.id.visa_cancel_people_check_img), getItem(position).isCheck());
        return holder.convertView;
    }
}
