/*
 * Lists supplementary sheets with a check icon that follows each sheet's own check flag, and keeps
 * selectlistinfos as the chosen sheets. Tapping a row flips the flag and syncs the selection, then
 * hands the live selection list to the activity's refreshPrice. update swaps the selection by
 * reference and either replaces or appends the row page. The icon reads only the flag, so a
 * selection passed to update does not tick any row by itself.
 */
package cn.fenritor.android.approval.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalSupplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplementary cost sheets that can be reimbursed, with a check mark each; the ticked ones are
 * the selection (getSelectlistinfos) and the screen's price bar follows every change.
 */
public class TravelAndApprovalSelectedListAdapter extends BaseAdapter {
    TravelAndApprovalSupplyListActivity context;
    List<TravelAndApprovalGetReimburseListinfos> list;
    /**
     * The selection handed to refreshPrice and returned by getSelectlistinfos; it is the same
     * object, not a copy.
     */
    List<TravelAndApprovalGetReimburseListinfos> selectlistinfos;

    public TravelAndApprovalSelectedListAdapter(TravelAndApprovalSupplyListActivity context, ArrayList<TravelAndApprovalGetReimburseListinfos> list) {
        this.context = context;
        this.list = list;
        this.selectlistinfos = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalGetReimburseListinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_spendlist_item);
        ImageView check_img = viewHolder.getView(R.id.travelandapproval_spendlist_check_img);
        TextView title_tv = viewHolder.getView(R.id.travelandapproval_spendlist_title_tv);
        TextView date_tv = viewHolder.getView(R.id.travelandapproval_spendlist_date_tv);
        TextView people_tv = viewHolder.getView(R.id.travelandapproval_spendlist_people_tv);
        TextView price_tv = viewHolder.getView(R.id.travelandapproval_spendlist_price_tv);
        final TravelAndApprovalGetReimburseListinfos item = getItem(position);
        SetViewUtils.setView(title_tv, TravelAndApprovalSpendListAdapter.orderTitle(item));
        SetViewUtils.setView(date_tv, item.getCxrq() == null ? "" : item.getCxrq());
        SetViewUtils.setView(people_tv, item.getCxr() == null ? "" : item.getCxr());
        SetViewUtils.setView(price_tv, "¥" + (item.getPj() == null ? "0" : item.getPj()));
        check_img.setImageResource(item.isCheck() ? R.mipmap.mytravel_check : R.mipmap.mytravel_uncheck);
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every entry with this order number (or this same object) before toggling.
                // An untick then leaves no trace, and a tick adds exactly one entry, so a stale
                // copy from an earlier page never doubles the total.
                TravelAndApprovalSpendListAdapter.removeByDdbh(selectlistinfos, item);
                item.setCheck(!item.isCheck());
                if (item.isCheck()) {
                    // Only now-ticked rows are added back. E.g. a ticked row is removed and
                    // flipped to false; an unticked row is flipped to true and appended once.
                    selectlistinfos.add(item);
                }
                notifyDataSetChanged();
                // The price bar receives the live selection list after every toggle.
                context.refreshPrice(selectlistinfos);
            }
        });
        return viewHolder.convertView;
    }

    public List<TravelAndApprovalGetReimburseListinfos> getSelectlistinfos() {
        return selectlistinfos;
    }

    /**
     * selectList becomes the selection (kept, not copied); the page replaces the rows, or is
     * appended when isAdd is true.
     */
    public void update(List<TravelAndApprovalGetReimburseListinfos> selectList, List<TravelAndApprovalGetReimburseListinfos> page, boolean isAdd) {
        // The caller's list object becomes the selection, so later toggles change it directly.
        this.selectlistinfos = selectList == null ? new ArrayList<TravelAndApprovalGetReimburseListinfos>() : selectList;
        if (!isAdd) {
            // Without isAdd the rows are cleared in place, keeping the same list object the
            // constructor received.
            this.list.clear();
        }
        if (page != null) {
            // With isAdd the page is appended after the existing rows, so page after page builds
            // up one long list.
            this.list.addAll(page);
        }
        notifyDataSetChanged();
    }
}
