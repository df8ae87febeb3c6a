/*
 * Shows one row per city in the station picker and leaves exactly one city checked after any tap.
 * The check flags live on the SelectTrainCityinfos items themselves, so the list passed in is
 * changed in place. The tapped city's stations are looked up in map by city name and handed to the
 * callback.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.SelectTrainCityinfos;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.inter.CityListCallBack;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;
import java.util.Map;

/**
 * Left column of the station picker: the cities. Tapping a city checks it (and only it) and hands
 * its stations to the callback.
 */
public class SelectTrainCityAdapter extends BaseAdapter {
    Context context;
    List<SelectTrainCityinfos> list;
    /**
     * Keyed by the text returned by getCity, the same text that is shown in the row.
     */
    Map<String, List<CityContent>> map;
    CityListCallBack callBack;

    public SelectTrainCityAdapter(Context context, List<SelectTrainCityinfos> list, Map<String, List<CityContent>> map, CityListCallBack callBack) {
        this.context = context;
        this.list = list;
        this.map = map;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public SelectTrainCityinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.approval_select_traincity_item);
        TextView city_tv = viewHolder.getView(R.id.approval_select_traincity_tv);
        final SelectTrainCityinfos item = getItem(position);
        SetViewUtils.setView(city_tv, item.getCity());
        // White marks the checked city and every other row gets the grey background, so a recycled
        // row never keeps an old highlight.
        city_tv.setBackgroundResource(item.isCheck() ? R.color.white : R.color.light_grey_bg);
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (SelectTrainCityinfos city : list) {
                    // Items are compared by identity, so two entries with the same name are still
                    // told apart.
                    city.setCheck(city == item);
                }
                notifyDataSetChanged();
                if (callBack != null) {
                    // A city with no entry in map yields null, and that null is passed to the
                    // callback as is.
                    callBack.refreshView(map.get(item.getCity()));
                }
            }
        });
        return viewHolder.convertView;
    }
}
