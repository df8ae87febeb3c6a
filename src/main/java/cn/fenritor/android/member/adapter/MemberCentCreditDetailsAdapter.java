/*
 * Lists point-history records (PointsDetailsSearch) held in jfjh, showing each entry's note, date
 * and points in a recycled row. refreshView either replaces the records or appends a page of them,
 * then redraws the list.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.entity.PointsDetailsSearch;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

public class MemberCentCreditDetailsAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Created up front, so refreshView can clear and append to it without first creating it.
	 */
	ArrayList<PointsDetailsSearch> jfjh = new ArrayList<>();

	public MemberCentCreditDetailsAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return jfjh == null ? 0 : jfjh.size();
	}

	@Override
	public PointsDetailsSearch getItem(int position) {
		return jfjh == null ? null : jfjh.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.member_credits_details_adapter, null);
			viewHolder.details_tv = (TextView) convertView.findViewById(R.id.member_credits_details_adapter_details_tv);
			viewHolder.date_tv = (TextView) convertView.findViewById(R.id.member_credits_details_adapter_date_tv);
			viewHolder.credits_tv = (TextView) convertView.findViewById(R.id.member_credits_details_adapter_credits_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Read through getItem. All three texts are overwritten on every bind, so recycled rows
		// show no values from earlier records.
		PointsDetailsSearch pointsDetailsSearch = getItem(position);
		SetViewUtils.setView(viewHolder.details_tv, pointsDetailsSearch.getBz());
		SetViewUtils.setView(viewHolder.date_tv, pointsDetailsSearch.getXfrq());
		SetViewUtils.setView(viewHolder.credits_tv, pointsDetailsSearch.getCsjf());

		return convertView;
	}

	/**
	 * With yem false the list is cleared first; with yem true new records are appended, e.g. for
	 * the next page. A null or empty argument adds nothing, so refreshView(null, false) empties
	 * the list.
	 */
	public void refreshView(ArrayList<PointsDetailsSearch> jfjhbens, boolean yem) {
		if (!yem) {
			jfjh.clear();
		}
		if (jfjhbens != null && !jfjhbens.isEmpty()) {
			jfjh.addAll(jfjhbens);
		}
		notifyDataSetChanged();
	}

	class ViewHolder {
		private TextView details_tv, date_tv, credits_tv;
	}

}
