/*
 * Feeds a ListView with countries, one row per VisaCountryContent showing its Chinese and English
 * names. A click on a row hands the country's code and name to
 * VisaSelectcountryNewTextFragment.chooseCountry, together with the hosting activity. The adapter
 * itself keeps no selection state. The list is fixed at construction, and a null list gives an
 * empty view.
 */
package cn.fenritor.android.visa.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.entity.VisaCountryContent;
import cn.fenritor.android.visa.fragment.VisaSelectcountryNewTextFragment;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

/**
 * 国家列表（搜索结果、可办签证的国家）：中文名和英文名；点一行即选定该国家。
 */
public class CountryList_adapter extends BaseAdapter {
    private final FragmentActivity context;
    private final List<VisaCountryContent> list;

    public CountryList_adapter(FragmentActivity context, List<VisaCountryContent> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaCountryContent getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_country_item);
        final VisaCountryContent item = getItem(position);
        SetViewUtils.setView(holder.getView(R.id.visa_country_item_name_tv, TextView.class), item.getGjmc());
        SetViewUtils.setView(holder.getView(R.id.visa_country_item_ename_tv, TextView.class), item.getGjywmc());
        // The listener is set on every call because ListView reuses row views for other positions,
        // so each click must capture the item of the row that is currently drawn.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisaSelectcountryNewTextFragment.chooseCountry(context, item.getGjdm(), item.getGjmc());
            }
        });
        return holder.convertView;
    }
}
