/*
 * Shows the surrounding destinations as chips that toggle on tap. toggle flips a city's checked
 * flag and keeps the shared chosen-city list in TravelCache.getInstance() matching those flags.
 * TravelDestinationRecommendAdapter also calls it, so both screens edit one selection.
 */
package cn.fenritor.android.travel.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边目的地；点击选中或取消，选中的城市记在 TravelCache.list
 */
public class TravelKeywordSurroundCityAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private final ArrayList<TravelKeywordHotCityinfos> list;

    public TravelKeywordSurroundCityAdapter(FragmentActivity context, ArrayList<TravelKeywordHotCityinfos> list) {
        this.context = context;
        // The caller's list is held directly, so refreshData clears and refills the caller's own
        // list.
        this.list = list;
    }

    public void refreshData(List<TravelKeywordHotCityinfos> data) {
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
    public TravelKeywordHotCityinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.travel_keyword_item);
        final TravelKeywordHotCityinfos city = getItem(position);
        TextView name = holder.getView(R.id.travel_keyword_item_tv);
        SetViewUtils.setView(name, city.getRmmc());
        name.setBackgroundResource(city.isCheck() ? R.color.topview_bg : R.color.white);
        // Replaced on every bind so a recycled row toggles the city it now shows.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(city);
                notifyDataSetChanged();
            }
        });
        return holder.convertView;
    }

    /** 选中或取消一个目的地，同步 TravelCache.list */
    static void toggle(TravelKeywordHotCityinfos city) {
        // The flag is flipped first; its new value decides below whether the city ends up in the
        // chosen list.
        city.setCheck(!city.isCheck());
        ArrayList<TravelKeywordHotCityinfos> chosen = TravelCache.getInstance().list;
        // The shared list is created on first use and stored back in the cache.
        if (chosen == null) {
            chosen = new ArrayList<TravelKeywordHotCityinfos>();
            TravelCache.getInstance().list = chosen;
        }
        // Walks backwards so removing an entry does not skip the next one. Every entry with the
        // same rmbh is dropped, so a city is listed at most once. Example: with A and B chosen,
        // tapping B removes it and does not re-add it. Tapping an unchecked C finds no match and
        // appends C at the end.
        for (int i = chosen.size() - 1; i >= 0; i--) {
            if (chosen.get(i).getRmbh().equals(city.getRmbh())) {
                chosen.remove(i);
            }
        }
        if (city.isCheck()) {
            chosen.add(city);
        }
    }
}
