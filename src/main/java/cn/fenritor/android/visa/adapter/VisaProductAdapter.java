/*
 * Drives an ExpandableListView of filter groups and pairs each VisaScreenGroupItem with a title
 * string by index. A group row shows the title, the group's current value and an arrow. A child
 * row shows an option name and a check mark. The selection lives in the entity objects themselves.
 * Tapping a child marks it, clears its siblings, copies its name into the group and refreshes the
 * whole list.
 */
package cn.fenritor.android.visa.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.entity.VisaScreenGroupItem;
import cn.fenritor.android.visa.entity.VisaScreenInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 签证筛选：每组（签证类型、送签地）一个标题行，展开后是它的选项。点一个选项即选中它（组内单选），
 * 组标题行显示选中的名称。
 */
public class VisaProductAdapter extends BaseExpandableListAdapter {
    private final FragmentActivity context;
    private final List<VisaScreenGroupItem> groups;
    private final ArrayList<String> titles;

    public VisaProductAdapter(FragmentActivity context, List<VisaScreenGroupItem> groups, ArrayList<String> titles) {
        this.context = context;
        this.groups = groups;
        this.titles = titles;
    }

    @Override
    public int getGroupCount() {
        // Only indexes present in both lists become groups. For example, 3 groups with 2 titles
        // shows 2, which keeps titles.get in getGroupView in range.
        return Math.min(groups.size(), titles.size());
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getList().size();
    }

    @Override
    public VisaScreenGroupItem getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public VisaScreenInfo getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they repeat across groups; hasStableIds
        // reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_screen_group_item);
        SetViewUtils.setView(holder.getView(R.id.visa_screen_group_title_tv, TextView.class), titles.get(groupPosition));
        SetViewUtils.setView(holder.getView(R.id.visa_screen_group_value_tv, TextView.class), getGroup(groupPosition).getGroup());
        // The arrow is turned 180 degrees while the group is expanded and reset to 0 when it
        // collapses.
        holder.getView(R.id.visa_screen_group_arrow_img, ImageView.class).setRotation(isExpanded ? 180 : 0);
        return holder.convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_screen_child_item);
        VisaScreenInfo info = getChild(groupPosition, childPosition);
        SetViewUtils.setView(holder.getView(R.id.visa_screen_child_name_tv, TextView.class), info.getName());
        SetViewUtils.setVisible(holder.getView(R.id.visa_screen_child_check_img), info.isSelect());
        // A new listener is set on every bind and replaces any earlier one on this view, so the
        // click always acts on this call's positions.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisaScreenGroupItem group = getGroup(groupPosition);
                // Choice is single within a group. For options A, B and C, a tap on index 1 leaves
                // only B selected.
                for (int i = 0; i < group.getList().size(); i++) {
                    group.getList().get(i).setSelect(i == childPosition);
                }
                // The group's value text becomes the tapped option's name, and getGroupView shows
                // it in the header row.
                group.setGroup(group.getList().get(childPosition).getName());
                // One refresh redraws both the check marks and the group row's value.
                notifyDataSetChanged();
            }
        });
        return holder.convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
