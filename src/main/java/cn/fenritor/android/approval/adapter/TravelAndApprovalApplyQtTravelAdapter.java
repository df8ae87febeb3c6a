/*
 * Lists the "other" expense entries of an application with a title, a date and an amount; when
 * editing is allowed, each entry can be deleted or edited. getView builds the title from
 * getQtfymc() and the departure date and shows getQtfyhj() as the price, falling back to
 * getXxfyhj() when it is null. A tap always opens TravelAndApprovalAddOtherActivity with that
 * entry and xcdx for result code 102. Unless noEdit is set, the delete icon opens deleteDialog and
 * a long press opens the update, delete and cancel menu built by longClick. Deletion changes the
 * list and calls refreshBottom and the travel fragment's refreshQTDelete on the hosting
 * TravelAndApprovalApplyDeatilActivity, so the context must be that activity.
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

import cn.fenritor.android.approval.activity.TravelAndApprovalAddOtherActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

public class TravelAndApprovalApplyQtTravelAdapter extends BaseAdapter {

    Context context;
    List<TravelAndApprovalAddApplyOtherinfos> list;
    /**
     * Passed unchanged to the edit screen under the key "xcdx" on a normal tap.
     */
    TravelAndApprovalAddApplyTravelinfos xcdx;
    boolean noEdit;// 不可编辑

    public TravelAndApprovalApplyQtTravelAdapter(Context context, List<TravelAndApprovalAddApplyOtherinfos> list, TravelAndApprovalAddApplyTravelinfos xcdx, boolean noEdit) {
        this.context = context;
        this.list = list;
        this.xcdx = xcdx;
        this.noEdit = noEdit;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list.
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalAddApplyOtherinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_travel_item);
        ImageView delete_img = viewHolder.getView(R.id.travelandapproval_travel_delete_img);
        TextView title_tv = viewHolder.getView(R.id.travelandapproval_travel_title_tv);
        TextView price_tv = viewHolder.getView(R.id.travelandapproval_travel_price_tv);
        TextView comflight_name_tv = viewHolder.getView(R.id.travelandapproval_travel_detail_info_tv);
        LinearLayout detail_layout = viewHolder.getView(R.id.travelandapproval_travel_layout);

        final TravelAndApprovalAddApplyOtherinfos item = getItem(position);
        StringBuffer title_sb = new StringBuffer();
        // For example, the name "Taxi" gives "Taxi " followed by the formatted date and a space; a
        // null name leaves only the date and the space.
        title_sb.append((item.getQtfymc() == null ? "" : item.getQtfymc() + " "));
        title_sb.append(VeDate.getCalenderDate(item.getCfrq(), false) + " ");
        SetViewUtils.setView(title_tv, title_sb.toString());
        // For example, qtfyhj "80" shows "¥80"; a null qtfyhj with xxfyhj "120" shows "¥120".
        SetViewUtils.setView(price_tv, "¥" + (item.getQtfyhj() == null ? (item.getXxfyhj()) : item.getQtfyhj()));
        // In read-only mode the delete icon is hidden and no long-press handler is attached; the
        // tap below still opens the entry, and noEdit is passed in the intent.
        if (noEdit) {
            SetViewUtils.setVisible(delete_img, false);
        } else {
            delete_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    deleteDialog(position);
                }
            });
            detail_layout.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    longClick(position);
                    // Returning true consumes the long press, so no normal click is delivered
                    // afterwards.
                    return true;
                }
            });
        }
        // This handler is set in both modes and sends the whole entry as "qtlist" together with
        // its position.
        detail_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TravelAndApprovalAddOtherActivity.class);
                intent.putExtra("xcdx", xcdx);
                intent.putExtra("TAG", 1);
                intent.putExtra("noEdit", noEdit);
                intent.putExtra("qtlist", list.get(position));
                intent.putExtra("position", position);
                ((TravelAndApprovalApplyDeatilActivity) context).startActivityForResult(intent, 102);
            }
        });
        return viewHolder.convertView;
    }

    /**
     * Confirmation dialog: only the right button removes the entry, and the left button or a touch
     * outside just dismisses it.
     */
    private void deleteDialog(final int i) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage("您是否确定删除此行程？");
        dialog.setRightButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The entry is removed and the list redrawn first, then the host's bottom area is
                // refreshed and the fragment receives the shortened list.
                list.remove(i);
                notifyDataSetChanged();
                ((TravelAndApprovalApplyDeatilActivity) context).refreshBottom(true);
                ((TravelAndApprovalApplyDeatilActivity) context).travelFragment.applyTravelFragment.refreshQTDelete(list);
                dialog.dismiss();
            }
        });
        dialog.setLeftButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
    }

    /**
     * Long-press menu offering update, delete or cancel for the entry at index i.
     */
    private void longClick(final int i) {
        final CustomDialog dialog = new CustomDialog(context);
        View view = View.inflate(context, R.layout.travelandapproval_apply_delete_dialog, null);
        dialog.setContentView(view);
        TextView update = (TextView) view.findViewById(R.id.travelandapproval_delete_update_tv);
        TextView delete = (TextView) view.findViewById(R.id.travelandapproval_delete_delete_tv);
        TextView cancel = (TextView) view.findViewById(R.id.travelandapproval_delete_cancel_tv);
        update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TravelAndApprovalAddOtherActivity.class);
                // The update path sends the entry as both "QTXC" and "qtlist", and sends no "xcdx"
                // extra, unlike the normal tap.
                intent.putExtra("QTXC", getItem(i));
                intent.putExtra("TAG", 1);
                intent.putExtra("noEdit", noEdit);
                intent.putExtra("qtlist", list.get(i));
                intent.putExtra("position", i);
                ((TravelAndApprovalApplyDeatilActivity) context).startActivityForResult(intent, 102);
                dialog.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Delete goes through deleteDialog, so a second confirmation is needed before the
                // entry is removed.
                deleteDialog(i);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
    }

    public void upDate(List<TravelAndApprovalAddApplyOtherinfos> list, TravelAndApprovalAddApplyTravelinfos xcdx) {
        // Replaces both the list and xcdx, so later taps and deletions use the new values.
        this.list = list;
        this.xcdx = xcdx;
        notifyDataSetChanged();
    }
}
