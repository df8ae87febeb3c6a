/*
 * Binds one row per trip awaiting reimbursement. Each row has a check mark, and an expandable
 * panel whose nested list is driven by its own adapter. Row checks and the checks of each row's
 * order entries (getSqddjh) are kept in step in both directions. Tapping a row sets its check and
 * all its entries' checks to the same value. refershAdapter recomputes a row's check from its
 * entries, and refreshList unchecks one entry wherever it appears. Each change calls setBottom on
 * the host activity or notifyDataSetChanged, so every row is redrawn from the entity flags rather
 * than from view state.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalReimbursementApplyListAdapter extends BaseAdapter {
    Context context;
    List<TravelAndApprovalGetReimburseListinfos> list;
    /**
     * Replaced wholesale by update; nothing in this adapter reads it back.
     */
    List<TravelAndApprovalDetailOrderinfos> selectList;

    public TravelAndApprovalReimbursementApplyListAdapter(Context context, List<TravelAndApprovalGetReimburseListinfos> list) {
        super();
        this.context = context;
        this.list = list;
        // Starts empty so the field is non-null before the first update call.
        selectList = new ArrayList<TravelAndApprovalDetailOrderinfos>();
    }

    @Override
    public int getCount() {
        // A null list is shown as empty rather than throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalGetReimburseListinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimbursement_applylist_item);
        LinearLayout item_layout = viewHolder.getView(R.id.travelandapproval_item_layout);
        ImageView check_img = viewHolder.getView(R.id.travelandapproval_check_img);
        TextView people_tv = viewHolder.getView(R.id.travelandapproval_travelpeople_tv);
        TextView date_tv = viewHolder.getView(R.id.travelandapproval_traveldate_tv);
        TextView theme_tv = viewHolder.getView(R.id.travelandapproval_traveltheme_tv);
        TextView borrowprice_tv = viewHolder.getView(R.id.travelandapproval_supply_price_tv);
        TextView subsidyprice_tv = viewHolder.getView(R.id.travelandapproval_subsidy_price_tv);
        TextView budget_tv = viewHolder.getView(R.id.travelandapproval_hasreimbursement_price_tv);
        RelativeLayout detail_layout = viewHolder.getView(R.id.travelandapproval_hasreimbursement_detail_layout);
        final ImageView arrow_img = viewHolder.getView(R.id.travelandapproval_hasreimbursement_detail_arrow_img);
        final LinearLayout travel_layout = viewHolder.getView(R.id.travelandapproval_hasreimbursement_travel_detail_layout);
        ListViewForScrollView listview = viewHolder.getView(R.id.travelandapproval_hasreimbursement_travel_detail_listview);
        TextView hasreimburse_tv = viewHolder.getView(R.id.member_cent_applylist_hasreimburse_tv);
        final TravelAndApprovalGetReimburseListinfos item = getItem(position);
        people_tv.setText(item.getCcry());
        // Drops the first five characters of both dates and joins them with "至", so each date
        // string must have at least five characters.
        date_tv.setText(item.getCxrq().substring(5) + "至" + item.getCcrqz().substring(5));
        theme_tv.setText(item.getCcsy());
        budget_tv.setText("¥" + FormatUtils.formatPrice(item.getFyys()));
        borrowprice_tv.setText("¥" + FormatUtils.formatPrice(item.getJzje()));
        subsidyprice_tv.setText("¥" + FormatUtils.formatPrice(item.getCcbz()));
        // The image comes from the entity flag on every bind, so a recycled row never keeps a
        // previous row's check.
        if (item.isCheck()) {
            check_img.setImageResource(R.mipmap.mytravel_check);
        } else {
            check_img.setImageResource(R.mipmap.mytravel_uncheck);
        }
        //整个item点击
        item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows whose getBxzt is "已报销" cannot be selected.
                if ("已报销".equals(item.getBxzt())) {
                    return;
                }
                if (item.isCheck()) {
                    item.setCheck(false);
                    for (int i = 0; i < item.getSqddjh().size(); i++) {
                        item.getSqddjh().get(i).setCheck(false);
                    }

                } else {
                    item.setCheck(true);
                    // Checking a row also expands it; unchecking leaves the expansion as it was.
                    item.setShow(true);
                    for (int i = 0; i < item.getSqddjh().size(); i++) {
                        item.getSqddjh().get(i).setCheck(true);
                    }
                }
                ((TravelAndApprovalNewReimbursementApplyListActivity) context).setBottom();
                notifyDataSetChanged();
            }
        });

        // A fresh nested adapter is built on every bind, with the row entity and its position. The
        // nested list therefore always reflects the current entity rather than a recycled row's
        // data.
        final TravelAndApprovalReimburseDateDetailAdapter adapter = new TravelAndApprovalReimburseDateDetailAdapter(context, item, position);
        listview.setAdapter(adapter);
        // Already-reimbursed rows show the label and hide the check image with INVISIBLE, which
        // keeps its space so the layout does not shift. The nested adapter is told to switch to
        // its reimbursed display.
        if ("已报销".equals(item.getBxzt())) {
            SetViewUtils.setVisible(hasreimburse_tv, true);
            check_img.setVisibility(View.INVISIBLE);
            adapter.refreshReimburse();
        } else {
            SetViewUtils.setVisible(hasreimburse_tv, false);
            check_img.setVisibility(View.VISIBLE);
        }

        // Expansion comes from isShow on every bind, so a recycled view takes the state of the row
        // now at this position.
        if (item.isShow()) {
            arrow_img.setImageResource(R.mipmap.arrow_top);
            travel_layout.setVisibility(View.VISIBLE);
        } else {
            arrow_img.setImageResource(R.mipmap.arrow_down);
            travel_layout.setVisibility(View.GONE);
        }

        detail_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips first and the panel animates to match. notifyDataSetChanged then
                // rebinds the row, and the isShow branch above sets the final visibility.
                if (item.isShow()) {
                    item.setShow(false);
                    AnimatorUtils.animateForVisableOrGone(travel_layout, false, null);
                } else {
                    item.setShow(true);
                    AnimatorUtils.animateForVisableOrGone(travel_layout, true, null);
                }
                notifyDataSetChanged();
            }
        });

        return viewHolder.convertView;
    }

    /**
     * With isAdd false the current list is cleared before appending; the page replaces it.
     * Clearing changes the list object given to the constructor, so a caller holding that
     * reference sees it emptied. A null or empty page only clears, or leaves the list alone when
     * appending.
     */
    public void update(List<TravelAndApprovalDetailOrderinfos> selectList, List<TravelAndApprovalGetReimburseListinfos> list, boolean isAdd) {
        this.selectList = selectList;
        if (!isAdd) {
            this.list.clear();
        }
        if (null != list && !list.isEmpty()) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts the checked entries in datas and checks the row only when that count equals the row's
     * entry count. With three entries and two checked the row is unchecked; with all three checked
     * it is checked and expanded. An empty entry list gives 0 == 0, so the row becomes checked.
     */
    public void refershAdapter(int position, List<TravelAndApprovalDetailOrderinfos> datas) {
        int count = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isCheck()) count++;
        }
        if (count == list.get(position).getSqddjh().size()) {
            list.get(position).setCheck(true);
            list.get(position).setShow(true);
        } else {
            list.get(position).setCheck(false);
        }
        notifyDataSetChanged();
    }

    public List<TravelAndApprovalGetReimburseListinfos> getList() {
        return list;
    }

    public void refreshList(TravelAndApprovalDetailOrderinfos data) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getSqddjh().size(); j++) {
                // Entries are matched with equals, so every row holding an equal entry is
                // unchecked. A null data matches nothing, but the list still redraws. Row checks
                // are not recomputed here.
                if (data != null && data.equals(list.get(i).getSqddjh().get(j))) {
                    list.get(i).getSqddjh().get(j).setCheck(false);
                }
            }
        }
        notifyDataSetChanged();
    }
}
