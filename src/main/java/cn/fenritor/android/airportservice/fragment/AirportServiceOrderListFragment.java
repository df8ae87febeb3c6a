/*
 * Shows a paged, pull-to-refresh list of airport service orders inside a ContentErrorLayout.
 * initData builds the list, wires the retry and close buttons and the pull handlers, and then
 * loads the first page using the host activity's currentList as filter. Every load goes through
 * requestNet, which puts paging values and a default date range into the shared request. On reply,
 * requestNet updates the adapter, the error view and the activity's count. start and total drive
 * paging: pulling down resets start to 0, and pulling up advances it by count until it reaches
 * total. The host must be AirportServiceOrderListActivity, since it is cast to that type.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderListActivity;
import cn.fenritor.android.airportservice.adapter.AirportServiceOrderListAdapter;
import cn.fenritor.android.airportservice.request.GetOrderListRequest;
import cn.fenritor.android.airportservice.response.GetOrderListResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class AirportServiceOrderListFragment extends BaseFragment {
	private ContentErrorLayout contentLayout;
	private PullToRefreshListView listView;
	private AirportServiceOrderListAdapter orderListAdapter;
	/**
	 * Page size, sent as count and used as the step for start.
	 */
	private int count = 20;
	/**
	 * Offset of the last page asked for; total is the order count from the last successful
	 * response and bounds pull-up paging.
	 */
	public int start;
	/**
	 * Shared by every load; refreshvCurrentView and the retry button replace it, and getRequest
	 * hands it out.
	 */
	GetOrderListRequest request = new GetOrderListRequest();
	public int total ;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentLayout = (ContentErrorLayout) inflater.inflate(R.layout.airport_service_order_list_fragment, container, false);
		return contentLayout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs here because initData casts getActivity() to the host activity and reads its
		// currentList.
		initData();
	}

	private void initData() {
		listView = new PullToRefreshListView(getActivity());
		listView.getRefreshableView().setVerticalScrollBarEnabled(false);
		listView.getRefreshableView().setDivider(null);
		contentLayout.init(listView, 0);
		contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				// Retry starts from a fresh request, so any dates or filters set before are lost;
				// it reloads at the current start offset.
				request = new GetOrderListRequest();
				request.setRqlx("0");
				request.setSxfw(((AirportServiceOrderListActivity) getActivity()).currentList);
				requestNet(start,false);
			}
		});
		contentLayout.setRightButtonOnclickListener(null, null,new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
		orderListAdapter = new AirportServiceOrderListAdapter(getActivity());
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(orderListAdapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				start = 0;
				requestNet(start,false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// With total 35, the first pull-up moves start to 20 and loads it. The next
				// pull-up moves start to 40, which is not below 35, so nothing is requested: after
				// 500 ms the spinner stops and an "all loaded" toast shows. start stays 40 until a
				// pull-down resets it.
				start += count;
				if (start < total) {
					requestNet(start,true);
				} else {
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("数据已加载完成");
						}
					}, 500);
				}
			}
		});
		request.setRqlx("0");
		request.setSxfw(((AirportServiceOrderListActivity)getActivity()).currentList);
		requestNet(start,false);
	}

	/**
	 * With null, the request is reset to rqlx "0" and has no sxfw; in B2G mode requestNet then
	 * fills sxfw with "1".
	 */
	public void refreshvCurrentView(GetOrderListRequest request){
		start = 0;
		if (request != null) {
			this.request = request;
		}else {
			this.request = new GetOrderListRequest();
			this.request.setRqlx("0");
		}
		requestNet(start,false);
	}
	/**
	 * isAdd goes to the adapter's addAll; only pull-up passes true, and every other load passes
	 * false.
	 */
	public void requestNet(final int start,final boolean isAdd){
		request.setStart(start);
		request.setCount(count);
		//B2G如果sxfw为空则取1
		if("B2G".equals(apptraveltype) && StringUtils.isBlank(request.getSxfw())){
			request.setSxfw("1");
		}

		String now = VeDate.getStringDateShort();//获取当前日期
		if(StringUtils.isBlank(request.getRqz())){
			//设置日期z以今天为基础，s以推前一个月为基础
			request.setRqz(now);
		}
		// The start date is derived from rqz rather than from today, so if a caller sets only the
		// end date, the range is the month before that date.
		if(StringUtils.isBlank(request.getRqs())){
			request.setRqs(VeDate.getNextMonthShort(request.getRqz(),-1));
		}
		new ProgressDialog(getActivity(), true, true)
				.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).airserGetOrderList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public void onFailure(final HttpException error, String msg,
							ProgressDialog dialog) {
						listView.onRefreshComplete();
						// Only a failed first page switches to the error view and resets the
						// activity's count; a failed pull-up just stops the spinner and keeps the
						// rows shown.
						if(start == 0){
							contentLayout.setFailViewShow(msg);
							((AirportServiceOrderListActivity)getActivity()).refreshCount(0, 0);
						}

					}

					@Override
					public String onSuccess(String result) {
						Log.e("response",result);
						GetOrderListResponse response= PraseUtils.parseJson(result, GetOrderListResponse.class);
						if (response.isSuccess()) {
							contentLayout.setSuccessViewShow();
							listView.onRefreshComplete();
							// A total of 0 shows the empty message and leaves the adapter
							// untouched; otherwise the rows are added. Either way, the activity
							// then gets the new total through refreshCount.
							total = response.getTotal();
							if(total == 0){
								contentLayout.setFailViewShow("未找到满足条件的订单列表");
								contentLayout.setOtherButtonOnclickListener("",null);
							}else{
								orderListAdapter.addAll(response.getDdjh(), isAdd);
							}
							((AirportServiceOrderListActivity)getActivity()).refreshCount(0, total);
						}else {
							// When the server reports failure, its rtp text becomes the error
							// message and the activity's count is reset to 0.
							contentLayout.setFailViewShow(response.getRtp());
							contentLayout.setOtherButtonOnclickListener("",null);
							((AirportServiceOrderListActivity)getActivity()).refreshCount(0, 0);
						}

						return null;
					}
				});
	}
	/**
	 * Returns the live shared request, so changes a caller makes to it apply to the next
	 * requestNet.
	 */
	public GetOrderListRequest getRequest() {
		return request;
	}
}
