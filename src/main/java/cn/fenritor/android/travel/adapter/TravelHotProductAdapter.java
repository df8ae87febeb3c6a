/*
 * Fills a list of tour routes. Each row shows image, formatted name, departure city with day count
 * and theme, satisfaction, and lowest price. Tapping a row opens route details by route number.
 * When built with canContrast, each row also shows a compare button that adds the route through
 * TravelLogic and toasts the outcome. On a TravelProductListActivity host, a successful add also
 * tells that screen to update its compare indicator.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.travel.activity.TravelAttractionsDetailsActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

/**
 * 线路列表（热门特价、线路列表）：图片、名称、出发地与天数、满意度、最低价；点击看线路详情。
 * 在线路列表中每行可"加入对比"
 */
public class TravelHotProductAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private final boolean canContrast;
    private final ArrayList<ProductInfo> list = new ArrayList<ProductInfo>();

    public TravelHotProductAdapter(FragmentActivity context) {
        // The single-argument form hides the compare button on every row.
        this(context, false);
    }

    public TravelHotProductAdapter(FragmentActivity context, boolean canContrast) {
        this.context = context;
        this.canContrast = canContrast;
    }

    public void refresh(ArrayList<ProductInfo> data) {
        // Without isAdd the list is replaced, not appended.
        refresh(data, false);
    }

    /** isAdd 为 true 时追加（翻页），否则替换 */
    public void refresh(ArrayList<ProductInfo> data, boolean isAdd) {
        // With isAdd false and null data the list empties; with isAdd true and null data nothing
        // changes except the redraw.
        if (!isAdd) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ProductInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.travel_product_list_item);
        final ProductInfo product = getItem(position);
        SetViewUtils.setView(holder.getView(R.id.travel_product_list_item_name_tv, TextView.class), TravelLogic.formatRouteName(product.getXlmc()));
        // The theme is appended only when non-blank. Example: city "X", 5 days, blank theme gives
        // "X出发  5天".
        SetViewUtils.setView(holder.getView(R.id.travel_product_list_item_info_tv, TextView.class),
                product.getCfcsmc() + "出发  " + product.getTs() + "天" + (StringUtils.isNotBlank(product.getZtmc()) ? "  " + product.getZtmc() : ""));
        SetViewUtils.setView(holder.getView(R.id.travel_product_list_item_satisfaction_tv, TextView.class),
                StringUtils.isNotBlank(product.getMyd()) ? "满意度" + product.getMyd() + "%" : "");
        SetViewUtils.setView(holder.getView(R.id.travel_product_list_item_price_tv, TextView.class), "¥" + product.getZdj() + "起");
        // Loaded by xUtils into the row image, using the failure-image options TravelLogic builds
        // for 100 by 75.
        x.image().bind(holder.getView(R.id.travel_product_list_item_img, ImageView.class), product.getTpdz(), TravelLogic.getFailedImage(100, 75));
        TextView contrast = holder.getView(R.id.travel_product_list_item_contrast_tv);
        // Visibility is set on every bind because rows are recycled. The listener below is
        // attached even when the button is hidden.
        SetViewUtils.setVisible(contrast, canContrast);
        contrast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null return means the route was added; any other value is the message to show.
                // Both the toast and the refresh below depend on this.
                String fail = TravelLogic.addContrastProduct(product.getXlbh(), product.getXlmc(), product.getZdj(), product.getTpdz());
                ToastUtils.Toast_default(fail == null ? "已加入对比" : fail);
                // Only a TravelProductListActivity host is told to refresh; on other hosts the add
                // still happens, with just the toast.
                if (fail == null && context instanceof TravelProductListActivity) {
                    ((TravelProductListActivity) context).refreshHasContrastProduct();
                }
            }
        });
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route number is passed under the "cpbh" extra.
                context.startActivity(new Intent(context, TravelAttractionsDetailsActivity.class).putExtra("cpbh", product.getXlbh()));
            }
        });
        return holder.convertView;
    }
}
