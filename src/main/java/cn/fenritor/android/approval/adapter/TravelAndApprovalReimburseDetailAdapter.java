/*
 * Shows one row per trip city in a list, with its date range, total price, selected price and a
 * check mark, and keeps `selectitems` in step with the rows the user has checked. Checking a row
 * marks every nested `getDdjh()` entry under each `getSjrqjh()` date, sums their `fyje` amounts
 * into the row's selected price, and hands `selectitems` to the host activity's `setBottom`.
 * Tapping the detail area records the row position in `ApprovalCache` and opens the date-detail
 * screen for a result. `refreshList` later clears the check state of a row equal to a given item.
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

import cn.fenritor.android.approval.activity.TravelAndApprovalReimburseDateDeatilActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalReimburseDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailCityinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalReimburseDetailAdapter extends BaseAdapter {

    Context context;
    /**
     * `getCount` treats a null list as empty, but `getView` and `refreshList` index it directly.
     * `update` swaps the reference rather than copying entries.
     */
    List<TravelAndApprovalDetailCityinfos> list;
    /**
     * `add` appends on check, and `remove` drops the first entry equal to the item on uncheck.
     */
    public List<TravelAndApprovalDetailCityinfos> selectitems;//用来传递选中的数据

    public TravelAndApprovalReimburseDetailAdapter(Context context, List<TravelAndApprovalDetailCityinfos> list) {
        this.context = context;
        this.list = list;
        selectitems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalDetailCityinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call re-fetches the row's views and sets their content and listeners again, so a
        // reused row never keeps the previous row's values or click targets.
        final CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimburse_detail_item);
        TextView date_tv = viewHolder.getView(R.id.travelandapproval_reimburse_date_tv);
        TextView city_tv = viewHolder.getView(R.id.travelandapproval_reimburse_city_tv);
        final ImageView check_img = viewHolder.getView(R.id.travelandapproval_reimburse_select_img);
        TextView price_tv = viewHolder.getView(R.id.travelandapproval_reimburse_price_tv);
        TextView selectprice_tv = viewHolder.getView(R.id.travelandapproval_reimburse_selectprice_tv);
        LinearLayout detail_layout = viewHolder.getView(R.id.travelandapproval_reimburse_detail_layout);

        final TravelAndApprovalDetailCityinfos item = getItem(position);

        SetViewUtils.setView(city_tv, item.getCitymc());
        // Needs at least one `getSjrqjh()` entry, or `get(0)` throws. The start date goes through
        // `VeDate.format`, while the end date only drops its first five characters.
        String date = VeDate.format(item.getSjrqjh().get(0).getCxrq()) + " 至 "
                + item.getSjrqjh().get(item.getSjrqjh().size() - 1).getCxrq().substring(5);
        SetViewUtils.setView(date_tv, date);

        // Both branches set an image, so a reused row never shows the previous row's check mark.
        if (item.isCheck()) {
            check_img.setImageResource(R.mipmap.mytravel_check);
        } else {
            check_img.setImageResource(R.mipmap.mytravel_uncheck);
        }

        price_tv.setText("¥" + FormatUtils.formatPrice(item.getAllprice()));

        selectprice_tv.setText("¥" + FormatUtils.formatPrice(item.getSelectprice()));

        //选择
        check_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking clears every nested entry and sets the selected price to
                // `formatPrice(0)`. That value is set inside the inner loop, so a row with no
                // nested entries keeps its old selected price.
                if (item.isCheck()) {
                    item.setCheck(false);
                    for (int i = 0; i < item.getSjrqjh().size(); i++) {
                        for (int j = 0; j < item.getSjrqjh().get(i).getDdjh().size(); j++) {
                            item.getSjrqjh().get(i).getDdjh().get(j).setCheck(false);
                            item.setSelectprice(FormatUtils.formatPrice(0));
                        }
                    }
                    selectitems.remove(item);
                } else {
                    item.setCheck(true);
                    // The sum builds up across all dates, and the selected price is reset after
                    // each addition, so the final value is the full total. For example, nested
                    // amounts "120.5" and "79.5" give 200.0 passed to `formatPrice`. A non-numeric
                    // `fyje` throws `NumberFormatException` mid-loop.
                    double price = 0;
                    for (int i = 0; i < item.getSjrqjh().size(); i++) {
                        for (int j = 0; j < item.getSjrqjh().get(i).getDdjh().size(); j++) {
                            item.getSjrqjh().get(i).getDdjh().get(j).setCheck(true);
                             price += Double.parseDouble(item.getSjrqjh().get(i).getDdjh().get(j).getFyje());
                             item.setSelectprice(FormatUtils.formatPrice(price));
                        }
                    }
                    selectitems.add(item);
                }
                ((TravelAndApprovalReimburseDetailActivity) context).setBottom(selectitems);

                // Rebuilds the visible rows so the check images and selected prices show the
                // changed model.
                notifyDataSetChanged();
            }
        });

        //行程详情
        detail_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is kept in the shared singleton next to request code 200. The
                // context must be a `TravelAndApprovalReimburseDetailActivity`, or the cast
                // throws.
                ApprovalCache.getInstance().adapterPosition = position;
                Intent intent = new Intent(context, TravelAndApprovalReimburseDateDeatilActivity.class);
                intent.putExtra("data", item);
                ((TravelAndApprovalReimburseDetailActivity) context).startActivityForResult(intent, 200);
            }
        });

        return viewHolder.convertView;
    }

    public void update(List<TravelAndApprovalDetailCityinfos> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    
    /**
     * Matching uses `equals`, so every list entry equal to `data` is reset. A null `data` matches
     * nothing, and the list is still redrawn.
     */
    public void refreshList(TravelAndApprovalDetailCityinfos data){
        for(int i = 0;i<list.size();i++){
            if(data!=null && data.equals(list.get(i))){
                list.get(i).setCheck(false);
                list.get(i).setSelectprice(FormatUtils.formatPrice(0));
                for(int j = 0;j<list.get(i).getSjrqjh().size();j++){
                    for(int k =0;k<list.get(i).getSjrqjh().get(j).getDdjh().size();k++){
                        list.get(i).getSjrqjh().get(j).getDdjh().get(k).setCheck(false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
