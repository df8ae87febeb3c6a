/*
 * Lists the insurance items of an order in a plain ListView, one OrderDetailInsurance per row,
 * showing name, price per copy, copy count and the getXm value. A single PromotDialog built in the
 * constructor is shared by all rows. Tapping a row's prompt icon opens that dialog with the item's
 * getBxsm text. refreshView replaces the list and redraws.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

public class OrderDetailInsuranceAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<OrderDetailInsurance> bxjh;
    /**
     * Created once and reused by every row's click listener, so one explanation dialog serves the
     * whole adapter.
     */
    private PromotDialog dialog;

    public OrderDetailInsuranceAdapter(Context context, ArrayList<OrderDetailInsurance> bxjh) {
        this.context = context;
        // Null input becomes an empty list, so getCount and getItem can use bxjh directly.
        this.bxjh = bxjh == null ? new ArrayList<OrderDetailInsurance>() : bxjh;
        dialog = new PromotDialog(context);
        dialog.setCancelable(true);
    }

    @Override
    public int getCount() {
        return bxjh == null ? 0 : bxjh.size();
    }

    @Override
    public OrderDetailInsurance getItem(int position) {
        // There is no bounds check: a position outside 0 to getCount() - 1 throws
        // IndexOutOfBoundsException.
        return bxjh.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView hold = null;
        // The row is inflated once and its views are cached in a HolderView tag, which recycled
        // rows reuse.
        if (convertView == null) {
            hold = new HolderView();
            convertView = View.inflate(context, R.layout.order_detail_insurance_list_item, null);
            hold.order_detail_insurance_list_item_name = (TextView) convertView.findViewById(R.id.order_detail_insurance_list_item_name);
            hold.order_detail_insurance_list_item_price = (TextView) convertView.findViewById(R.id.order_detail_insurance_list_item_price);
            hold.order_detail_insurance_list_item_num = (TextView) convertView.findViewById(R.id.order_detail_insurance_list_item_num);
            hold.order_detail_insurance_list_item_promot = (ImageView) convertView.findViewById(R.id.order_detail_insurance_list_item_promot);
            hold.order_detail_insurance_list_item_gmr = (TextView) convertView.findViewById(R.id.order_detail_insurance_list_item_gmr);
            convertView.setTag(hold);
        } else {
            hold = (HolderView) convertView.getTag();
        }
        final OrderDetailInsurance item = getItem(position);
        if (item != null) {
            SetViewUtils.setView(hold.order_detail_insurance_list_item_name, item.getBxmc());
            // The price gets a per-copy suffix and the count is wrapped in a total label. With
            // getBxjg 30 and getBxfs 2, the row reads 30/份 and 共2份.
            SetViewUtils.setView(hold.order_detail_insurance_list_item_price, item.getBxjg() + "/份");
            SetViewUtils.setView(hold.order_detail_insurance_list_item_num, "共" + item.getBxfs() + "份");
            SetViewUtils.setView(hold.order_detail_insurance_list_item_gmr, item.getXm());
            // The listener is replaced on each bind, so a recycled row opens the dialog with the
            // current item's text rather than the text of the item it was built for.
            hold.order_detail_insurance_list_item_promot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.showDialog("保险说明", item.getBxsm());
                }
            });
        }
        return convertView;
    }

    /**
     * Unlike the other adapters, a null argument still triggers a redraw, with the old list kept.
     */
    public void refreshView(ArrayList<OrderDetailInsurance> bxjh) {
        if (bxjh != null) {
            this.bxjh = bxjh;
        }
        notifyDataSetChanged();
    }

    private static class HolderView {
        private TextView order_detail_insurance_list_item_name;
        private TextView order_detail_insurance_list_item_price;
        private TextView order_detail_insurance_list_item_num;
        private ImageView order_detail_insurance_list_item_promot;
        private TextView order_detail_insurance_list_item_gmr;
    }
}
