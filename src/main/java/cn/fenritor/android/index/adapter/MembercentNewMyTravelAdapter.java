/*
 * Lists dated rows, each showing getXcrq and getXccs and embedding a nested ListViewForScrollView.
 * Each nested list is bound to a new MembercentTravelItemAdapter built from that row's getXcjh
 * entries. A row with no entries shows "没有更多了" in the date slot and a blank city. upDate replaces
 * the whole list and refreshes.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MembercentMyTravelDateinfos;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

public class MembercentNewMyTravelAdapter extends BaseAdapter {
	Context context;
	List<MembercentMyTravelDateinfos> list;

	public MembercentNewMyTravelAdapter(Context context,
			List<MembercentMyTravelDateinfos> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public MembercentMyTravelDateinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,
				context, R.layout.membercent_new_mytravel_date_item);
		TextView date_tv = viewHolder.getView(R.id.membercent_mytravel_date_tv);
		TextView city_tv = viewHolder.getView(R.id.membercent_mytravel_city_tv);
		ListViewForScrollView listView = viewHolder
				.getView(R.id.membercent_mytravel_listview);
		MembercentMyTravelDateinfos item = getItem(position);
		SetViewUtils.setView(date_tv, item.getXcrq());
		SetViewUtils.setView(city_tv, item.getXccs());
		// A new inner adapter is created on every bind, so a recycled row shows only the current
		// item's entries; it is set even when getXcjh is null or empty.
		MembercentTravelItemAdapter itemAdapter = new MembercentTravelItemAdapter(
				context, item.getXcjh());
		listView.setAdapter(itemAdapter);
		// Runs after normal binding, so for an empty or null plan it overwrites the date and city
		// just set.
		if (item.getXcjh() == null || item.getXcjh().isEmpty()) {
			SetViewUtils.setView(date_tv, "没有更多了");
			SetViewUtils.setView(city_tv, "");
		}
		return viewHolder.convertView;
	}

	public void upDate(List<MembercentMyTravelDateinfos> list){
		this.list = list;
		notifyDataSetChanged();
	}
}
