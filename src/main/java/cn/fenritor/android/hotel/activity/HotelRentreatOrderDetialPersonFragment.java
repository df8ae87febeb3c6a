/*
 * Shows the room and guest part of a hotel refund order detail. onCreateView inflates the layout,
 * binds four text views and a list adapter, then fills them from a refund response found in the
 * arguments. refreshPerosnView can be called again later with a newer response, but only after
 * onCreateView has bound the views.
 */
package cn.fenritor.android.hotel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.adapter.HotelRentreatOrderDetailPersonAdapter;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;

public class HotelRentreatOrderDetialPersonFragment extends BaseFragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.hotel_retrent_order_detail_person_fragment, container, false);
		roomtype  = (TextView) rootView.findViewById(R.id.hotel_retrent_order_detail_person_fragment_roomtype);
		price  = (TextView) rootView.findViewById(R.id.hotel_retrent_order_detail_person_fragment_price);
		night  = (TextView) rootView.findViewById(R.id.hotel_retrent_order_detail_person_fragment_night);
		rule  = (TextView) rootView.findViewById(R.id.hotel_retrent_order_detail_person_fragment_rule);
		ListViewForScrollView listview  = (ListViewForScrollView) rootView.findViewById(R.id.hotel_retrent_order_detail_person_fragment_listview);
		// Starts with no data; refreshAdapter fills it later.
		adapter=new HotelRentreatOrderDetailPersonAdapter(getActivity(), null);
		listview.setAdapter(adapter);
		// Arguments are optional; without them the views stay empty until refreshPerosnView is
		// called.
		if(getArguments()!=null){
			final HoteRefundOrderInfoResponse response = (HoteRefundOrderInfoResponse) getArguments().getSerializable("HoteRefundOrderInfoResponse");
			if(response!=null){
				refreshPerosnView(response);
			}
		}
		return rootView;
	}
	private TextView roomtype;
	private TextView price;
	private TextView night;
	private TextView rule;
	HotelRentreatOrderDetailPersonAdapter adapter;
	public void refreshPerosnView(final HoteRefundOrderInfoResponse response){
		if(response!=null){
			SetViewUtils.setView(roomtype, response.getFxmc());
			// The room name is always set. Price, nights, rule and list change only when the
			// refund item list is non-null.
			if(response.getTfxxjh()!=null){
				// The price comes from the first item's first-night price. For example, "300" is
				// shown as "¥300". It is skipped when the list is empty, the first item is null or
				// the price is blank, so the earlier text stays.
				if(!response.getTfxxjh().isEmpty()&&response.getTfxxjh().get(0)!=null&&StringUtils.isNotBlank(response.getTfxxjh().get(0).getFirstNightPrice())){
					SetViewUtils.setView(price, "¥"+response.getTfxxjh().get(0).getFirstNightPrice());
				}
				// For example, 2 nights is shown as "(2间夜)".
				SetViewUtils.setView(night, "("+response.getTjys()+"间夜)");
				if(StringUtils.isNotBlank(response.getQxgz())){
					SetViewUtils.setVisible(rule,true);
					rule.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The dialog title reuses the rule view's own label, and the
							// cancellation rule text is the body.
							new PromotDialog(getActivity()).showDialog(rule.getText().toString(), response.getQxgz());
						}
					});
				}else{
					SetViewUtils.setVisible(rule,false);
				}

				adapter.refreshAdapter(response.getTfxxjh());
			}
		}

	}
}
