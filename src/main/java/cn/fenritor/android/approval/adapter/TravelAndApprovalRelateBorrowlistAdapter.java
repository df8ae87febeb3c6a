/*
 * Lists the loans linked to a reimbursement, one numbered row each. Each row shows the loan
 * number, the loan amount and the offset amount, both shown exactly as given. The remaining
 * balance is computed as loan minus offset.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalRelateBorrowlistinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.math.BigDecimal;
import java.util.List;

public class TravelAndApprovalRelateBorrowlistAdapter extends BaseAdapter {
    Context context;
    List<TravelAndApprovalRelateBorrowlistinfos> list;

    public TravelAndApprovalRelateBorrowlistAdapter(Context context, List<TravelAndApprovalRelateBorrowlistinfos> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalRelateBorrowlistinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_relateborrowlist_item);
        TextView number = viewHolder.getView(R.id.number);
        TextView num_tv = viewHolder.getView(R.id.relate_borrowlist_num_tv);
        TextView borrow_price = viewHolder.getView(R.id.relate_borrowlist_borrow_price_tv);
        TextView offset_price = viewHolder.getView(R.id.relate_borrowlist_offset_price_tv);
        TextView surplus_price = viewHolder.getView(R.id.relate_borrowlist_surplus_price_tv);
        final TravelAndApprovalRelateBorrowlistinfos item = getItem(position);
        // Rows are numbered from one, so position 0 shows "1".
        SetViewUtils.setView(number, String.valueOf(position + 1));
        SetViewUtils.setView(num_tv, item.getJzdh());
        // Loan and offset amounts are printed as the raw strings after "¥", without formatting.
        SetViewUtils.setView(borrow_price, "¥" + item.getJzje());
        SetViewUtils.setView(offset_price, "¥" + item.getCdje());
        // Both amounts must be numeric strings, or parsing throws. Each BigDecimal takes the
        // shortest decimal form of its double, so 100.1 minus 50 prints as 50.1, and the
        // balance is printed without an exponent.
        BigDecimal surplus = BigDecimal.valueOf(Double.parseDouble(item.getJzje())).subtract(BigDecimal.valueOf(Double.parseDouble(item.getCdje())));
        SetViewUtils.setView(surplus_price, "¥" + surplus.toPlainString());
        return viewHolder.convertView;
    }
}
