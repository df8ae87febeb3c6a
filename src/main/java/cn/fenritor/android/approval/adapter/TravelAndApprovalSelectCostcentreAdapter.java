/*
 * Lists contacts with the name of their cost centre. When tag is 0, tapping a row starts
 * TravelCostProjectCenterActivity for a result with request code 100. The contact's employee id
 * goes with the intent, and the tapped position is stored in ApprovalCache. For any other tag the
 * rows are read-only and their arrow is hidden.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalSelectCostcentreActivity;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

public class TravelAndApprovalSelectCostcentreAdapter extends BaseAdapter {

    Context context;
    ArrayList<Contact> list;
    /**
     * Fixed for the adapter's lifetime. 0 makes rows clickable; any other value makes them
     * display-only.
     */
    int tag;
    private CostMx currentCostMx;

    public TravelAndApprovalSelectCostcentreAdapter(Context context, ArrayList<Contact> list, int tag) {
        super();
        this.context = context;
        this.list = list;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Contact getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_selectcostcentre_item);
        TextView name_tv = viewHolder.getView(R.id.travelandapproval_selectcostcentre_name_tv);
        TextView costcentre_tv = viewHolder.getView(R.id.travelandapproval_selectcostcentre_tv);
        ImageView arrow_img = viewHolder.getView(R.id.travelandapproval_selectcostcentre_arrow_img);
        final Contact contact = getItem(position);
        SetViewUtils.setView(name_tv, contact.getName());
        // A null cost-centre name shows as an empty string rather than relying on how SetViewUtils
        // handles null.
        SetViewUtils.setView(costcentre_tv, contact.getCmc() == null ? "" : contact.getCmc());
        // tag never changes after construction, so a recycled view never needs its listener
        // removed or its arrow shown again.
        if (tag == 0) {
            viewHolder.convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TravelCostProjectCenterActivity.class);
                    // Opens the picker with MODEL 1, the currentCostMx field and the contact's
                    // employee id.
                    intent.putExtra("MODEL", 1);
                    intent.putExtra("CostMx", currentCostMx);
                    intent.putExtra("CLKID", contact.getEmpId());
                    ((TravelAndApprovalSelectCostcentreActivity) context).startActivityForResult(intent, 100);
                    // The tapped position is stored in the shared instance from
                    // ApprovalCache.getInstance(), so code outside this adapter can tell which row
                    // the result is for.
                    ApprovalCache.getInstance().costcentrePosition = position;
                }
            });
        } else {
            arrow_img.setVisibility(View.GONE);
        }

        return viewHolder.convertView;
    }

    /**
     * Replaces the list reference and redraws; a null list shows as empty.
     */
    public void upDate(ArrayList<Contact> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
