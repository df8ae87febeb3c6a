/*
 * Lists trip orders in pages of 20 through searchTripOrders, inside a ContentErrorLayout, for a
 * host TravelOrderListActivity. initView builds the list and a fresh request, then loads the first
 * page. Pulls from the end then append further pages until start reaches sum, the total from the
 * last successful response. Each successful response reports sum to the activity's tool buttons.
 * An empty result shows a message, and when filters are set it also offers a button that clears
 * them and reloads.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.activity.TravelOrderListActivity;
import cn.fenritor.android.travel.adapter.TravelOrderListAdapter;
import cn.fenritor.android.travel.request.TravelSearchTripOrdersRequest;
import cn.fenritor.android.travel.response.TravelSearchTripOrdersResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;

public class TravelCommonOrderListDataFragment extends BaseFragment {
	ContentErrorLayout contentErrorLayout;
	PullToRefreshListView pull_scroll_view;
	TravelOrderListAdapter adapter;
	TravelSearchTripOrdersRequest request;
	private int count = 20;
	private int start;
	/**
	 * Total order count from the last successful response; it stays 0 until one arrives, so a pull
	 * before then only shows the toast.
	 */
	private int sum;


	public TravelSearchTripOrdersRequest getRequest() {
		return request;
	}

	/**
	 * initView assigns a new request, so a request passed here before the view is created is
	 * replaced.
	 */
	public void setRequest(TravelSearchTripOrdersRequest request) {
		this.request = request;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_order_list_data_fragment, container, false);
		contentErrorLayout = (ContentErrorLayout) view.findViewById(R.id.travel_order_list_data_content_error_layout);
		initView();
		return view;
	}


	private void initView() {
		pull_scroll_view = new PullToRefreshListView(getActivity());
		pull_scroll_view.getRefreshableView().setVerticalScrollBarEnabled(false);
		pull_scroll_view.getRefreshableView().setDivider(null);
		contentErrorLayout.init(pull_scroll_view, 0);
		adapter = new TravelOrderListAdapter(getActivity());
		pull_scroll_view.setAdapter(adapter);
		request = new TravelSearchTripOrdersRequest();
		request.setStart(0);
		request.setCount(count);

		contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				// Retries the current offset; start above 0 marks it as an appended page.
				refreshView(start, start > 0);
			}
		});
		contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});

		pull_scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pull_scroll_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				start += count;
				// With sum 45, pulls request start 20 and 40; the next pull gives 60, which is at
				// least 45, so it stops.
				if (start >= sum) {
					ToastUtils.Toast_default("数据已加载完成");
					// No request is sent here, so this Runnable ends the refresh indicator that no
					// callback would end.
					new Handler().postAtTime(new Runnable() {
						
						@Override
						public void run() {
							pull_scroll_view.onRefreshComplete();
						}
					}, 1000);
				}else {
					refreshView(start, true);
				}
			}

		});

		// The first load starts at offset 0 and is not an append.
		refreshView(0, false);
	}

	public void refreshView(int start, final boolean isAdd) {
		// In B2G mode each load sends the activity's current list type as Sxfw, so calling
		// refreshView again refetches for that type.
		if ("B2G".equals(apptraveltype)) {
			request.setSxfw(((TravelOrderListActivity) getActivity()).getCurrentListType() + "");
		}
		request.setStart(start);
		// count is written on every call as well as start, so both come from this fragment.
		request.setCount(count);
		Log.i("xml",request.toXML());
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).searchTripOrders(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				Log.i("json",json);
				if (getActivity() != null && !getActivity().isFinishing()) {
					if (isAdd) {
						pull_scroll_view.onRefreshComplete();
					}
					TravelSearchTripOrdersResponse response = PraseUtils.parseJson(json, TravelSearchTripOrdersResponse.class);
					if (response.isSuccess()) {
						// getZts is parsed as an integer, so a non-numeric total throws
						// NumberFormatException here.
						sum = Integer.valueOf(response.getZts());
						if (sum == 0) {
							// When filters are set, the empty result offers a button that runs
							// queryAll; with no conditions there is nothing to clear, so the
							// button is removed.
							if (!request.isNoConditions()) {
								contentErrorLayout.setFailViewShow("未找到满足条件的旅游订单");
								contentErrorLayout.setOtherButtonOnclickListener("查看所有旅游订单", new ContentErrorLayoutInterface() {
									@Override
									public void doButtonOnclick() {
										queryAll();
									}
								});
							} else {
								contentErrorLayout.setFailViewShow("未找到满足条件的旅游订单");
								contentErrorLayout.setOtherButtonOnclickListener("", null);
							}
						} else {
							contentErrorLayout.setSuccessViewShow();
							// Only a non-empty result reaches the adapter, so an empty result
							// leaves the list showing its previous contents behind the failure
							// view.
							adapter.refresh(response.getDdxxjh(), isAdd);
						}
						((TravelOrderListActivity) getActivity()).refreshToolButtonView(0, sum);
					} else {
						// Shows the server's getErm message and leaves sum and the tool buttons
						// unchanged.
						contentErrorLayout.setFailViewShow(response.getErm());

					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// Like onSuccess, this skips view updates when the activity is gone or finishing.
				if (getActivity() != null && !getActivity().isFinishing()) {
					if (isAdd) {
						pull_scroll_view.onRefreshComplete();
					}
					contentErrorLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
				}
			}
		});
	}

	/**
	 * Drops all filters, resets the shared offset, and reloads the first page as a replacement.
	 */
	private void queryAll() {
		start = 0;
		request.clean_screening();
		refreshView(start, false);
	}
}
