/*
 * Shows a list of CityContent in the shared choose-list layout, with the name on the first line
 * and the code on the second. The tick is visible only on a row whose code equals the code given
 * at construction. The list is held by reference, and the adapter sets no click listener and keeps
 * no selection of its own.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

/**
 * The cities a travel application allows (flight type 0, train 1, hotel 2), the current one
 * ticked; the dialog's item click picks one.
 */
public class QueryCityDialogAdapter extends BaseAdapter {
    private final Context context;
    private final List<CityContent> cities;
    /**
     * Compared with each row's city code; a null value ticks no row.
     */
    private final String currentCode;

    public QueryCityDialogAdapter(Context context, List<CityContent> cities, String currentCode, int type) {
        this.context = context;
        this.cities = cities;
        this.currentCode = currentCode;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows, so getItem is never reached with it.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public CityContent getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.common_choose_list_item);
        CityContent city = getItem(position);
        SetViewUtils.setView((TextView) holder.getView(R.id.common_choose_list_item_name), city.getCityName());
        SetViewUtils.setView((TextView) holder.getView(R.id.common_choose_list_item_sub), city.getCityCode());
        // The null check keeps equals from being called on a null code; e.g. with currentCode
        // "SHA" a row with code "SHA" is ticked and one with "PEK" is not.
        SetViewUtils.setVisible(holder.getView(R.id.common_choose_list_item_check), city.getCityCode() != null && city.getCityCode().equals(currentCode));
        return holder.convertView;
    }
}
