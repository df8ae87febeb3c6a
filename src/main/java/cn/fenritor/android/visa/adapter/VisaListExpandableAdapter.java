/*
 * Shows visa groups as an expandable list in which each child row is one product from its group's
 * getQzjh list. update either replaces the groups or appends a page to them. It then refreshes the
 * view and expands every group in the inner list of the PullToRefreshExpandableListView, so
 * products show without a tap on any header. Each product row and its submit button share one
 * click action: it first stores the product in VisaLogic and then starts VisaInfoDetailActivity
 * with the product's qzid as an extra.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;
import cn.fenritor.android.visa.logic.VisaLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 签证列表：分组（签证类型、领区，起价）下列出产品；分组全部展开。点产品打开其详情，
 * 并把产品留给下单页（VisaLogic）。
 */
public class VisaListExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Serves two purposes: it inflates rows through CommonViewHolder, and it starts the detail
     * screen from a row click.
     */
    private final FragmentActivity context;
    /**
     * Kept so that update can reach the inner ExpandableListView through getRefreshableView and
     * expand its groups.
     */
    private final PullToRefreshExpandableListView listView;
    /**
     * Never null. The constructor turns a null argument into an empty list, and update always
     * assigns a newly built list.
     */
    private List<VisaListTopiteminfos> list;

    public VisaListExpandableAdapter(FragmentActivity context, List<VisaListTopiteminfos> list, PullToRefreshExpandableListView listView) {
        this.context = context;
        // A null list becomes empty, so getGroupCount returns 0 and no call fails on the first
        // bind.
        this.list = list == null ? new ArrayList<VisaListTopiteminfos>() : list;
        this.listView = listView;
    }

    /** Every group shown, all loaded pages together. */
    public List<VisaListTopiteminfos> getList() {
        return list;
    }

    /** isAdd 为 true 时接在已有分组后面（翻页），否则替换 */
    public void update(List<VisaListTopiteminfos> data, boolean isAdd) {
        // A new list is filled here, so neither the list returned earlier by getList nor the
        // caller's data list is changed in place.
        List<VisaListTopiteminfos> next = new ArrayList<VisaListTopiteminfos>();
        // With 10 groups shown and a page of 5: isAdd true gives 15 groups, and isAdd false gives
        // 5.
        if (isAdd) {
            next.addAll(list);
        }
        // Null data adds nothing. With isAdd false, null data clears the list, and with isAdd true
        // the shown groups stay as they were.
        if (data != null) {
            next.addAll(data);
        }
        list = next;
        // The view is told of the new group count before the loop below expands groups by
        // position.
        notifyDataSetChanged();
        // Every group is expanded, including groups from earlier pages, so all product rows stay
        // visible after each update.
        for (int i = 0; i < list.size(); i++) {
            listView.getRefreshableView().expandGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<VisaListProductinfos> products = list.get(groupPosition).getQzjh();
        // A group whose getQzjh is null counts as having no products, so its header still shows.
        return products == null ? 0 : products.size();
    }

    @Override
    public VisaListTopiteminfos getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public VisaListProductinfos getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getQzjh().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids, and hasStableIds returns false, so the list cannot keep items
        // apart by id across updates.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // getCVH yields the holder whose convertView is returned below, so every field of a
        // recycled row is set again here.
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_list_group_item);
        VisaListTopiteminfos group = getGroup(groupPosition);
        SetViewUtils.setView(holder.getView(R.id.visa_list_group_name_tv, TextView.class), group.getFzmc());
        SetViewUtils.setView(holder.getView(R.id.visa_list_group_price_tv, TextView.class), "¥" + FormatUtils.formatPrice(group.getXsj()) + "起");
        return holder.convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_list_pullto_listview_item);
        // final so that the click listener below can capture the product of this row.
        final VisaListProductinfos item = getChild(groupPosition, childPosition);
        SetViewUtils.setView(holder.getView(R.id.visa_list_product_name_tv, TextView.class), item.getQzmc());
        SetViewUtils.setView(holder.getView(R.id.visa_list_product_price_tv, TextView.class), "¥" + FormatUtils.formatPrice(item.getScj()));
        SetViewUtils.setView(holder.getView(R.id.visa_list_product_chuqianlv_tv, TextView.class), item.getTcflmc());
        SetViewUtils.setView(holder.getView(R.id.visa_list_product_gongyingshang_tv, TextView.class), item.getGymc());
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product is stored before the activity starts, so it is already in VisaLogic
                // when the detail screen opens.
                VisaLogic.setVisaListProductinfos(item);
                context.startActivity(new Intent(context, VisaInfoDetailActivity.class).putExtra("qzid", item.getQzid()));
            }
        };
        // Both listeners are set again on every bind, so a recycled row opens the product it shows
        // now, not the one it showed before.
        holder.convertView.setOnClickListener(open);
        holder.getView(R.id.visa_list_product_submitbtn).setOnClickListener(open);
        return holder.convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
