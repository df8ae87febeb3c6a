/*
 * Feeds a two-level expandable list. Each BZDX in the list is a header row showing its bzmc and,
 * when present, its bzsm note. Each BZMX in its mxjh is a child row showing xmmc and a price built
 * from bzje and dw. The list view asks for counts first and then for groups and children by
 * position, so every lookup goes straight to the list by index. Rows of both levels come from
 * CommonViewHolder.getCVH, given the passed convertView and one layout per level.
 */
package cn.fenritor.android.approval.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.BZDX;
import cn.fenritor.android.approval.entity.BZMX;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * Subsidy standards: each group (e.g. a staff rank) with its items and amounts.
 */
public class TravelAndApprovalSubsidystandardAdapter extends BaseExpandableListAdapter {
    FragmentActivity context;
    ArrayList<BZDX> list;

    public TravelAndApprovalSubsidystandardAdapter(FragmentActivity context, ArrayList<BZDX> list) {
        this.context = context;
        // A null list becomes an empty one, so getGroupCount returns 0 instead of throwing; a
        // non-null list is kept by reference.
        this.list = list == null ? new ArrayList<BZDX>() : list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<BZMX> items = getGroup(groupPosition).getMxjh();
        // A group whose mxjh is null counts as having no children, so the list view never asks
        // getChild, which does no null check, for one of its rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public BZDX getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public BZMX getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getMxjh().get(childPosition);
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
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_subsidystandard_group);
        TextView name_tv = viewHolder.getView(R.id.subsidystandard_group_name_tv);
        TextView note_tv = viewHolder.getView(R.id.subsidystandard_group_note_tv);
        BZDX group = getGroup(groupPosition);
        SetViewUtils.setView(name_tv, group.getBzmc() == null ? "" : group.getBzmc());
        // Visibility is set on every bind because convertView may be a recycled row that last
        // showed a group with a note; an empty note hides the view just as a null one does.
        SetViewUtils.setVisible(note_tv, group.getBzsm() != null && group.getBzsm().length() > 0);
        SetViewUtils.setView(note_tv, group.getBzsm() == null ? "" : group.getBzsm());
        return viewHolder.convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_subsidystandard_child);
        TextView item_tv = viewHolder.getView(R.id.subsidystandard_child_item_tv);
        TextView price_tv = viewHolder.getView(R.id.subsidystandard_child_price_tv);
        BZMX item = getChild(groupPosition, childPosition);
        SetViewUtils.setView(item_tv, item.getXmmc() == null ? "" : item.getXmmc());
        // Example: bzje "300" with dw "/day" shows "¥300/day"; a null bzje shows "0" and a null dw
        // adds nothing, giving "¥0".
        SetViewUtils.setView(price_tv, "¥" + (item.getBzje() == null ? "0" : item.getBzje()) + (item.getDw() == null ? "" : item.getDw()));
        return viewHolder.convertView;
    }
}
