/*
 * Lists refund orders, with each row showing route, train number, passenger, a date, the refund
 * total and a status. The date shown depends on rqlx, read on every bind from the hosting
 * TrainOrderListActivity's refundOrderFragment. When rqlx is "2", the row shows the departure date
 * and time. Otherwise it shows the application time. Because of that cast, the context passed in
 * must be that activity.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainReturn;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainrefundOrderAdapter extends BaseAdapter {
	/**
	 * Public and created empty, so getCount is 0 before the first addall.
	 */
	public List<TrainReturn> list = new ArrayList<TrainReturn>();
	private Context context;

	public TrainrefundOrderAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Null or empty input leaves the rows unchanged but still redraws. When isclear is false and
	 * rows exist, they are dropped before the new ones are added; when isclear is true, the new
	 * rows are appended. Example: with 10 rows, addall(five, true) gives 15 and addall(five,
	 * false) gives 5.
	 */
	public void addall(List<TrainReturn> rtd, boolean isclear) {
		if (rtd != null && !rtd.isEmpty()) {
			if (list != null && !list.isEmpty() && !isclear)
				list.clear();
			list.addAll(rtd);
		}
		notifyDataSetChanged();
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
	public View getView(int position, View view, ViewGroup parent) {
		viewHold vh = null;
		// Inflates and caches the row's views only when no recycled view is given.
		if (view == null) {
			vh = new viewHold();
			view = LayoutInflater.from(context).inflate(R.layout.train_tickets_order_item_layout, null);
			vh.return_route = (TextView) view.findViewById(R.id.route);
			vh.return_trainnum = (TextView) view.findViewById(R.id.trainnum);
			vh.return_cjry = (TextView) view.findViewById(R.id.cjry);
			vh.return_cf_date = (TextView) view.findViewById(R.id.cf_date);
			vh.return_train_order_price = (TextView) view.findViewById(R.id.train_order_price);
			vh.return_train_order_status = (TextView) view.findViewById(R.id.train_order_status);
			vh.return_cfpre_txt = (TextView) view.findViewById(R.id.cfpre_txt);
			view.setTag(vh);
		} else {
			vh = (viewHold) view.getTag();
		}
		TrainReturn trainReturn = list.get(position);
		if (trainReturn != null) {

			// The route is departure text and arrival station name joined by "--".
			SetViewUtils.setView(vh.return_route, trainReturn.getCfzw() + "--" + trainReturn.getDdzmc());
			SetViewUtils.setView(vh.return_trainnum, StringUtils.isBlank(trainReturn.getCch()) ? "" : trainReturn.getCch());
			SetViewUtils.setView(vh.return_cjry, trainReturn.getCkmc());
			// Read on every bind, so a change of date type in the fragment's request shows on the
			// next redraw.
			String rqlx = ((TrainOrderListActivity) context).refundOrderFragment.getReturnTicketRequest().getRqlx();
			//出发时间
			if (StringUtils.isNotBlank(rqlx) && "2".equals(rqlx)) {
				SetViewUtils.setView(vh.return_cfpre_txt, "出发");
				SetViewUtils.setView(vh.return_cf_date, trainReturn.getCfrq() + " " + trainReturn.getCfsj());
			} else {
				//默认申请时间
				SetViewUtils.setView(vh.return_cfpre_txt, "申请");
				SetViewUtils.setView(vh.return_cf_date, trainReturn.getSqsj());
			}
			// A blank refund total is shown as "¥--" instead of a bare currency sign.
			if (StringUtils.isNotBlank(trainReturn.getTphj())) {
				SetViewUtils.setView(vh.return_train_order_price, "¥" + trainReturn.getTphj());
			} else {
				SetViewUtils.setView(vh.return_train_order_price, "¥--");
			}
			SetViewUtils.setView(vh.return_train_order_status, trainReturn.getDdzw());
			// TrainLogic picks the status text color from the same status string that is shown.
			TrainLogic.setOrderListStateColor(vh.return_train_order_status, trainReturn.getDdzw());
		}
		return view;
	}

	class viewHold {
		TextView return_route, return_trainnum, return_cjry, return_cf_date, return_cfpre_txt, return_train_order_status, return_train_order_price;
	}

}
