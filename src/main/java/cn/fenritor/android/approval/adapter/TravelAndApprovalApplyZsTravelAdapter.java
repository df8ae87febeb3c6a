/*
 * Renders each lodging entry of list as a row whose title joins city, hotel name and stay dates,
 * and whose detail line is the room name and room count. Taps and long presses lead to
 * TravelAndApprovalAddLiveActivity or to a delete confirmation. The context must be a
 * TravelAndApprovalApplyDeatilActivity: it starts the editor with request code 102 and, after a
 * deletion, receives refreshBottom(true) while its fragment receives refreshZSDelete with the
 * shortened list. list and xcdx are kept by reference and swapped together through upDate, and
 * removals change the caller's list object directly.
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

import cn.fenritor.android.approval.activity.TravelAndApprovalAddLiveActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

/**
 * Adapter for the lodging plans of one trip segment. When noEdit is false, rows can be deleted and
 * a long press offers update or delete; a tap opens the lodging editor on the plan.
 */
public class TravelAndApprovalApplyZsTravelAdapter extends BaseAdapter {

    Context context;
    List<TravelAndApprovalAddApplyLiveinfos> list;
    TravelAndApprovalAddApplyTravelinfos xcdx;
    /**
     * Set once in the constructor. When true, getView hides the delete icon and registers no long
     * press. The value is also forwarded to the editor under noEdit.
     */
    boolean noEdit;// 不可编辑

    public TravelAndApprovalApplyZsTravelAdapter(Context context, List<TravelAndApprovalAddApplyLiveinfos> list, TravelAndApprovalAddApplyTravelinfos xcdx, boolean noEdit) {
        this.context = context;
        this.list = list;
        this.xcdx = xcdx;
        this.noEdit = noEdit;
    }

    @Override
    public int getCount() {
        // A null list is treated as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalAddApplyLiveinfos getItem(int position) {
        // Unchecked access: position must be within getCount().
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

        // The final position is captured by every listener below, tying each action to this row's
        // index at bind time.
        final TravelAndApprovalAddApplyLiveinfos item = getItem(position);
        // Title: city, hotel name and the stay, e.g. "上海 某酒店 05月01日-05月03日".
        StringBuffer title_sb = new StringBuffer();
        // Each present part ends in a space; missing parts add nothing, so a stay with no city or
        // hotel starts directly with the date.
        title_sb.append(item.getXccfd() == null ? "" : item.getXccfd() + " ");
        // The hotel name is skipped when it is null and also when it is empty, so no stray double
        // space appears.
        title_sb.append(item.getJdmc() == null || item.getJdmc().length() == 0 ? "" : item.getJdmc() + " ");
        title_sb.append(VeDate.getCalenderDate(item.getCfrq(), false));
        // Without a leave date only the start date shows; with one, the two dates are joined by
        // "-".
        if (item.getLdrq() != null) {
            title_sb.append("-" + VeDate.getCalenderDate(item.getLdrq(), false));
        }
        SetViewUtils.setView(title_tv, title_sb.toString());
        // A null amount is shown as ¥0; any other value is appended as its string form.
        SetViewUtils.setView(price_tv, "¥" + (item.getXxfyhj() == null ? "0" : item.getXxfyhj()));
        StringBuffer room_sb = new StringBuffer();
        // Built the same way as the title: for roommc "Twin" and fjs 2 the line reads "Twin 2间",
        // and with both null it is empty.
        room_sb.append(item.getRoommc() == null ? "" : item.getRoommc() + " ");
        room_sb.append(item.getFjs() == null ? "" : item.getFjs() + "间");
        SetViewUtils.setView(comflight_name_tv, room_sb.toString());
        if (noEdit) {
            // Only hidden, never re-shown. This is consistent because noEdit does not change
            // between rows of one adapter.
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
                    // Consuming the long press keeps the tap listener on detail_layout from also
                    // firing.
                    return true;
                }
            });
        }
        // Tapping opens the editor also in read-only mode; noEdit tells it to show the plan only.
        detail_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The lodging entry travels under zslist together with xcdx, TAG 1, noEdit and its
                // index. These are the same extras longClick's update action sends.
                Intent intent = new Intent(context, TravelAndApprovalAddLiveActivity.class);
                intent.putExtra("xcdx", xcdx);
                intent.putExtra("TAG", 1);
                intent.putExtra("noEdit", noEdit);
                intent.putExtra("zslist", list.get(position));
                intent.putExtra("position", position);
                ((TravelAndApprovalApplyDeatilActivity) context).startActivityForResult(intent, 102);
            }
        });
        return viewHolder.convertView;
    }

    /**
     * Entry i is removed only when the confirm button is pressed; the other button and an outside
     * touch just close the dialog.
     */
    private void deleteDialog(final int i) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage("您是否确定删除此行程？");
        dialog.setRightButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In-place removal, followed by redrawing this adapter, refreshBottom(true) and
                // finally refreshZSDelete with the list that no longer holds the entry.
                list.remove(i);
                notifyDataSetChanged();
                ((TravelAndApprovalApplyDeatilActivity) context).refreshBottom(true);
                ((TravelAndApprovalApplyDeatilActivity) context).travelFragment.applyTravelFragment.refreshZSDelete(list);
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
     * Offers update, delete and cancel for entry i in a custom layout. Delete only opens the
     * confirmation, so a long press alone never removes anything.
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
                Intent intent = new Intent(context, TravelAndApprovalAddLiveActivity.class);
                intent.putExtra("xcdx", xcdx);
                intent.putExtra("TAG", 1);
                intent.putExtra("noEdit", noEdit);
                intent.putExtra("zslist", list.get(i));
                intent.putExtra("position", i);
                ((TravelAndApprovalApplyDeatilActivity) context).startActivityForResult(intent, 102);
                dialog.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteDialog(i);
                // Dismissing after deleteDialog leaves the new confirmation dialog as the one on
                // screen.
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

    /**
     * Replaces the entries and the segment object together and redraws, so subsequent editor
     * launches carry the new xcdx.
     */
    public void upDate(List<TravelAndApprovalAddApplyLiveinfos> list, TravelAndApprovalAddApplyTravelinfos xcdx) {
        this.list = list;
        this.xcdx = xcdx;
        notifyDataSetChanged();
    }
}
