/*
 * Shows the logged-in member's planned trips in a pull-to-refresh list, with a trip count under
 * the title. onViewCreated builds the request, the list and the adapter, wires the error layout's
 * retry button and both pull gestures, then calls doRequest. doRequest fills the member ids from
 * the login cache and sends the request behind a progress dialog. On success, the returned date
 * groups pass through filterData, which also sets sjts, the count shown in the title. A network
 * failure, an empty filtered result and an unsuccessful response each put a different view or
 * message into the error layout.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentNewMyTravelAdapter;
import cn.fenritor.android.index.entity.MembercentMyTravelDateinfos;
import cn.fenritor.android.index.entity.MembercentMyTravelTravelinfos;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.index.response.MembercentMyTravelResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MemberCentTravelFragment extends BaseFragment {
	@ViewInject(R.id.member_cent_fargment_searchhistory_topview)
	TopView topView;
	@ViewInject(R.id.member_cent_fargment_searchhistory_errorlayout)
	ContentErrorLayout errorLayout;
	@ViewInject(R.id.member_cent_fargment_searchhistory_listview)
	PullToRefreshListView listView;

	MembercentNewMyTravelAdapter myTravelAdapter;
	/**
	 * Backing list given to the adapter at creation; later results reach the adapter through
	 * upDate, not through this list.
	 */
	List<MembercentMyTravelDateinfos> list;
	/**
	 * start is the paging offset, stepped by 20 on each pull-up. total is set to the number of
	 * filtered date groups on each successful load, and pull-up compares the offset against it.
	 */
	private int start;
	private int total;

	/**
	 * Number of travel items across the date groups kept by filterData; it is recomputed on every
	 * load and shown in the title.
	 */
	int sjts;
	MembercentMyTravelRequest request;
	/**
	 * Guards the trailing empty entry so it is added at most once per doRequest call.
	 */
	boolean hasAdd;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.member_cent_fragment_searchhistroy_layout, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		topView.setTiltleLeftImgGone();
		topView.setTitle("我的行程");
		request = new MembercentMyTravelRequest();
		list = new ArrayList<>();
		myTravelAdapter = new MembercentNewMyTravelAdapter(getActivity(), list);
		listView.setAdapter(myTravelAdapter);
		errorLayout.init(listView, 1);
		// The error view's retry button reloads the whole list.
		errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				doRequest();
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Advances the offset by one page of 20. For example, with total 3 the offset goes
				// from 0 to 20, which is not below 3, so the else branch ends the refresh and
				// shows the all-loaded toast.
				start = start + 20;
				if (start < total) {
					request.setStart(start);
				} else {
					new Handler().postAtTime(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
							Toast.makeText(getActivity(), R.string.Data_has_been_loaded_to_complete, Toast.LENGTH_LONG).show();
						}
					}, 1500);
				}
			}
		});
		doRequest();
	}


	public void doRequest() {
		// Reset here so a fresh response can append the trailing empty entry again.
		hasAdd = false;
		// Without a login, the login screen is opened; the member ids are filled from the cached
		// member only when logged in.
		if (!CacheLoginMemberInfo.isLogin()) {
			getActivity().startActivity(new Intent(getActivity(), WXEntryActivity.class));
		} else {
			request.setHyid(CacheLoginMemberInfo.getVipMember().getHyid());
			request.setClkid(CacheLoginMemberInfo.getVipMember().getClkid());
		}
		String requestXml = request.toXML();
		new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTourInfo(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// Skips all view updates when the host activity is gone or finishing, because the
				// response can arrive after the screen has closed.
				if (!(getActivity() == null || getActivity().isFinishing())) {
					MembercentMyTravelResponse travelResponse = PraseUtils.parseJson(json, MembercentMyTravelResponse.class);
					if (travelResponse.isSuccess()) {
						List<MembercentMyTravelDateinfos> filters = filterData(travelResponse.getRqjh());
						if ((filters) != null && !filters.isEmpty()) {
							errorLayout.setSuccessViewShow();
							listView.onRefreshComplete();
							// total counts only the real filtered groups, because the empty entry
							// is added to filters after this point.
							total = filters.size();
							refrshTitleCount(sjts);
							myTravelAdapter.upDate(filters);
							// When the adapter reports as many rows as there are filtered groups,
							// pull-up is switched off by allowing only pull-from-start.
							if (myTravelAdapter.getCount() == total) {
								listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
								// append one empty entry once everything is shown
								if (!hasAdd) {
									hasAdd = true;
									filters.add(new MembercentMyTravelDateinfos());
									myTravelAdapter.upDate(filters);
								}
							}
						} else {
							// A successful response with nothing left after filtering shows the
							// no-trips view, a zero count and a button that opens flight search.
							listView.onRefreshComplete();
							refrshTitleCount(0);
							errorLayout.setFailViewShowMesage(R.mipmap.pic_travel_error, "您还没有计划的行程！");
							errorLayout.setErrorXianShow(false);
							errorLayout.setLeftButtonOnclickListener("开启您的行程", R.drawable.travel_defalutbg, false, null, new ContentErrorLayoutInterface() {
								@Override
								public void doButtonOnclick() {
									startActivity(new Intent(getActivity(), FlightTicketSearchActivity.class));
								}
							});
						}
					} else {
						listView.onRefreshComplete();
						// Shows the server message rtp when present, otherwise a fixed failure
						// text.
						errorLayout.setFailViewShow(travelResponse.getRtp() == null ? "获取行程失败！" : travelResponse.getRtp());
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// Stops the refresh spinner on network failure as well, so the list does not stay
				// in its refreshing state.
				listView.onRefreshComplete();
				errorLayout.setFailViewShow("网络请求失败，请重试！");
			}
		});
	}

	/**
	 * Keeps each date group whose xcjh list has at least one item with xclx equal to one of the
	 * four listed codes; the break adds a matching group only once. sjts then sums the full xcjh
	 * sizes of the kept groups, so items of other types are counted too. Example: group A with
	 * items 0100 and 0500 and group B with only 0500 yields [A] and sjts 2. A null or empty input
	 * yields an empty list and sjts 0.
	 */
	private List<MembercentMyTravelDateinfos> filterData(List<MembercentMyTravelDateinfos> rqjh) {
		sjts = 0;
		List<MembercentMyTravelDateinfos> filterData = new ArrayList<>();
		if (!(rqjh == null || rqjh.isEmpty())) {
			for (int i = 0; i < rqjh.size(); i++) {
				List<MembercentMyTravelTravelinfos> dateInfos = rqjh.get(i).getXcjh();
				if (!(dateInfos == null || dateInfos.isEmpty())) {
					for (int j = 0; j < dateInfos.size(); j++) {
						MembercentMyTravelTravelinfos rqdx = dateInfos.get(j);
						if (rqdx.getXclx().equals("0100") || rqdx.getXclx().equals("0200")
								|| rqdx.getXclx().equals("0300") || rqdx.getXclx().equals("0600")
								) {
							filterData.add(rqjh.get(i));
							break;
						}
					}
				}
			}
		}
		if (!filterData.isEmpty()) {
			for (int i = 0; i < filterData.size(); i++) {
				sjts += filterData.get(i).getXcjh().size();
			}
		}
		return filterData;
	}

	private void refrshTitleCount(int count) {
		// The subtitle reads 共N条, where N is the given count.
		topView.setTitleBelowText("共" + count + "条");
	}
}
