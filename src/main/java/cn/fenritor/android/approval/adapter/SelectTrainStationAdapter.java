/*
 * Shows the stations of one city and highlights the one whose code equals chooseCode. A tap moves
 * chooseCode to the tapped station, redraws so the highlight follows, then reports the station
 * through QueryCityDialogInter. upDate swaps in another city's stations but keeps chooseCode, so
 * the highlight reappears only if the chosen station is in the new list.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Right column of the station picker: the stations of the checked city; the current choice
 * (chooseCode) is highlighted and a tap hands the station to the callback.
 */
public class SelectTrainStationAdapter extends BaseAdapter {
    Context context;
    List<CityContent> list;
    /**
     * Compared against getCityCode of each station; null means no row is highlighted.
     */
    String chooseCode;
    QueryCityDialogInter inter;

    public SelectTrainStationAdapter(Context context, List<CityContent> list, String chooseCode, QueryCityDialogInter inter) {
        this.context = context;
        this.list = list;
        this.chooseCode = chooseCode;
        this.inter = inter;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CityContent getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.approval_select_trainstation_item);
        TextView station_tv = viewHolder.getView(R.id.approval_select_trainstation_tv);
        final CityContent item = getItem(position);
        SetViewUtils.setView(station_tv, item.getCityName());
        // Each row sets its color either way, so recycled views never keep an old highlight.
        boolean chosen = chooseCode != null && chooseCode.equals(item.getCityCode());
        station_tv.setTextColor(context.getResources().getColor(chosen ? R.color.topview_bg : R.color.text_pale_black));
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the callback runs, so the list already shows the new choice by then.
                chooseCode = item.getCityCode();
                notifyDataSetChanged();
                if (inter != null) {
                    inter.ChooseCityContent(item);
                }
            }
        });
        return viewHolder.convertView;
    }

    public void upDate(List<CityContent> list) {
        // A null list becomes an empty one, so the column clears instead of keeping the previous
        // city's stations.
        this.list = list == null ? new ArrayList<CityContent>() : list;
        notifyDataSetChanged();
    }
}
