package cn.fenritor.android.approval.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalSpendListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Reimbursable orders of one product with a check mark each. Ticking a row adds it to seleceList
 * (the selection the screen sends on), unticking removes it (matched by order number); the
 * screen's price bar is refreshed after each change.
 */
public class TravelAndApprovalSpendListAdapter extends BaseAdapter {
    TravelAndApprovalSpendListActivity context;
    List<TravelAndApprovalGetReimburseListinfos> list;
    /**
     * The ticked orders; the screen reads this list when it builds the detail sheet.
     */
    public List<TravelAndApprovalGetReimburseListinfos> seleceList;

    public TravelAndApprovalSpendListAdapter(TravelAndApprovalSpendListActivity context, ArrayList<TravelAndApprovalGetReimburseListinfos> list) {
        this.context = context;
        this.list = list;
        // Starts empty. update can replace it with the caller's own list.
        this.seleceList = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
    }

    @Override
    public int getCount() {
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
        SetViewUtils.setView(title_tv, orderTitle(item));
        SetViewUtils.setView(date_tv, item.getCxrq() == null ? "" : item.getCxrq());
        SetViewUtils.setView(people_tv, item.getCxr() == null ? "" : item.getCxr());
        SetViewUtils.setView(price_tv, "¥" + (item.getPj() == null ? "0" : item.getPj()));
        check_img.setImageResource(item.isCheck() ? R.mipmap.mytravel_check : R.mipmap.mytravel_uncheck);
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isCheck()) {
                    item.setCheck(false);
                    // This removes every entry with the order number, including duplicates that
                    // came in through update.
                    removeByDdbh(seleceList, item);
                } else {
                    item.setCheck(true);
                    // Any older entry for the same order number is removed first, so ticking never
                    // leaves two entries for one order.
                    removeByDdbh(seleceList, item);
                    seleceList.add(item);
                }
                notifyDataSetChanged();
                // The price bar gets the whole selection after every change.
                context.refreshPrice(seleceList);
            }
        });
        return viewHolder.convertView;
    }

    /**
     * selectList becomes the selection (it is kept, not copied); the page replaces the rows, or is
     * appended when isAdd is true.
     */
    public void update(List<TravelAndApprovalGetReimburseListinfos> selectList, List<TravelAndApprovalGetReimburseListinfos> page, boolean isAdd) {
        // Row marks come from each item's own flag, not from membership in selectList, so the
        // caller keeps the two in step.
        this.seleceList = selectList == null ? new ArrayList<TravelAndApprovalGetReimburseListinfos>() : selectList;
        if (!isAdd) {
            // The list is cleared and filled in place, so the list passed to the constructor must
            // not be null.
            this.list.clear();
        }
        if (page != null) {
            this.list.addAll(page);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes every entry with the order number of item from the list.
     */
    static void removeByDdbh(List<TravelAndApprovalGetReimburseListinfos> list, TravelAndApprovalGetReimburseListinfos item) {
        // The loop runs backwards so that removing index i does not shift an unvisited entry into
        // i and skip it. An empty list is left as it is.
        for (int i = list.size() - 1; i >= 0; i--) {
            TravelAndApprovalGetReimburseListinfos one = list.get(i);
            // An entry matches by identity or by equal order number. An entry whose order number
            // is null matches only the same object.
            if (one == item || (one.getDdbh() != null && one.getDdbh().equals(item.getDdbh()))) {
                list.remove(i);
            }
        }
    }

    /**
     * The line shown for an order: its trip text, else "from-to", else its description.
     */
    static String orderTitle(TravelAndApprovalGetReimburseListinfos item) {
        // Also used by the supply and selected-list adapters, so changes here reach all three. An
        // empty trip text falls through to the route.
        if (item.getXcxx() != null && item.getXcxx().length() > 0) {
            return item.getXcxx();
        }
        if (item.getCfd() != null && item.getDdd() != null) {
            // For example, 北京 and 上海 give "北京-上海". The route is used only when both ends are set.
            return item.getCfd() + "-" + item.getDdd();
        }
        // An empty description is still returned. Only null falls through to cfzd, and then to "".
        if (item.getCxms() != null) {
            return item.getCxms();
        }
        return item.getCfzd() == null ? "" : item.getCfzd();
    }
}
