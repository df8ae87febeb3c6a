/*
 * Pages through refund orders, 20 rows at a time, into a pull-to-refresh list. onViewCreated
 * builds a request with sxfw "1" and loads the first page. A pull down reloads from the start, and
 * a pull up appends the next page. The shared state is request, which holds start and count;
 * response, which is the first-page response whose getDdjh() list grows as pages are appended; and
 * the adapter count, which sets where the next page starts. Failures during a reload show the
 * error layout, while failures during a load-more only stop the refresh indicator. A request
 * returned through onActivityResult replaces the current one and reloads.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.fenritor.android.rentcar.adapter.RentCarRefundOrderListAdapter;
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderListDdjhInfos;
import cn.fenritor.android.rentcar.request.RentCarRefundOrderListRequest;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarRefundOrderListFragment extends BaseFragment {
	@ViewInject(R.id.rent_car_refund_order_list_listview)
	PullToRefreshListView listView;
	/**
	 * An empty list handed to the adapter at creation; the data shown afterwards comes from
	 * adapter.updateData(response).
	 */
	ArrayList<RentCarRefundOrderListDdjhInfos> list = new ArrayList<RentCarRefundOrderListDdjhInfos>();
	private RentCarRefundOrderListAdapter adapter;
	
	RentCarRefundOrderListRequest request;
	RentCarRefundOrderListResponse response;

	@ViewInject(R.id.rent_car_refund_order_list_contenterrorlayout)
	ContentErrorLayout contentErrorLayout;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rentcar_refundorderlist_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		request=new RentCarRefundOrderListRequest();
		request.setSxfw("1");
		// This starting mode is replaced by BOTH as soon as doRequest(true) runs at the end of
		// this method.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.getRefreshableView().setDivider(null);
		adapter = new RentCarRefundOrderListAdapter(getActivity(), list);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest(false);
			}

		});
		
		contentErrorLayout.init(listView, 1);
		// The left button of the error layout retries a full reload, and the right button closes
		// the hosting activity.
		contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				doRequest(true);
			}
		});
		contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
		doRequest(true);
		
	}
	
	public void doRequest(final boolean isclear) {
		if (isclear) {
			request.setStart(0);
			response=null;
			// A reload enables pulling up again, because reaching the total earlier set the mode
			// to PULL_FROM_START only.
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			request.setCount(20);
		} else {
			// Loading more needs a prior successful reload, since response is read here; without
			// one, a reload is made instead.
			if (response == null) {
				doRequest(true);
				return;
			}
			request.setStart(adapter.getCount());
			// The next page starts at the number of rows already shown and asks for at most 20 of
			// the rest. With zts 45 and 40 rows shown, start is 40 and count is 5; with 20 rows
			// shown, count is 25, which is capped at 20.
			int zts = response.getZts();
			int count = zts - adapter.getCount();
			if (count < 20) {
				request.setCount(count);
			} else {
				request.setCount(20);
			}
		}
		contentErrorLayout.setSuccessViewShow();
		ProgressDialog dialog = new ProgressDialog(getActivity(), true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).car_getRefundOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				listView.onRefreshComplete();
				RentCarRefundOrderListResponse rentCarOrderListResponse = PraseUtils.parseJson(json,RentCarRefundOrderListResponse.class);
				if(rentCarOrderListResponse.isSuccess()){
					if(isclear){
						// Only a reload replaces response; later pages are appended into this
						// object's own getDdjh() list.
						response=rentCarOrderListResponse;
						List<RentCarRefundOrderListDdjhInfos> ddjhInfoses = response.getDdjh();
						if(ddjhInfoses==null||ddjhInfoses.isEmpty()){
							contentErrorLayout.setFailViewShow("暂无数据！");
						}
					}else{
						// doRequest(true) sets response to null, so a reload started while this
						// load-more was in flight makes its result be dropped here.
						if(response==null){
							return null;
						}
						List<RentCarRefundOrderListDdjhInfos> ddjhInfoses = rentCarOrderListResponse.getDdjh();
						if(ddjhInfoses==null||ddjhInfoses.isEmpty()){
							ToastUtils.Toast_default("暂无更多数据！");
						}else{
							List<RentCarRefundOrderListDdjhInfos> list = response.getDdjh();
							// Appends in place to the list held by response, so the next
							// updateData sees every row loaded so far.
							list.addAll(ddjhInfoses);
						}
					}
					adapter.updateData(response);
					// When the rows shown equal the server total getZts(), pulling up is switched
					// off and a toast reports that everything has loaded.
					if(response.getZts()==adapter.getCount()){
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						ToastUtils.Toast_default("数据已经加载完毕！");
					}
				}else{
					if(isclear){
						contentErrorLayout.setFailViewShow(rentCarOrderListResponse.getRtp());
					}else{
						ToastUtils.Toast_default("下拉刷新请求数据失败！");
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listView.onRefreshComplete();
				// A failed load-more leaves the list as it was; only a failed reload replaces the
				// content with the network error view.
				if(isclear){
					 contentErrorLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
					contentErrorLayout.setOtherButtonOnclickListener("",null);
				}
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data!=null){
			// Only an Intent that carries a request under this key triggers a reload, and the
			// request it carries replaces every field of the current request, including sxfw.
			RentCarRefundOrderListRequest request = (RentCarRefundOrderListRequest) data.getSerializableExtra("RentCarRefundOrderListRequest");
			if(request!=null){
				this.request=request;
				doRequest(true);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Returns the live request object rather than a copy, so any change a caller makes to it takes
	 * effect on the next doRequest.
	 */
	public RentCarRefundOrderListRequest getRequest() {
		return request;
	}

}
