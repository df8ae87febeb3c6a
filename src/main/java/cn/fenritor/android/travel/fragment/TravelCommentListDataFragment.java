/*
 * Loads the comments for the route number held in TravelCache, 20 at a time, and shows them in a
 * pull-to-refresh list wrapped by a ContentErrorLayout. onCreateView builds the views, creates the
 * request with the route number and page size, then fetches the first page. Each pull from the end
 * moves start forward by count and appends the next page until start reaches the total from the
 * last response. A successful load also updates the score header of the hosting
 * TravelCommentListActivity. A failure shows the error layout, whose left button retries the
 * current offset and whose right button closes the activity.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.cache.travelcache.TravelCache;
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
import cn.fenritor.android.travel.activity.TravelCommentListActivity;
import cn.fenritor.android.travel.adapter.TravelCommentListDataAdapter;
import cn.fenritor.android.travel.request.TravelGetTripProductCommentDetailRequest;
import cn.fenritor.android.travel.response.TravelGetTripProductCommentDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 评论列表
 */
public class TravelCommentListDataFragment extends BaseFragment {
	/**
	 * Hosts the list as its success content and swaps to a failure view when a load fails.
	 */
	ContentErrorLayout errorLayout;

	TravelGetTripProductCommentDetailRequest request;
	/**
	 * Page size sent as the request count, and also the step by which start grows on each pull.
	 */
	int count = 20;
	/**
	 * Offset of the most recent page, shared by the pull listener and the retry button.
	 */
	int start = 0;
	/**
	 * Latest parsed response; onRefresh reads its getZts as the total number of comments.
	 */
	TravelGetTripProductCommentDetailResponse response;
	TravelCommentListDataAdapter adapter;
	private PullToRefreshListView listView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_comment_list_data_fragment, container, false);
		errorLayout = (ContentErrorLayout) view.findViewById(R.id.travel_comment_list_data_contenterrorlayout);
		// initView calls init on errorLayout, so errorLayout must be assigned before this call.
		initView();
		request = new TravelGetTripProductCommentDetailRequest();
		request.setXlbh(TravelCache.getInstance().routeNumber);
		request.setCount(count);
		// The first load passes isAdd false with start 0, so no pull refresh is pending and the
		// adapter is told this is not an appended page.
		refreshData(false, start);
		return view;
	}

	private void initView() {
		listView = new PullToRefreshListView(getActivity());
		listView.getRefreshableView().setVerticalScrollBarEnabled(false);
		errorLayout.init(listView, 0);
		adapter = new TravelCommentListDataAdapter(getActivity());
		listView.setAdapter(adapter);
		// Only a pull at the end of the list fires onRefresh, which serves as "load more".
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// With count 20 and getZts 45, the first two pulls request start 20 and 40, and
				// the third gives 60, which is not below 45, so the toast shows instead.
				start += count;
				if (start < response.getZts()) {
					refreshData(true, start);
				} else {
					ToastUtils.Toast_default("数据已加载完成");
					// No request is sent on this branch, so no network callback will end the
					// refresh indicator; this posted Runnable ends it instead.
					new Handler().postAtTime(new Runnable() {

						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					}, 1000);
				}
			}
		});

		errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				// Reloads the same offset; start above 0 means a later page, so the result is
				// treated as appended.
				refreshData(start > 0, start);
			}
		});
		errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
	}

	/**
	 * The start parameter shadows the field, and only the parameter is written into the request.
	 */
	private void refreshData(final boolean isAdd, int start) {
		request.setStart(start);
		// Showing the success view first clears any failure view left by an earlier load.
		errorLayout.setSuccessViewShow();
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripProductCommentDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				// Only appended loads come from a pull, so only they have a refresh indicator to
				// end.
				if (isAdd) {
					listView.onRefreshComplete();
				}
				response = PraseUtils.parseJson(json, TravelGetTripProductCommentDetailResponse.class);
				// The response is parsed before this check, but no view is touched once the
				// activity is gone or finishing.
				if (getActivity() == null || getActivity().isFinishing()) {
					return null;
				}
				if (response.isSuccess()) {
					// The header title includes the score only when getXlzp is not blank.
					if (StringUtils.isNotBlank(response.getXlzp())) {
						((TravelCommentListActivity) getActivity()).refreshTopView("点评(" + response.getXlzp() + "分)");
					}
					((TravelCommentListActivity) getActivity()).refreshScoreData(response.getXlzp(), response.getCyrs(), response.getHpl());
					((TravelCommentListActivity) getActivity()).setScoreViewVisible(true);
					// getPfjh holds the comment list, and isAdd tells the adapter whether it is a
					// following page.
					adapter.refreshData(response.getPfjh(), isAdd);
				} else {
					errorLayout.setFailViewShow(response.getRtp());
					((TravelCommentListActivity) getActivity()).setScoreViewVisible(false);
					// Clears the extra button with an empty label and no listener.
					errorLayout.setOtherButtonOnclickListener("", null);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				if (getActivity() != null && !getActivity().isFinishing()) {
					errorLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
					errorLayout.setOtherButtonOnclickListener("", null);
					((TravelCommentListActivity) getActivity()).setScoreViewVisible(false);
					// Unlike onSuccess, the refresh indicator is ended only while the activity is
					// still alive.
					if (isAdd) {
						listView.onRefreshComplete();
					}
				}
			}
		});
	}

}
