/*
 * Flattens car models into one row per product. refreshView builds two parallel lists, holding
 * each row's model and the product's index in that model's cplist, and getCount, getItem and
 * getView read both by row position. Example: model A with 2 products and model B with 1 give rows
 * (A,0), (A,1) and (B,0), so getCount is 3.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.rentcar.activity.RentCarOrderEditActivity;
import cn.fenritor.android.rentcar.entity.CarModelDetails;
import cn.fenritor.android.rentcar.entity.CarModelInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

/**
 * 接送车型列表：每个车型的每个产品一行（车型、座位、产品、价格），"说明"显示产品规则，"预订"打开订单填写。
 */
public class RentCarModelListAdapter extends BaseAdapter {
    private FragmentActivity context;
    /** 每行的车型和它在该车型产品列表中的位置 */
    private List<CarModelInfo> rowModels = new ArrayList<CarModelInfo>();
    /**
     * Always the same length as rowModels; refreshView clears and fills both lists together.
     */
    private List<Integer> rowPositions = new ArrayList<Integer>();

    public RentCarModelListAdapter(FragmentActivity context) {
        this.context = context;
    }

    public void refreshView(List<CarModelInfo> models) {
        rowModels.clear();
        rowPositions.clear();
        for (CarModelInfo model : models) {
            // A model whose cplist is null or empty adds no rows.
            for (int i = 0; model.getCplist() != null && i < model.getCplist().size(); i++) {
                rowModels.add(model);
                rowPositions.add(i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rowModels.size();
    }

    @Override
    public CarModelDetails getItem(int position) {
        // Resolves the row back to its product, which relies on each model's cplist being
        // unchanged since refreshView.
        return rowModels.get(position).getCplist().get(rowPositions.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // CommonViewHolder reuses convertView, so every text and listener below is set again for
        // each row.
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.rent_car_model_list_item);
        final CarModelInfo model = rowModels.get(position);
        final CarModelDetails product = getItem(position);
        ImageView car_img = holder.getView(R.id.rent_car_model_list_item_img);
        // Only a non-blank picture address is loaded.
        if (StringUtils.isNotBlank(model.getCxtp())) {
            x.image().bind(car_img, model.getCxtp());
        }
        SetViewUtils.setView((TextView) holder.getView(R.id.rent_car_model_list_item_model_tv), model.getCxzmc());
        SetViewUtils.setView((TextView) holder.getView(R.id.rent_car_model_list_item_seat_tv), "可乘坐" + model.getZws() + "人");
        // sfykj "1" adds the 一口价 label; any other value, null included, shows 按里程计费.
        SetViewUtils.setView((TextView) holder.getView(R.id.rent_car_model_list_item_product_tv),
                product.getCpmc() + ("1".equals(product.getSfykj()) ? " · 一口价" : " · 按里程计费"));
        SetViewUtils.setView((TextView) holder.getView(R.id.rent_car_model_list_item_price_tv), "￥" + product.getXsjg());
        holder.getView(R.id.rent_car_model_list_item_rule_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule dialog is built from this row's product.
                new PromotDialog(context).refreshCarModel(product);
            }
        });
        holder.getView(R.id.rent_car_model_list_item_book_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor receives the whole model plus the product's index in its cplist, not
                // the product itself; row (A,1) from the example sends model A and Position 1.
                context.startActivity(new Intent(context, RentCarOrderEditActivity.class)
                        .putExtra("CarModelInfo", model).putExtra("Position", rowPositions.get(position)));
            }
        });
        return holder.convertView;
    }
}
