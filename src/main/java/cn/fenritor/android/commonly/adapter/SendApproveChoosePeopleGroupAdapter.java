/*
 * Renders each approval group as one row: a level title, then one inflated child row per approver
 * with SMS and e-mail check boxes and a delete control. The check boxes write straight into the
 * ApproverPeopleInfo objects, and delete removes the person from the group's own list. Because of
 * this, the groups returned by getGetsendapprovegroupdata carry every change the user made. After
 * a delete the adapter does not redraw itself; it calls the RefreshadapterInterface passed to
 * updateData. Until updateData is called the list is empty.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.SendApproveChoosePeopleGroupInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The approvers of the send-for-approval dialog, one row per approval level, each approver with
 * SMS and e-mail notice switches. Approvers the user added (or every approver when the company
 * lets the user choose them) can be removed; the dialog then drops emptied levels.
 */
public class SendApproveChoosePeopleGroupAdapter extends BaseAdapter {
    private final Context context;
    private List<SendApproveChoosePeopleGroupInfo> groups = new ArrayList<SendApproveChoosePeopleGroupInfo>();
    /**
     * Called after each delete; when null, a removal only shows on the next redraw.
     */
    private CommonlyLogic.RefreshadapterInterface refresh;
    private boolean urgent;
    /**
     * When true, every approver row shows delete, not only the ones flagged as added.
     */
    private boolean chooseSelf;

    public SendApproveChoosePeopleGroupAdapter(Context context) {
        this.context = context;
    }

    /** The groups as shown now (with the user's removals and notice switches): what is sent. */
    public List<SendApproveChoosePeopleGroupInfo> getGetsendapprovegroupdata() {
        // Returns the live list, not a copy.
        return groups;
    }

    /** urgent: 加急审批 chosen; chooseSelf: the process leaves choosing approvers to the user. */
    public void updateData(List<SendApproveChoosePeopleGroupInfo> groups, CommonlyLogic.RefreshadapterInterface refresh, boolean urgent, boolean chooseSelf) {
        // Null becomes empty; a non-null list is kept by reference, which is why edits made in the
        // rows reach the caller's objects.
        this.groups = groups == null ? new ArrayList<SendApproveChoosePeopleGroupInfo>() : groups;
        this.refresh = refresh;
        this.urgent = urgent;
        this.chooseSelf = chooseSelf;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public SendApproveChoosePeopleGroupInfo getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.sendapprove_choosepeople_group_item);
        TextView level = holder.getView(R.id.sendapprove_choosepeople_group_item_level);
        LinearLayout people = holder.getView(R.id.sendapprove_choosepeople_group_item_people);
        final SendApproveChoosePeopleGroupInfo group = getItem(position);
        // E.g. showlocation 2 gives "第2级审批人", or "加急审批 第2级审批人" when urgent.
        SetViewUtils.setView(level, (urgent ? "加急审批 第" : "第") + group.getShowlocation() + "级审批人");
        // A recycled row still holds the previous group's approver rows, so they are cleared
        // before this group's rows are added.
        people.removeAllViews();
        for (final ApproverPeopleInfo person : group.getInfolist()) {
            // Inflated against the container so the layout params fit the LinearLayout, but not
            // attached; addView below attaches it.
            View row = LayoutInflater.from(context).inflate(R.layout.sendapprove_choosepeople_item, people, false);
            SetViewUtils.setView((TextView) row.findViewById(R.id.sendapprove_choosepeople_item_name), person.getXm());
            CheckBox sms = (CheckBox) row.findViewById(R.id.sendapprove_choosepeople_item_sms);
            CheckBox email = (CheckBox) row.findViewById(R.id.sendapprove_choosepeople_item_email);
            // The states are set before any listener exists, so setChecked here does not call back
            // into the model.
            sms.setChecked(person.isIscheckmessage());
            email.setChecked(person.isIscheckemail());
            sms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    person.setIscheckmessage(isChecked);
                }
            });
            email.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    person.setIscheckemail(isChecked);
                }
            });
            View delete = row.findViewById(R.id.sendapprove_choosepeople_item_delete);
            SetViewUtils.setVisible(delete, chooseSelf || person.isIsaddinfo());
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by equals from the group's own list. This can leave a group empty,
                    // and this adapter still draws that group until the callback reworks the
                    // groups.
                    group.getInfolist().remove(person);
                    if (refresh != null) {
                        refresh.refreshGroupAdapter();
                    }
                }
            });
            people.addView(row);
        }
        return holder.convertView;
    }
}
