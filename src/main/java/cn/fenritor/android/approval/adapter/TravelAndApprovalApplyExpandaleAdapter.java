/*
 * Drives an expandable list in which each group is an application and its children are that
 * application's orders, with the tick flags stored on the entity objects. Group and child clicks
 * toggle those flags and keep the group flag in line with its orders. They then redraw and call
 * the activity's setBottom, which recomputes the selection and total from the same objects. update
 * loads pages into the shared list and reopens every group that is ticked or marked shown, so
 * ticked or opened applications stay open after a page is loaded.
 */
package cn.fenritor.android.approval.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Travel applications that can be reimbursed (groups) with their orders (children). Ticking an
 * application ticks all its orders and opens it; an application counts as ticked when all its
 * orders are. Applications already reimbursed show a label and cannot be ticked. Every change
 * rebuilds the screen's selection and price bar (setBottom).
 */
public class TravelAndApprovalApplyExpandaleAdapter extends BaseExpandableListAdapter {
    TravelAndApprovalNewReimbursementApplyListActivity context;
    List<TravelAndApprovalGetReimburseListinfos> list;
    /**
     * The pull-to-refresh wrapper; its inner ExpandableListView is used to open groups.
     */
    PullToRefreshExpandableListView listView;

    public TravelAndApprovalApplyExpandaleAdapter(TravelAndApprovalNewReimbursementApplyListActivity context, ArrayList<TravelAndApprovalGetReimburseListinfos> list, PullToRefreshExpandableListView listView) {
        this.context = context;
        // The list is kept by reference; update clears and fills this same object, so the caller's
        // list changes with it.
        this.list = list;
        this.listView = listView;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null order list counts as zero children, so such a group can be opened but shows no
        // rows.
        List<TravelAndApprovalDetailOrderinfos> orders = getGroup(groupPosition).getSqddjh();
        return orders == null ? 0 : orders.size();
    }

