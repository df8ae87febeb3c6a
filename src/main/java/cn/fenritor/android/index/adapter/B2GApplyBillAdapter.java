/*
 * Adapter for the grid of application tiles, each drawn from an ApplyBillEntity's icon resource
 * and name. refreshData swaps in a new entity list and redraws. getView binds a row and attaches a
 * tap handler that looks up the target screen with targetOf by the tile's displayed name and
 * starts it, doing nothing when the name is unknown.
 */
package cn.fenritor.android.index.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalApplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalBorrowListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalReimbursementListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalWaitApprovalActivity;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.ApplyBillEntity;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * Tiles of the B2G home's application block (出差申请, 单据审批, 借支, 报销): icon and name; a tap
 * opens the matching list of the travel-and-approval module.
 */
public class B2GApplyBillAdapter extends BaseAdapter {
    private FragmentActivity context;
    /**
     * Starts empty so getCount and getView work before the first refreshData.
     */
    private ArrayList<ApplyBillEntity> list = new ArrayList<ApplyBillEntity>();

    public B2GApplyBillAdapter(FragmentActivity context) {
        this.context = context;
    }

    /**
     * Replaces the tiles; a null list leaves them as they are.
     */
    public void refreshData(ArrayList<ApplyBillEntity> data) {
        if (data != null) {
            // The caller's list is kept as given, not copied, so later changes to it show on the
            // next redraw.
            list = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ApplyBillEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.b2g_apply_bill_item);
        ImageView img = holder.getView(R.id.b2g_apply_bill_item_img);
        TextView name = holder.getView(R.id.b2g_apply_bill_item_name);
        final ApplyBillEntity item = getItem(position);
        img.setImageResource(item.getResId());
        SetViewUtils.setView(name, item.getName());
        // The handler is set on every bind, replacing the one a recycled view had for an earlier
        // row; item is final so the tap uses this row's entity.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is chosen by the displayed name, so a tile whose name is not one of
                // the four strings in targetOf opens nothing.
                Class<?> target = targetOf(item.getName());
                if (target != null) {
                    context.startActivity(new Intent(context, target));
                }
            }
        });
        return holder.convertView;
    }

    /**
     * The list screen a tile opens, by its name; null for a name the block does not know.
     */
    static Class<?> targetOf(String name) {
        // Constant-first equals makes a null name fall through every case to null.
        if ("出差申请".equals(name)) {
            return TravelAndApprovalApplyListActivity.class;
        } else if ("单据审批".equals(name)) {
            return TravelAndApprovalWaitApprovalActivity.class;
        } else if ("借支".equals(name)) {
            return TravelAndApprovalBorrowListActivity.class;
        } else if ("报销".equals(name)) {
            return TravelAndApprovalReimbursementListActivity.class;
        }
        return null;
    }
}
