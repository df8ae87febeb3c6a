/*
 * Loads an order's insurance records from the network and shows them in a pull-to-refresh list
 * inside a ContentErrorLayout, which also shows a message when there is nothing to list. The
 * request comes either from the fragment arguments when the view is built or from a later
 * refreshView call. refreshView stores each request so that a pull gesture sends the same one
 * again. On a successful, non-empty reply the records go to the list adapter and, if one was set
 * through setInterface, to a listener. refreshView writes into views made in onCreateView, so it
 * must run after them.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.adapter.OrderDetailInsuranceAdapter;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.request.OrderDetailInsuranceRequest;
import cn.fenritor.android.commonly.response.OrderDetailInsuranceResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;

public class OrderDetailInsuranceFragment extends BaseFragment {

	private ContentErrorLayout contentView;
	private PullToRefreshListView listview;
	private OrderDetailInsuranceAdapter adapter;
	/**
	 * Last request given to refreshView; the pull-to-refresh listener sends this one again, and
	 * refreshView ignores it while it is still null.
	 */
	private OrderDetailInsuranceRequest request;
	/**
	 * Optional listener that gets the same records as the adapter; while it is null the results
	 * only reach the list.
	 */
	private OrderDetailInsuranceInter orderDetailInsuranceInter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		contentView = (ContentErrorLayout) inflater.inflate(R.layout.order_detail_insurance_fragment, container, false);
		listview = (PullToRefreshListView) contentView.findViewById(R.id.order_detail_insurance_fragment_listview);
		contentView.init(listview, 1);
		// The adapter starts with no data and is filled only by a successful, non-empty response.
		adapter = new OrderDetailInsuranceAdapter(getActivity(), null);
		listview.setAdapter(adapter);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshView(request);
			}
		});
		// A request stored under the key "OrderDetailInsuranceRequest" starts the first load as
		// soon as the view exists; without it the list stays empty until refreshView is called.
		if (getArguments() != null) {
			OrderDetailInsuranceRequest insuranceRequest = (OrderDetailInsuranceRequest) getArguments().getSerializable("OrderDetailInsuranceRequest");
			if (insuranceRequest != null) {
				refreshView(insuranceRequest);
			}
		}
		return contentView;
	}

	/**
	 * Does nothing for a null request; otherwise remembers it and sends its XML form through the
	 * insurance call, handling the reply in the callbacks below.
	 */
	public void refreshView(final OrderDetailInsuranceRequest request) {
		if (request != null) {
			this.request = request;
			new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).COMM_B2C_OrdergetInsurance(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String result) {
					// Ends the pull indicator before the reply is checked, so it stops whether the
					// reply is data, empty or an error.
					listview.onRefreshComplete();
					OrderDetailInsuranceResponse response = PraseUtils.parseJson(result, OrderDetailInsuranceResponse.class);
					if (response.isSuccess()) {
						// A null or empty record list does not reach the adapter, so rows from an
						// earlier load stay in the list and only the no-data message is set.
						if (response.getBxjh() != null && !response.getBxjh().isEmpty()) {
							adapter.refreshView(response.getBxjh());
							if (orderDetailInsuranceInter != null) {
								orderDetailInsuranceInter.refreshInsuranceData(response.getBxjh());
							}
						} else {
							contentView.setFailViewShowMesage("暂无数据");
						}
					} else {
						// When the server reports failure, its own message from getErm is shown
						// instead of the list content.
						contentView.setFailViewShowMesage(response.getErm());
					}
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					// On a transport failure only the pull indicator is stopped; no message is set
					// and the list keeps its rows.
					listview.onRefreshComplete();
				}
			});
		}
	}

	public void setInterface(OrderDetailInsuranceInter orderDetailInsuranceInter) {
		this.orderDetailInsuranceInter = orderDetailInsuranceInter;
	}
}