    @Override
    public TravelAndApprovalGetReimburseListinfos getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public TravelAndApprovalDetailOrderinfos getChild(int groupPosition, int childPosition) {
        // No null check is needed because children are only requested below getChildrenCount,
        // which is 0 when the order list is null.
        return getGroup(groupPosition).getSqddjh().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change whenever pages are added or replaced.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static boolean isReimbursed(TravelAndApprovalGetReimburseListinfos item) {
        // Comparing from the literal side keeps a null status from throwing; null counts as not
        // reimbursed.
        return "已报销".equals(item.getBxzt());
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_applyexpand_group);
        ImageView check_img = viewHolder.getView(R.id.travelandapproval_check_img);
        TextView people_tv = viewHolder.getView(R.id.travelandapproval_travelpeople_tv);
        TextView date_tv = viewHolder.getView(R.id.travelandapproval_traveldate_tv);
        TextView theme_tv = viewHolder.getView(R.id.travelandapproval_traveltheme_tv);
        TextView budget_tv = viewHolder.getView(R.id.travelandapproval_hasreimbursement_price_tv);
        TextView borrowprice_tv = viewHolder.getView(R.id.travelandapproval_supply_price_tv);
        TextView subsidyprice_tv = viewHolder.getView(R.id.travelandapproval_subsidy_price_tv);
        TextView hasreimburse_tv = viewHolder.getView(R.id.member_cent_applylist_hasreimburse_tv);
        ImageView arrow_img = viewHolder.getView(R.id.travelandapproval_hasreimbursement_detail_arrow_img);
        final TravelAndApprovalGetReimburseListinfos item = getGroup(groupPosition);
        SetViewUtils.setView(people_tv, item.getCcry() == null ? "" : item.getCcry());
        SetViewUtils.setView(date_tv, (item.getCxrq() == null ? "" : item.getCxrq()) + "至" + (item.getCcrqz() == null ? "" : item.getCcrqz()));
        SetViewUtils.setView(theme_tv, item.getCcsy() == null ? "" : item.getCcsy());
        // Null budget, advance and allowance amounts are shown as a formatted zero.
        SetViewUtils.setView(budget_tv, "¥" + FormatUtils.formatPrice(item.getFyys() == null ? "0" : item.getFyys()));
        SetViewUtils.setView(borrowprice_tv, "¥" + FormatUtils.formatPrice(item.getJzje() == null ? "0" : item.getJzje()));
        SetViewUtils.setView(subsidyprice_tv, "¥" + FormatUtils.formatPrice(item.getCcbz() == null ? "0" : item.getCcbz()));
        arrow_img.setImageResource(isExpanded ? R.mipmap.arrow_top : R.mipmap.arrow_down);
        if (isReimbursed(item)) {
            SetViewUtils.setVisible(hasreimburse_tv, true);
            // INVISIBLE keeps the checkbox's space, so reimbursed rows stay aligned with the
            // others.
            check_img.setVisibility(View.INVISIBLE);
            // The listener is cleared because the row view may be recycled from a tickable group
            // and would otherwise keep its old handler.
            check_img.setOnClickListener(null);
        } else {
            SetViewUtils.setVisible(hasreimburse_tv, false);
            check_img.setVisibility(View.VISIBLE);
            check_img.setImageResource(item.isCheck() ? R.mipmap.mytravel_check : R.mipmap.mytravel_uncheck);
            check_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group's new state is pushed to every order, so a group tick overrides
                    // any single ticks made before it.
                    boolean check = !item.isCheck();
                    item.setCheck(check);
                    if (item.getSqddjh() != null) {
                        for (TravelAndApprovalDetailOrderinfos order : item.getSqddjh()) {
                            order.setCheck(check);
                        }
                    }
                    // Unticking leaves the group open; only ticking opens it.
                    if (check) {
                        // The shown flag lets update reopen this group after a later page load.
                        item.setShow(true);
                        listView.getRefreshableView().expandGroup(groupPosition);
                    }
                    notifyDataSetChanged();
                    // The activity recomputes after the flags have changed, so the total already
                    // reflects this click.
                    context.setBottom();
                }
            });
        }
        return viewHolder.convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_applyexpand_child);
        ImageView check_img = viewHolder.getView(R.id.travelandapproval_applyexpand_child_check_img);
        TextView title_tv = viewHolder.getView(R.id.travelandapproval_applyexpand_child_title_tv);
        TextView date_tv = viewHolder.getView(R.id.travelandapproval_applyexpand_child_date_tv);
        TextView price_tv = viewHolder.getView(R.id.travelandapproval_applyexpand_child_price_tv);
        final TravelAndApprovalGetReimburseListinfos group = getGroup(groupPosition);
        final TravelAndApprovalDetailOrderinfos item = getChild(groupPosition, childPosition);
        SetViewUtils.setView(title_tv, item.getXcxx() == null ? "" : item.getXcxx());
        SetViewUtils.setView(date_tv, item.getCxrq() == null ? "" : item.getCxrq());
        SetViewUtils.setView(price_tv, "¥" + (item.getFyje() == null ? "0" : item.getFyje()));
        if (isReimbursed(group)) {
            check_img.setVisibility(View.INVISIBLE);
            // Cleared for the same recycling reason as the group checkbox, so rows of reimbursed
            // groups do nothing when tapped.
            viewHolder.convertView.setOnClickListener(null);
        } else {
            check_img.setVisibility(View.VISIBLE);
            check_img.setImageResource(item.isCheck() ? R.mipmap.mytravel_check : R.mipmap.mytravel_uncheck);
            viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setCheck(!item.isCheck());
                    int checked = 0;
                    // getSqddjh is non-null here because a child row exists only when the group
                    // has orders.
                    for (TravelAndApprovalDetailOrderinfos order : group.getSqddjh()) {
                        if (order.isCheck()) {
                            checked++;
                        }
                    }
                    // Example: with 3 orders and 2 ticked, the group is unticked; ticking the
                    // third gives 3 of 3 and ticks the group, and unticking any one unticks it
                    // again.
                    group.setCheck(checked == group.getSqddjh().size());
                    notifyDataSetChanged();
                    context.setBottom();
                }
            });
        }
        return viewHolder.convertView;
    }

    /**
     * Returns the live list rather than a copy, so callers see the adapter's data and can change
     * it.
     */
    public List<TravelAndApprovalGetReimburseListinfos> getList() {
        return list;
    }

    /**
     * The page replaces the applications, or is appended when isAdd is true. Applications that are
     * ticked are opened.
     */
    public void update(List<TravelAndApprovalGetReimburseListinfos> page, boolean isAdd) {
        // Replacing relies on list being non-null, as handed in by the constructor.
        if (!isAdd) {
            list.clear();
        }
        if (page != null) {
            list.addAll(page);
        }
        notifyDataSetChanged();
        // The loop runs over the whole list, so groups from earlier pages are reopened as well as
        // the new ones.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck() || list.get(i).isShow()) {
                listView.getRefreshableView().expandGroup(i);
            }
        }
    }
}
