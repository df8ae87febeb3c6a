/*
 * Feeds an ExpandableListView with an approval timeline built from a list of lists of
 * OrderApprovalInfo. Each inner list is one group: its first entry fills the group row, which
 * carries the step number, and each later entry becomes an unnumbered child row. Both row kinds
 * inflate the same timeline_list_item layout and bind it the same way through SetViewUtils. The
 * background comes from the model value given to the constructor. refreshView swaps in a new outer
 * list and redraws.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class OrderDetailApprovalAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The outer list holds the groups and each inner list holds the entries of one group. It is
     * never null after construction, because both the constructor and refreshView refuse null.
     */
    private ArrayList<ArrayList<OrderApprovalInfo>> datas;
    /**
     * Only the value 2 changes anything: both row builders paint a light grey background for it
     * and white for any other value.
     */
    int model;

    public OrderDetailApprovalAdapter(Context context, ArrayList<ArrayList<OrderApprovalInfo>> datas, int model) {
        this.context = context;
        this.model = model;
        // A null list becomes an empty one, so the count and lookup methods can call datas.size()
        // directly.
        this.datas = datas == null ? new ArrayList<ArrayList<OrderApprovalInfo>>() : datas;
    }

    @Override
    public int getGroupCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The first entry of each group is shown in the group row itself
        return getGroupCount() > groupPosition && datas.get(groupPosition).size() > 1 ? datas.get(groupPosition).size() - 1 : 0;
    }

    @Override
    public ArrayList<OrderApprovalInfo> getGroup(int groupPosition) {
        // Returns null instead of throwing when groupPosition is past the end; getChild and
        // getGroupView both check for that null.
        return datas.size() > groupPosition ? datas.get(groupPosition) : null;
    }

    @Override
    public OrderApprovalInfo getChild(int groupPosition, int childPosition) {
        // Indexes the whole inner list, entry 0 included, so a caller wanting the n-th child row
        // must pass n + 1, as getChildView does.
        return getGroup(groupPosition) == null || getGroup(groupPosition).size() <= childPosition ? null : getGroup(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within a group; hasStableIds returns false, so the list does
        // not treat ids as stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHold holdView;
        // The row is inflated once and its views are cached in a GroupViewHold stored as the tag;
        // a recycled convertView reuses that holder.
        if (convertView == null) {
            holdView = new GroupViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.timeline_list_item, null);
            holdView.all_layout = (RelativeLayout) convertView.findViewById(R.id.timeline_list_item_layout);
            holdView.timeline_list_item_step = (TextView) convertView.findViewById(R.id.timeline_list_item_step);
            holdView.timeline_list_item_step_line = (TextView) convertView.findViewById(R.id.timeline_list_item_step_line);
            holdView.timeline_list_item_name = (TextView) convertView.findViewById(R.id.timeline_list_item_name);
            holdView.timeline_list_item_approver_tv = (TextView) convertView.findViewById(R.id.timeline_list_item_approver_tv);
            holdView.timeline_list_item_time = (TextView) convertView.findViewById(R.id.timeline_list_item_time);
            holdView.timeline_list_item_approver = (TextView) convertView.findViewById(R.id.timeline_list_item_approver);
            convertView.setTag(holdView);
        } else {
            holdView = (GroupViewHold) convertView.getTag();
        }
        if (model == 2) {
            holdView.all_layout.setBackgroundColor(context.getResources().getColor(R.color.light_grey_bg));
        } else {
            holdView.all_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        final ArrayList<OrderApprovalInfo> approvalInfolist = getGroup(groupPosition);
        if (approvalInfolist != null && !approvalInfolist.isEmpty()) {
            // The connecting line under the step marker is hidden only on the last group, so the
            // timeline stops at the final step. With three groups, positions 0 and 1 show the line
            // and position 2 hides it.
            if (groupPosition == (getGroupCount() - 1)) {
                SetViewUtils.setVisible(holdView.timeline_list_item_step_line, false);
            } else {
                SetViewUtils.setVisible(holdView.timeline_list_item_step_line, true);
            }
            OrderApprovalInfo approvalInfo = approvalInfolist.get(0);
            if (approvalInfo != null) {
                // Steps are numbered from 1, so group position 0 shows 1.
                SetViewUtils.setView(holdView.timeline_list_item_step, String.valueOf(groupPosition + 1));
                // The name joins the getSprbmmc and getYgxm values with a slash; string
                // concatenation prints a null part as the text null.
                SetViewUtils.setView(holdView.timeline_list_item_name, approvalInfo.getSprbmmc() + "/" + approvalInfo.getYgxm());
                String txt = "";
                // State "0" or "1" builds a sentence from getYgxm and getSpsj for the two
                // outcomes, and a null state shows the pending label. Any other non-null value
                // leaves the text empty.
                if (approvalInfo.getZt()!=null) {
                    if ("0".equals(approvalInfo.getZt())) {
                        txt = approvalInfo.getYgxm() + "于" + approvalInfo.getSpsj() + "不通过审批";
                    } else if ("1".equals(approvalInfo.getZt())) {
                        txt = approvalInfo.getYgxm() + "于" + approvalInfo.getSpsj() + "通过审批";
                    }
                } else {
                    txt = "待审批";
                }
                SetViewUtils.setView(holdView.timeline_list_item_time, txt);
                // Opinion fields are written when non-blank and cleared otherwise, so a recycled
                // row does not keep a previous row's opinion text.
                if (StringUtils.isNotBlank(approvalInfo.getSpyj())) {
                    SetViewUtils.setView(holdView.timeline_list_item_approver_tv, "审批意见：");
                    SetViewUtils.setView(holdView.timeline_list_item_approver, approvalInfo.getSpyj());
                } else {
                    holdView.timeline_list_item_approver_tv.setText("");
                    holdView.timeline_list_item_approver.setText("");
                }
            }
        }
        return convertView;
    }

    /**
     * Builds a child row from the same layout as a group row, showing entry childPosition + 1 of
     * its group.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHold childViewHold;
        if (convertView == null) {
            childViewHold = new ChildViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.timeline_list_item, null);
            childViewHold.all_layout = (RelativeLayout) convertView.findViewById(R.id.timeline_list_item_layout);
            childViewHold.timeline_list_item_step = (TextView) convertView.findViewById(R.id.timeline_list_item_step);
            childViewHold.timeline_list_item_step_line = (TextView) convertView.findViewById(R.id.timeline_list_item_step_line);
            childViewHold.timeline_list_item_name = (TextView) convertView.findViewById(R.id.timeline_list_item_name);
            childViewHold.timeline_list_item_approver_tv = (TextView) convertView.findViewById(R.id.timeline_list_item_approver_tv);
            childViewHold.timeline_list_item_time = (TextView) convertView.findViewById(R.id.timeline_list_item_time);
            childViewHold.timeline_list_item_approver = (TextView) convertView.findViewById(R.id.timeline_list_item_approver);
            convertView.setTag(childViewHold);
        } else {
            childViewHold = (ChildViewHold) convertView.getTag();
        }
        if (model == 2) {
            childViewHold.all_layout.setBackgroundColor(context.getResources().getColor(R.color.light_grey_bg));
        } else {
            childViewHold.all_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // The offset of one skips entry 0, which getGroupView already shows. For a group of three
        // entries, child positions 0 and 1 map to entries 1 and 2.
        final OrderApprovalInfo approvalInfo = getChild(groupPosition, childPosition + 1);
        if (approvalInfo != null) {
            // Children follow their group's line rule, so every child of the last group also hides
            // the line.
            if (groupPosition == (getGroupCount() - 1)) {
                SetViewUtils.setVisible(childViewHold.timeline_list_item_step_line, false);
            } else {
                SetViewUtils.setVisible(childViewHold.timeline_list_item_step_line, true);
            }
            // Child rows are unnumbered; hiding the step text makes the row read as part of the
            // step above it.
            SetViewUtils.setVisible(childViewHold.timeline_list_item_step, false);
            SetViewUtils.setView(childViewHold.timeline_list_item_name, approvalInfo.getSprbmmc() + "/" + approvalInfo.getYgxm());
            // A null state shows pending, and unlike the group row, any non-null value other than
            // "0" or "1" also shows pending here.
            if (approvalInfo.getZt()!=null) {
                String txt = "";
                if ("0".equals(approvalInfo.getZt())) {
                    txt = approvalInfo.getYgxm() + "于" + approvalInfo.getSpsj() + "不通过审批";
                } else if ("1".equals(approvalInfo.getZt())) {
                    txt = approvalInfo.getYgxm() + "于" + approvalInfo.getSpsj() + "通过审批";
                } else {
                    txt = "待审批";
                }
                SetViewUtils.setView(childViewHold.timeline_list_item_time, txt);
            } else {
                SetViewUtils.setView(childViewHold.timeline_list_item_time, "待审批");
            }
            if (StringUtils.isNotBlank(approvalInfo.getSpyj())) {
                SetViewUtils.setView(childViewHold.timeline_list_item_approver_tv, "审批意见：");
                SetViewUtils.setView(childViewHold.timeline_list_item_approver, approvalInfo.getSpyj());
            } else {
                childViewHold.timeline_list_item_approver_tv.setText("");
                childViewHold.timeline_list_item_approver.setText("");
            }
        }
        return convertView;
    }

    /**
     * Rows are display-only, so no child can be selected.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * A null argument is ignored and no redraw happens, so the current groups stay.
     */
    public void refreshView(ArrayList<ArrayList<OrderApprovalInfo>> datas) {
        if (datas != null) {
            this.datas = datas;
            notifyDataSetChanged();
        }
    }


    /**
     * Caches the views of one group row; ChildViewHold holds the same set for child rows.
     */
    private static class GroupViewHold {
        private RelativeLayout all_layout;
        private TextView timeline_list_item_step;
        private TextView timeline_list_item_step_line;
        private TextView timeline_list_item_name;
        private TextView timeline_list_item_approver_tv;
        private TextView timeline_list_item_time;
        private TextView timeline_list_item_approver;
    }

    private static class ChildViewHold {
        private RelativeLayout all_layout;
        private TextView timeline_list_item_step;
        private TextView timeline_list_item_step_line;
        private TextView timeline_list_item_name;
        private TextView timeline_list_item_approver_tv;
        private TextView timeline_list_item_time;
        private TextView timeline_list_item_approver;

    }
}
