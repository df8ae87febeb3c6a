/*
 * Shows a paged, pull-to-refresh list of messages for one category, whose id and title come from
 * the LBBH and LBMC extras. A single request object carries the paging window. doRequest(true)
 * resets it to start 0 and count 20 for a refresh, while pull-up advances start by count before
 * calling doRequest(false) to fetch the next page. totalCount, taken from each successful reply,
 * decides whether pull-up fetches another page. After rows load, every group is expanded and group
 * clicks are consumed, so the groups stay open.
 */
package cn.fenritor.android.index.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentMessageListDateAdapter;
import cn.fenritor.android.index.request.MembercentMessageListRequest;
import cn.fenritor.android.index.response.MembercentMessageListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
*
* 消息列表
*/
@ContentView(R.layout.member_cent_message_list_layout)
public class MembercentMessageListActivity extends BaseActivity {
	@ViewInject(R.id.member_cent_message_list_topview)
	TopView topView;
	@ViewInject(R.id.member_cent_message_list_errorlayout)
	ContentErrorLayout errorLayout;
	@ViewInject(R.id.member_cent_message_list_listview)
	PullToRefreshExpandableListView listView;
	
	MembercentMessageListRequest request = new MembercentMessageListRequest();
	MembercentMessageListDateAdapter adapter;
	/**
	 * Holds zts from the last successful reply; pull-up compares the next start offset against it.
	 */
	int totalCount;
	/**
	 * Limits onResume to one automatic load, on the first resume only.
	 */
	boolean isFirst = true;
	
	@Override
	public void initWidget() {
		String lbbh = getIntent().getStringExtra("LBBH");
		String lbmc = getIntent().getStringExtra("LBMC");
		request.setLbbh(lbbh);
		topView.setTitle(lbmc);
		errorLayout.init(listView, 1);
		// Retrying from the error view always does a full refresh from the first page.
		errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			public void doButtonOnclick() {
				doRequest(true);
			}
		});
		errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			public void doButtonOnclick() {
				finish();
			}
		});
		adapter = new MembercentMessageListDateAdapter(this,new ArrayList<>());
		listView.getRefreshableView().setAdapter(adapter);
		// Passing null removes the group expand indicator, since groups are kept open anyway.
		listView.getRefreshableView().setGroupIndicator(null);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
			public void onPullDownToRefresh(
					PullToRefreshBase<ExpandableListView> refreshView) {
				doRequest(true);
			}

			public void onPullUpToRefresh(
					PullToRefreshBase<ExpandableListView> refreshView) {
				// Example: start 0, count 20, totalCount 45 gives next 20 and fetches; then next
				// 40 fetches again; then next 60 is not below 45, so no request is made.
				int next = request.getStart() + request.getCount();
				if(next<totalCount){
					request.setStart(next);
					doRequest(false);
				}else{
					// When nothing is left, no request is sent; the posted runnable closes the
					// pull indicator and shows a toast instead.
					Handler handler = new Handler();
					handler.postAtTime(new Runnable() {
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("数据已加载完成");
						}
					}, 500);
				}
			}
		});
	}
	

	
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirst){
			isFirst = false;
			doRequest(true);
		}
	}


	//=====================================================消息列表接口区域========================================================
	private void doRequest(final boolean isClear){
		// A refresh rewinds the window to the first 20 rows and turns both pull directions back
		// on.
		if(isClear){
			request.setStart(0);
			request.setCount(20);
			listView.setMode(PullToRefreshBase.Mode.BOTH);
		}
		ProgressDialog dialog  = new ProgressDialog(this, true,true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).messageSearch(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			public String onSuccess(String json) {
				// The pull indicator is closed and the list view restored before the reply is
				// examined, so an error view set below replaces it.
				listView.onRefreshComplete();
				errorLayout.setSuccessViewShow();
				MembercentMessageListResponse listresponse = PraseUtils.parseJson(json, MembercentMessageListResponse.class);
				if(listresponse.isSuccess()){
					totalCount = listresponse.getZts();
					// An empty page shows the no-data view on a refresh; loading more keeps the
					// rows already shown.
					if(listresponse.getXxjh() != null && !listresponse.getXxjh().isEmpty()){
						// isClear is handed to the adapter along with the page, and the groups are
						// expanded again after every load.
						adapter.update(listresponse.getXxjh(), isClear);
						lockExpendList();
					}else if(isClear){
						errorLayout.setFailViewShow("暂无数据！");
					}
				}else{
					// Falls back to a fixed message when the server gives no rtp text.
					errorLayout.setFailViewShow(listresponse.getRtp() == null?"获取消息记录失败":listresponse.getRtp());
				}
				return null;
			}
			
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				listView.onRefreshComplete();
				if(isClear){
					errorLayout.setFailViewShow("网络异常，请重试！");
				}else{
					// A failed page load rolls start back by count, so the next pull-up computes
					// the same offset again. Example: start 20 becomes 0, and the next pull-up
					// asks for 20 again.
					request.setStart(request.getStart() - request.getCount());
				}
			}
		});
		
	}
	 
	//锁定视图
	private void lockExpendList(){
		// Reads the group count from the adapter currently attached, so groups added by a page
		// load are expanded too; ExpandableListView groups start collapsed.
		int count = listView.getRefreshableView().getExpandableListAdapter().getGroupCount();
		for (int i = 0; i < count; i++) {
			listView.getRefreshableView().expandGroup(i);
		}
		listView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,long id) {
				// Returning true consumes the click, so tapping a group header cannot collapse it.
				return true;
			}
		});
	}
	//-------------------------------------------------------消息列表接口区域↑--------------------------------------------------
}
