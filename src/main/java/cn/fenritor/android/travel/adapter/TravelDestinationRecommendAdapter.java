/*
 * Shows destinations grouped by category: each row has a category title and a flow of city chips.
 * Tapping a chip runs TravelKeywordSurroundCityAdapter.toggle, which flips the city's checked flag
 * and keeps the shared chosen-city list in TravelCache in step. It then redraws so the chip
 * colours follow the new state.
 */
package cn.fenritor.android.travel.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.travel.entity.HotDestinationData;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * 按分类分组的目的地：每组一个标题和一排城市，点击城市选中或取消
 */
public class TravelDestinationRecommendAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private final ArrayList<HotDestinationData> list = new ArrayList<HotDestinationData>();

    public TravelDestinationRecommendAdapter(FragmentActivity context) {
        this.context = context;
    }

    public void refreshData(ArrayList<HotDestinationData> data) {
        // Always replaces the groups; null data leaves the list empty.
        list.clear();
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
    public HotDestinationData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.travel_destination_group_item);
        HotDestinationData group = getItem(position);
        SetViewUtils.setView(holder.getView(R.id.travel_destination_group_item_title_tv, TextView.class), group.getFlmc());
        FlowLayout citys = holder.getView(R.id.travel_destination_group_item_flow);
        // Recycled rows still hold the previous group's chips; without clearing, chips would pile
        // up across binds.
        citys.removeAllViews();
        for (final TravelKeywordHotCityinfos city : group.getCitys()) {
            // Inflated against the flow layout for its layout params but not attached, since it is
            // added explicitly after being set up.
            final TextView name = (TextView) LayoutInflater.from(context).inflate(R.layout.travel_keyword_item, citys, false);
            SetViewUtils.setView(name, city.getRmmc());
            // Checked cities use topview_bg and unchecked ones white, matching the
            // surrounding-city list.
            name.setBackgroundResource(city.isCheck() ? R.color.topview_bg : R.color.white);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TravelKeywordSurroundCityAdapter.toggle(city);
                    // Redraws every group, so a city appearing in several groups shows the same
                    // state in all of them.
                    notifyDataSetChanged();
                }
            });
            citys.addView(name);
        }
        return holder.convertView;
    }
}
