/*
 * Lists bill records fetched by preDepositBill in pages of 20, inside a pull-to-refresh list
 * wrapped by an error layout. Pull-down and the retry button reload from offset 0. Pull-up loads
 * the next page while the offset stays below the server total, and the other error button closes
 * the activity. refreshView sends the public rewardListRequest, whose start field holds the
 * offset, and tells a MemberCentWalletListActivity host whether a screening filter is set. Results
 * either replace or extend the adapter's rows, and hasData reports whether any rows are loaded.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.activity.MemberCentWalletListActivity;
import cn.fenritor.android.index.adapter.MemberCentWalletListAdapter;
import cn.fenritor.android.index.request.ProDepositBillRequest;
import cn.fenritor.android.index.response.PreDepositBillResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class MemberCentWalletListFragment extends BaseFragment {
	private PullToRefreshListView listView;
	private MemberCentWalletListAdapter adapter;
	private ContentErrorLayout contentErrorLayout;
	/**
	 * Record total (zts) from the last successful response, used as the pull-up limit.
	 */
	int total;
	public ProDepositBillRequest rewardListRequest = new ProDepositBillRequest();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated root is the error layout itself; it is returned as the fragment view, and
		// the list is found inside it.
		contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.member_cent_recharge_list_fragment, container, false);
		listView = (PullToRefreshListView) contentErrorLayout.findViewById(R.id.member_cent_reward_order_list_fragment_listview);
		adapter = new MemberCentWalletListAdapter(getActivity(), new ArrayList<>());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshView(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example: start 20 and total 45 give 40, which is below 45, so the page at 40 is
				// appended. From 40 the next value is 60, which is not below 45, so only the
				// all-loaded toast follows.
				int start = rewardListRequest.getStart()+20;
				if (start < total) {
					rewardListRequest.setStart(start);
					refreshView(true);
				} else {
					new Handler().postAtTime(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("数据已加载完成");
						}
					}, 500);
				}
			}
		});
		contentErrorLayout.init(listView, 1);
		contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				refreshView(false);
			}
		});
		contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
		return contentErrorLayout;
	}

	/**
	 * With isAdd false, the offset is reset to 0 for a fresh load. With true, the offset already
	 * advanced by pull-up is kept and the rows are appended.
	 */
	public void refreshView(final boolean isAdd) {
		if (!isAdd) {
			rewardListRequest.setStart(0);
		}
		// Only a MemberCentWalletListActivity host gets the screening notice; other hosts skip it.
		if(getActivity() instanceof MemberCentWalletListActivity){
			((MemberCentWalletListActivity)getActivity()).refreshScreenNotice(rewardListRequest.existScreen());
		}
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(apptraveltype).preDepositBill(rewardListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				listView.onRefreshComplete();
				contentErrorLayout.setSuccessViewShow();
				PreDepositBillResponse response = PraseUtils.parseJson(json, PreDepositBillResponse.class);
				if (response.isSuccess()) {
					total = response.getZts();
					if (response.getZdjh() == null || response.getZdjh().isEmpty()) {
						StringBuilder nodata = new StringBuilder();
						// The request's lx value picks the empty-list wording; any other value
						// uses the data_null string.
						if("81053405".equals(rewardListRequest.getLx())){
							nodata.append("暂无消费记录");
						} else{
							nodata.append(getActivity().getResources().getString(R.string.data_null));
						}
						// On an append, an empty page leaves the rows already shown in place
						// instead of showing the failure view.
						if (!isAdd) {
							contentErrorLayout.setFailViewShow(nodata.toString());
						}
					} else {
						// isAdd tells the adapter whether to append this page or replace the
						// current rows.
						adapter.refreshData(response.getZdjh(), isAdd);
					}
				} else {
					contentErrorLayout.setFailViewShow(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listView.onRefreshComplete();
				if (isAdd) {
					// Moves the offset back one page so the next pull-up asks for the same page
					// again.
					rewardListRequest.setStart(rewardListRequest.getStart() - 20);
				}
				ToastUtils.Toast_default(msg);
			}
		});
	}

	/**
	 * Also returns false before onCreateView has created the adapter.
	 */
	public boolean hasData(){
		if(adapter!= null && adapter.getCount()>0){
			return true;
		}else{
			return false;
		}
	}
}
