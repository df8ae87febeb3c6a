/*
 * Shows the category column for hot destinations. The checked category has a white background and
 * the others light grey. The checked state is read from each item's flag; this adapter neither
 * sets it nor handles clicks.
 */
package cn.fenritor.android.travel.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.entity.TravelKeywordHotSeperateinfos;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门目的地左侧的分类列表；选中的分类高亮
 */
public class TravelKeywordHotSeperateAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private final ArrayList<TravelKeywordHotSeperateinfos> list;

    /**
     * The caller's list is used directly, so refreshData clears and refills that same list object.
     */
    public TravelKeywordHotSeperateAdapter(FragmentActivity context, ArrayList<TravelKeywordHotSeperateinfos> list) {
        this.context = context;
        this.list = list;
    }

    public void refreshData(List<TravelKeywordHotSeperateinfos> data) {
        list.clear();
        // data must be non-null here; addAll throws NullPointerException on null.
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TravelKeywordHotSeperateinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.travel_keyword_item);
        TravelKeywordHotSeperateinfos item = getItem(position);
        TextView name = holder.getView(R.id.travel_keyword_item_tv);
        SetViewUtils.setView(name, item.getMc());
        // The colours are the reverse of the city chips: here the checked row is white.
        name.setBackgroundResource(item.isCheck() ? R.color.white : R.color.light_grey_bg);
        return holder.convertView;
    }
}
