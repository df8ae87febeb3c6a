/*
 * Lists borrow and reimbursement documents, one row each showing the date, the formatted amount, a
 * state label taken from getFkzt() and a type label taken from getDjlx(). The data arrives only
 * through refreshView after construction, so getCount is 0 until that first call. getView caches
 * each row's child views in a Holder tag so recycled rows are rebound without new lookups.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravalAndApprovalBorrowReimbursementInfos;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

//借款报销单据
public class TravelAndApprovalBorrowReimbursementAdapter extends BaseAdapter {
	Context context;
	ArrayList<TravalAndApprovalBorrowReimbursementInfos> list;
	public TravelAndApprovalBorrowReimbursementAdapter(Context context) {
		this.context=context;
	}
	/**
	 * Null or empty input is ignored and the previously shown list is kept; any other list is
	 * stored by reference and the view is redrawn.
	 */
	public void refreshView(ArrayList<TravalAndApprovalBorrowReimbursementInfos> list) {
		if (list==null||list.isEmpty()) {
			return;
		}
		this.list=list;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list!=null?list.size():0;
	}

	@Override
	public TravalAndApprovalBorrowReimbursementInfos getItem(int position) {
		// Returns null for positions at or beyond getCount(), for example position 3 when there
		// are 3 items; getView then skips binding.
		return getCount()>position?list.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView==null) {
			holder=new Holder();
			convertView= LayoutInflater.from(context).inflate(R.layout.travel_and_approval_borrow_reimbursement_adapter, null);
			holder.date= (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_reimbursement_adapter_date_tv);
			holder.price= (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_reimbursement_adapter_price_tv);
			holder.state= (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_reimbursement_adapter_state_tv);
			holder.type= (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_reimbursement_adapter_type_tv);
			convertView.setTag(holder);
		}else{
			holder= (Holder) convertView.getTag();
		}
		TravalAndApprovalBorrowReimbursementInfos item=getItem(position);
		if (item!=null) {
			SetViewUtils.setView(holder.date,item.getRq());
			SetViewUtils.setView(holder.price, FormatUtils.formatPrice(item.getJine()));
			// Only "0" and "2" map to a state label, and only "99003" and "99004" map to a type
			// label; other values write no text.
			if ("0".equals(item.getFkzt())) {
				SetViewUtils.setView(holder.state, "未放款");
			}else if ("2".equals(item.getFkzt())) {
				SetViewUtils.setView(holder.state, "已放款");
			}
			if ("99003".equals(item.getDjlx())) {
				SetViewUtils.setView(holder.type, "借支单");
			}else if ("99004".equals(item.getDjlx())) {
				SetViewUtils.setView(holder.type, "报销单");
			}
		}
		return convertView;
	}

	/**
	 * Caches one row's four text views, kept as the row's tag for reuse.
	 */
	class Holder{
		TextView date;
		TextView type;
		TextView price;
		TextView state;
	}
	
	
}
