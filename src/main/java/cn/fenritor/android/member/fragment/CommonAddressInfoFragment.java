/*
 * Shows the user's common addresses in a pull-to-refresh list that loads in pages of 20. Pulling
 * down resets the offset to 0 and reloads; pulling up moves the offset forward by 20 while it is
 * below the server's total. Each response is parsed into AddressResponse, which updates total and
 * either fills the adapter or switches ContentErrorLayout to its fail view. Deleting sends a
 * modify request and then reloads from the first page. The add button opens AddressInfoActivity
 * through the host activity.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.flight.request.GetCommonAddressRequest;
import cn.fenritor.android.flight.request.b2grequest.ModifyCommonAddressRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.member.adapter.CommonAddressAdapter;
import cn.fenritor.android.member.entity.Addrs;
import cn.fenritor.android.member.response.AddressResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.ex.HttpException;

/**
 * @说明： 常用地址信息列表
 */
public class CommonAddressInfoFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Shared across every page load; only its start offset changes between calls, so pull-up and
	 * refresh both send the same query otherwise.
	 */
	private GetCommonAddressRequest request = new GetCommonAddressRequest();
	private CommonAddressAdapter adapter;// 适配器
	/**
	 * Total count from the latest response; pull-up compares the next offset against it to decide
	 * whether another page exists.
	 */
	private int total;
	/**
	 * Offset of the last requested page; it grows by 20 per pull-up, steps back when that
	 * request fails, and is reset to 0 on a refresh.
	 */
	private int start;
	private AddressResponse response;
	private ContentErrorLayout commonaddressinfo;
	private PullToRefreshListView listView;
	private PopupWindow popupWindow;
	private Addrs addrs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_common_address_info_fragment, container, false);
		LinearLayout add_layout = (LinearLayout) view.findViewById(R.id.common_address_info_fragment_add_layout);
		commonaddressinfo = (ContentErrorLayout) view.findViewById(R.id.common_address_info_fragment_contentlayout);
		// The list is created in code rather than found in the layout and is handed to
		// ContentErrorLayout, which switches between it and the error view.
		listView = new PullToRefreshListView(getActivity());
		adapter = new CommonAddressAdapter(getActivity());
		listView.setAdapter(adapter);
		commonaddressinfo.init(listView, 0);
		// The first load runs before the refresh listener is attached, with isRefresh true so the
		// offset starts at 0.
		RefreshRequest(true);

		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				RefreshRequest(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Example with total 45: pull-ups request offsets 20 and 40, and the third gives
				// 60, which is not below 45, so no request is sent and the else branch runs.
				start = start + 20;// 上提刷新每次访问下20条数据
				if (start < total) {
					request.setStart(start);
					RefreshRequest(false);
				} else {
					// No network call is made here, so the pull gesture must be ended by hand or
					// the list would stay in its refreshing state.
					new Handler().postAtTime(new Runnable() {
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("数据已加载完成");
						}
					}, 500);
				}
			}
		});
		add_layout.setOnClickListener(this);

		return view;
	}

	/**
	 * Passing false keeps the offset already stored in the request by the pull-up handler.
	 */
	public void RefreshRequest(final boolean isRefresh) {
		if (isRefresh) {
			start = 0;
			request.setStart(0);
		}
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCommonAddress(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						// The success view is shown before parsing, so the fail-view calls below
						// override it when the data is empty or rejected.
						commonaddressinfo.setSuccessViewShow();
						listView.onRefreshComplete();
						response = PraseUtils.parseJson(json, AddressResponse.class);
						// Total is taken before the success check, so a rejected response still
						// replaces the previous total.
						total = response.getTotal();
						if (response.isSuccess()) {
							List<Addrs> addlist = response.getDzjh();
							if (addlist != null && !addlist.isEmpty()) {
								// The same call receives both the first page and later pages.
								adapter.all(addlist);
							} else {
								commonaddressinfo.setFailViewShow(getActivity().getResources().getString(R.string.data_null));
							}
						} else {
							commonaddressinfo.setFailViewShow(response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						listView.onRefreshComplete();
						if (isRefresh) {
							commonaddressinfo.setFailViewShow(msg);
						} else {
							// Rolling back lets the next pull-up ask for the same page again: with
							// start 40 failing, it drops to 20 and the next pull-up requests 40
							// once more.
							start = start - 20;
						}

					}
				});
	}

	/** 常用地址删除接口 **/
	public void daleteRequestForjson(Addrs address) {
		// A local request is used so the paging request's offset is left untouched.
		final ModifyCommonAddressRequest request = new ModifyCommonAddressRequest();
		request.setXglx("D");
		request.setDzbh(address.getDzbh());

		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyCommonAddress(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if (response.isSuccess()) {
					ToastUtils.Toast_default("删除成功");
					// After a delete, the list reloads from offset 0 so pages cannot shift by the
					// removed entry.
					RefreshRequest(true);
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_address_info_fragment_add_layout:
				Intent intents = new Intent(getActivity(), AddressInfoActivity.class);
				intents.putExtra("FLAG", "0");
				// Started through the host activity, so the result is delivered to the activity's
				// onActivityResult under ADDRESS_REQUEST_CODE, not to this fragment.
				getActivity().startActivityForResult(intents,CommonInfoActivity.ADDRESS_REQUEST_CODE);
				break;
			default:
				break;
		}
	}
}
