/*
 * Shows an application's travellers as grid cells with name, department and cost centre; in edit
 * mode each cell can be removed or assigned a cost centre. getView binds each cell and, in edit
 * mode, tags the delete icon and the content area with the row index and registers the adapter as
 * their click listener. onClick removes a traveller only while more than one remains, then passes
 * the list to ApprovalCache and to the hosting activity's refreshPeonum. A tap on the content
 * stores the index in ApprovalCache and opens TravelCostProjectCenterActivity for result with
 * request code 100. Both paths cast the context to TravelAndApprovalAddApplyActivity, so the
 * adapter must be created with that activity.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalApplyPeopleAdapter extends BaseAdapter implements View.OnClickListener {

    Context context;
    /**
     * The list is changed in place on removal, and the same instance is handed to ApprovalCache.
     */
    List<Contact> contacts;
    // 是否显示编辑项
    boolean isEdit;
    /**
     * Index used by onClick for both removal and the cost-centre position. onClick reads it from
     * the clicked view's tag.
     */
    int i;
    /**
     * Holds the name and id of the cost centre sent to the picker as the "CostMx" extra.
     */
    private CostMx currentCostMx;

    public TravelAndApprovalApplyPeopleAdapter(Context context, List<Contact> contacts, boolean isEdit) {
        this.context = context;
        this.contacts = contacts;
        this.isEdit = isEdit;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Contact getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.selectpeople_gridview_item);
        ImageView delete_img = viewHolder.getView(R.id.selectpeople_delete_img);
        LinearLayout content_layout = viewHolder.getView(R.id.selectpeople_layout);
        TextView name_tv = viewHolder.getView(R.id.selectpeople_name_tv);
        TextView cost_tv = viewHolder.getView(R.id.selectpeople_cost_tv);
        ImageView arrow_img =viewHolder.getView(R.id.selectpeople_delete_arrow_right_img);
        if (isEdit) {
            delete_img.setVisibility(View.VISIBLE);
            arrow_img.setVisibility(View.VISIBLE);
            // The adapter itself is the click listener; clicks are told apart by view id, and the
            // row comes from the view's tag.
            delete_img.setTag(position);
            content_layout.setTag(position);
            delete_img.setOnClickListener(this);
            content_layout.setOnClickListener(this);
        } else {
            // INVISIBLE rather than GONE keeps the icons' space, so cells have the same layout in
            // both modes.
            delete_img.setVisibility(View.INVISIBLE);
            arrow_img.setVisibility(View.INVISIBLE);
        }
        Contact item = getItem(position);
        // Name is built as name plus department in brackets: "Li" with department "Sales" gives
        // "Li(Sales)", a blank name gives "(Sales)", and both blank give "".
        StringBuffer name = new StringBuffer();
        if (StringUtils.isNotBlank(item.getName())) {
            name.append(item.getName());
        }
        if (StringUtils.isNotBlank(item.getDpm())) {
            name.append("(");
            name.append(item.getDpm());
            name.append(")");
        }
        SetViewUtils.setView(name_tv, name.toString());
        if (StringUtils.isNotBlank(item.getCmc())) {
            // The cost centre text is set when getCmc() is non-blank, and cleared otherwise.
            SetViewUtils.setView(cost_tv, "<" + item.getCmc() + ">");
        } else {
            cost_tv.setText("");
        }
        // Overwritten on every getView call; onClick rebuilds it for the row that was clicked.
        currentCostMx = new CostMx();
        currentCostMx.setMc(item.getCmc());
        currentCostMx.setId(item.getCct());
        return viewHolder.convertView;
    }

    @Override
    public void onClick(View v) {
        i = (Integer) v.getTag();
        switch (v.getId()) {
        case R.id.selectpeople_delete_img:
            // The size check keeps at least one traveller; with a single contact only the toast is
            // shown.
            if (contacts.size() > 1) {
                contacts.remove(i);
                notifyDataSetChanged();
                // The cache receives the same list instance that now lacks the removed traveller.
                ApprovalCache.getInstance().setApplyContacts(contacts);
                ((TravelAndApprovalAddApplyActivity) context).refreshPeonum(contacts);
            } else {
                ToastUtils.Toast_default("至少保留一位出行人");
            }
            break;
        case R.id.selectpeople_layout:
            // The clicked index is stored in the shared cache before the picker opens.
            ApprovalCache.getInstance().costcentrePosition = i;
            Contact clicked = getItem(i);
            currentCostMx = new CostMx();
            currentCostMx.setMc(clicked.getCmc());
            currentCostMx.setId(clicked.getCct());
            Intent intent = new Intent(context, TravelCostProjectCenterActivity.class);
            // The picker is opened with MODEL 1 and the clicked traveller's current cost centre.
            intent.putExtra("MODEL", 1);
            intent.putExtra("CostMx", currentCostMx);
            ((TravelAndApprovalAddApplyActivity) context).startActivityForResult(intent, 100);
            break;
        }
    }

    public void upDate(List<Contact> contacts) {
        // Replaces the list reference; later removals change the new list.
        this.contacts = contacts;
        notifyDataSetChanged();
    }
}
