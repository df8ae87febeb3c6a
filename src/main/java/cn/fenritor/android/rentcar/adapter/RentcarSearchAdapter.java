/*
 * Shows place rows with a name and an address, either plain or, when type is 1, with the current
 * keyword highlighted in price_color. Tapping a row returns the place as the "POI" extra with
 * result code 100 to the hosting search or map screen and finishes it. Unless type is 2, the tap
 * also saves the item to local history through VeDbUtils. The refreshHistory overloads swap in a
 * new list, and the two-argument one also sets the keyword used for highlighting.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

public class RentcarSearchAdapter extends BaseAdapter{
	private ArrayList<RentCarSearchHistory> list;
	private String key;
	private Context context;
	/**
	 * Only the values 1 (highlight) and 2 (skip saving) change behavior, and any other value shows
	 * plain text and saves on tap.
	 */
	int type=0;
	/**
	 * 搜索地点列表
	 * @param list
	 * @param context
	 * @param type 1 高亮匹配关键字；2 点击时不保存历史
	 */
	public RentcarSearchAdapter(ArrayList<RentCarSearchHistory> list,Context context,int type){
		// A null list is replaced by an empty one, so getCount and getItem never run on null.
		this.list = list==null?new ArrayList<>():list;
		this.context= context;
		this.type=type;
	}
	
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.rent_car_history_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.rent_car_history_tv);
			holder.little_title = (TextView) convertView.findViewById(R.id.rent_car_little_title_tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final RentCarSearchHistory item =(RentCarSearchHistory)getItem(position);
		// key stays null until the two-argument refreshHistory has been called, and it is passed
		// to formatShow as it is.
		if(1 == type){
			item.formatShow(item.getName(), holder.name, key,ContextCompat.getColor(context, R.color.price_color));
			item.formatShow(item.getDz(), holder.little_title, key,ContextCompat.getColor(context, R.color.price_color));
		}else{
			SetViewUtils.setView(holder.name, item.getName());
			SetViewUtils.setView(holder.little_title, item.getDz());
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The result intent is built before the host check, but it is only delivered when
				// the context is one of the two screens below.
				intent.putExtra("POI", item.changePoi());
				if(context instanceof RentCarSearchActivity){
					// The model is "2" for the search screen and "1" for the map screen. It is set
					// before the save below, so the stored record carries it. Any other context
					// gets no result and no finish, and the item is still saved unless type is 2.
					item.setModel("2");
					((RentCarSearchActivity)context).setResult(100, intent);
					((RentCarSearchActivity)context).finish();
				}else if(context instanceof RentCarSpecialCarMapActivity){
					item.setModel("1");
					((RentCarSpecialCarMapActivity)context).setResult(100, intent);
					((RentCarSpecialCarMapActivity)context).finish();
				}
				if(2 != type){
					VeDbUtils.saveOrUpdateRentCar(item);
				}
			}
		});
		return convertView;
	}
	/**
	 * 刷新历史
	 */
	public void refreshHistory(ArrayList<RentCarSearchHistory> list){
		// A null list keeps the current rows, but the adapter still asks the list to redraw.
		if(null != list){
			this.list = list;
		}
		notifyDataSetChanged();
	}
	/**
	 * 刷新匹配数据
	 */
	public void refreshHistory(ArrayList<RentCarSearchHistory> list, String key){
		// The keyword is replaced even when the list is null, so existing rows are redrawn with
		// the new highlight.
		this.key = key;
		if(null != list){
			this.list = list;
		}
		notifyDataSetChanged();
	}
	
	private class ViewHolder{
		TextView name;
		TextView little_title;
	}


}
