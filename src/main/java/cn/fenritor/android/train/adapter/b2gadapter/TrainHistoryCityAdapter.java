/*
 * Lists recent train searches as route-and-date rows, followed by one extra row labelled 清除
 * (clear). refresh swaps in the caller's list and notifies the view. getCount adds one for the
 * trailing row whenever the list has entries. getView maps the last position to that label and
 * every earlier position to a stored search.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.train.entity.b2bentity.TrainSearchHistory;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
*  
* 内容摘要： 历史搜索记录
 */
public class TrainHistoryCityAdapter extends BaseAdapter {

	private Context context;
	private List<TrainSearchHistory> cityList = null;
	
	public TrainHistoryCityAdapter(Context context) {
		this.context = context;
		cityList = new ArrayList<TrainSearchHistory>();
	}

	public void refresh(List<TrainSearchHistory>  cityList) {
		// Keeps the caller's list reference rather than copying it; a null list makes getCount
		// return 0.
		this.cityList = cityList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Two entries give a count of 3: positions 0 and 1 are searches and position 2 is the 清除
		// row. A null or empty list shows no rows at all, not even 清除.
		return cityList == null || cityList.isEmpty() ? 0 : cityList.size()+1;
	}

	@Override
	public TrainSearchHistory getItem(int position) {
		// Valid only for positions below cityList.size(). getView never calls it for the trailing
		// 清除 position.
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		
		HolderView holder = null;
		
		if(convertView == null){
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.train_historycity_list_item, null);
				
			holder.train_historycity_list_item_nm = (TextView) convertView.findViewById(R.id.train_historycity_list_item_nm);
			convertView.setTag(holder);
		}else{
			holder = (HolderView) convertView.getTag();
		}

		// With 2 entries getCount is 3, so positions 0 and 1 take this branch and position 2 gets
		// 清除. The text is the departure city, " - ", the arrival city, two spaces, the formatted
		// start date, and then the weekday in parentheses.
		if(getCount() == 0 || pos != getCount() - 1){
			TrainSearchHistory city = getItem(pos);
			 if(city != null){
	        	   String text = city.getCityName() + " - "+city.getDdCityName()+"  "+ VeDate.getFormateHotelDate(city.getStartTime(),false)+"("+
	        			   VeDate.getWeekDay(city.getStartTime())+")" ;
	               SetViewUtils.setView(holder.train_historycity_list_item_nm, text);
	           }
		}else{
			holder.train_historycity_list_item_nm.setText("清除");
		}
		return convertView;
	}

	private class HolderView {
	    TextView train_historycity_list_item_nm;
	}
}
