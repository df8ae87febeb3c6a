/*
 * Lists the orders (sqddjh) of one reimbursement application as rows of trip text, date, amount
 * and a check icon that mirrors each order's check flag. The adapter has no click handling of its
 * own, so a flag changed elsewhere shows once the adapter is redrawn. The orders are read from
 * item on every call rather than copied. refreshReimburse switches the adapter for good into a
 * mode with no icons.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

/**
 * The orders of one reimbursable travel application (its sqddjh) inside the application's row:
 * trip text, date and amount, each with a check mark that follows the order's flag. After
 * refreshReimburse the application is shown as reimbursed and the marks are hidden.
 */
public class TravelAndApprovalReimburseDateDetailAdapter extends BaseAdapter {
    Context context;
    TravelAndApprovalGetReimburseListinfos item;
    int position;
    /**
     * One-way switch: set by refreshReimburse and never reset.
     */
    boolean reimbursed;

    public TravelAndApprovalReimburseDateDetailAdapter(Context context, TravelAndApprovalGetReimburseListinfos item, int position) {
        this.context = context;
        this.item = item;
        this.position = position;
    }

    private List<TravelAndApprovalDetailOrderinfos> orders() {
        // Re-read on every call, so a new sqddjh list on item is picked up at the next redraw. A
        // null item or null list gives zero rows.
        return item == null ? null : item.getSqddjh();
    }

    @Override
    public int getCount() {
        return orders() == null ? 0 : orders().size();
    }

    @Override
    public TravelAndApprovalDetailOrderinfos getItem(int position) {
        // No check: position must be below getCount().
        return orders().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_applyexpand_child);
        ImageView check_img = viewHolder.getView(R.id.travelandapproval_applyexpand_child_check_img);
        TextView title_tv = viewHolder.getView(R.id.travelandapproval_applyexpand_child_title_tv);
        TextView date_tv = viewHolder.getView(R.id.travelandapproval_applyexpand_child_date_tv);
        TextView price_tv = viewHolder.getView(R.id.travelandapproval_applyexpand_child_price_tv);
        TravelAndApprovalDetailOrderinfos order = getItem(position);
        SetViewUtils.setView(title_tv, order.getXcxx() == null ? "" : order.getXcxx());
        SetViewUtils.setView(date_tv, order.getCxrq() == null ? "" : order.getCxrq());
        // A null amount reads ¥0.
        SetViewUtils.setView(price_tv, "¥" + (order.getFyje() == null ? "0" : order.getFyje()));
        if (reimbursed) {
            // INVISIBLE keeps the icon's space, so the text columns do not shift when the marks
            // disappear.
            check_img.setVisibility(View.INVISIBLE);
        } else {
            check_img.setVisibility(View.VISIBLE);
            // Visibility is restored on this branch because a recycled view may come from a
            // reimbursed state.
            check_img.setImageResource(order.isCheck() ? R.mipmap.mytravel_check : R.mipmap.mytravel_uncheck);
        }
        return viewHolder.convertView;
    }

    /**
     * Shows the orders as already reimbursed: no check marks.
     */
    public void refreshReimburse() {
        reimbursed = true;
        notifyDataSetChanged();
    }
}
