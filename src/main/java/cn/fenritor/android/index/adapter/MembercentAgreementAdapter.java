/*
 * Binds agreement products to rows showing name, supplier, content and a validity line built from
 * the start and end dates. upDate replaces the whole list and refreshes.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.XYCPDX;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Agreement products: name, supplier, what it grants and its period.
 */
public class MembercentAgreementAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference; upDate swaps in the new list rather than copying it.
     */
    private ArrayList<XYCPDX> list;

    public MembercentAgreementAdapter(Context context, ArrayList<XYCPDX> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<XYCPDX>() : list;
    }

    /** Shows the given list; null shows nothing. */
    public void upDate(ArrayList<XYCPDX> list) {
        // Passing null clears the rows, since the empty list gives a count of 0.
        this.list = list == null ? new ArrayList<XYCPDX>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public XYCPDX getItem(int position) {
        // There is no bounds check, so the position must be below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_agreement_item);
        XYCPDX item = getItem(position);
        SetViewUtils.setView((TextView) holder.getView(R.id.membercent_agreement_item_name), item.getXymc());
        SetViewUtils.setView((TextView) holder.getView(R.id.membercent_agreement_item_supplier), item.getGysmc());
        SetViewUtils.setView((TextView) holder.getView(R.id.membercent_agreement_item_content), item.getXynr());
        StringBuilder period = new StringBuilder("有效期: ");
        // defaultString turns a missing date into "", so a product with only a start date shows
        // "有效期: <start> 至 " with nothing after it.
        period.append(StringUtils.defaultString(item.getKsrq())).append(" 至 ").append(StringUtils.defaultString(item.getJsrq()));
        SetViewUtils.setView((TextView) holder.getView(R.id.membercent_agreement_item_period), period.toString());
        return holder.convertView;
    }
}
