/*
 * Lists a train's stops and highlights the stretch of the trip from start to end, both ends
 * included. Rows in that range are drawn in black, except the first and last. The first row shows
 * its name and departure time in blue, and the last row shows its name and arrival time in blue.
 * Rows outside the range are drawn in light gray. For example, with start 2 and end 5, rows 0 and
 * 1 are gray, row 2 shows blue departure, rows 3 and 4 are black, row 5 shows blue arrival, and
 * row 6 onward is gray.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.PassStationBen;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

public class TrainStopInfoAdapter extends BaseAdapter {

	private Context context;
	private List<PassStationBen> list;
	/**
	 * Holds only the stop bound most recently, as a scratch value inside getView.
	 */
	private PassStationBen passStations;
	/**
	 * Both bounds default to 0, so until they are set, row 0 is drawn as the start stop.
	 */
	private int start;
	private int end;

	public TrainStopInfoAdapter(Context context, List<PassStationBen> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return (list != null) ? list.size() : 0;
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
	public View getView(int position, View cv, ViewGroup parent) {
		ViewHold hold = null;
		// Inflates and caches the row's views only for a new row; recycled rows reuse the holder
		// stored in the tag.
		if (cv == null) {
			hold = new TrainStopInfoAdapter.ViewHold();
			cv = LayoutInflater.from(context).inflate(R.layout.itme_train_pass_stat, null);
			hold.name = (TextView) cv.findViewById(R.id.tv_itmepassname);
			hold.endTime = (TextView) cv.findViewById(R.id.tv_endpasstime);
			hold.stopTime = (TextView) cv.findViewById(R.id.tv_stoppasstime);
			hold.strainTime = (TextView) cv.findViewById(R.id.tv_startpasstime);
			cv.setTag(hold);
		} else {
			hold = (ViewHold) cv.getTag();
		}
		passStations = list.get(position);
		hold.name.setText(passStations.getZdmc());

		hold.strainTime.setText(passStations.getCfsk());
		hold.endTime.setText(passStations.getDdsk());
		SetViewUtils.setView(hold.stopTime, passStations.getTlsj());

		// Every branch sets all four text colors, so a recycled row never keeps the colors of the
		// stop it showed before.
		if (position >= start && position <= end) {
			// When start equals end, this branch wins and the row is drawn as the start stop.
			if (position == start) {
				hold.name.setTextColor(Color.parseColor("#4EA7F0"));
				hold.strainTime.setTextColor(Color.parseColor("#4EA7F0"));
				hold.stopTime.setTextColor(Color.parseColor("#000000"));
				hold.endTime.setTextColor(Color.parseColor("#000000"));
			}

			else if (position == end) {
				hold.name.setTextColor(Color.parseColor("#4EA7F0"));
				hold.endTime.setTextColor(Color.parseColor("#4EA7F0"));
				hold.stopTime.setTextColor(Color.parseColor("#000000"));
				hold.strainTime.setTextColor(Color.parseColor("#000000"));
			} else {
				hold.name.setTextColor(Color.parseColor("#000000"));
				hold.stopTime.setTextColor(Color.parseColor("#000000"));
				hold.endTime.setTextColor(Color.parseColor("#000000"));
				hold.strainTime.setTextColor(Color.parseColor("#000000"));
			}
		} else {
			hold.name.setTextColor(Color.parseColor("#D0D0D0"));
			hold.stopTime.setTextColor(Color.parseColor("#D0D0D0"));
			hold.endTime.setTextColor(Color.parseColor("#D0D0D0"));
			hold.strainTime.setTextColor(Color.parseColor("#D0D0D0"));
		}

		return cv;
	}

	/**
	 * Does not redraw the list; the caller must refresh the list for a new start to take effect.
	 */
	public void setStart(int start) {
		this.start = start;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	class ViewHold {
		TextView name, strainTime, endTime, stopTime;

	}

}
