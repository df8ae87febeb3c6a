/*
 * Shows a paged, pull-to-refresh list of travel application forms, for either the personal or the
 * all scope. The request is sent as XML and the reply is parsed from JSON. initWidget wires the
 * error layout, the adapter, the refresh gestures and the top bar. onResume and every scope or
 * filter change call doRequest(true), which restarts paging, while pulling up calls
 * doRequest(false) to append the next page. The request and the stored first-page response are
 * shared state: the response carries the server total (sjzts) and the growing row list that the
 * adapter shows.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalApplyListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalApplyListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyListResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopView.Dobutton;
import cn.fenritor.android.libary.customview.topview.TopView.TitleCheckBtnClickListener;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**  
 * @Description: 出差申请单列表
 * @Title: TravelAndApprovalApplyListActivity.java
 */
@ContentView(value = R.layout.travelandapproval_bussinesstrip_list_layout)
public class TravelAndApprovalApplyListActivity extends BaseActivity{
	@ViewInject(value = R.id.travelandapproval_bussinesstrip_list_topview)
	TopView topView ;
	@ViewInject(value = R.id.travelandapproval_bussinesstrip_list_listview)
	PullToRefreshListView listView ;
	@ViewInject(value = R.id.travelandapproval_bussinesstrip_list_errorlayout)
	ContentErrorLayout errorLayout ;
	@ViewInject(value = R.id.travelandapproval_bussinesstrip_list_submitbtn)
	SubmitButton submitButton ;
	
	/**
	 * Holds the scope (cxfwlx), the paging start and count, and the filter conditions; a filter
	 * result replaces it as a whole.
	 */
	TravelAndApprovalApplyListRequest request ;
	/**
	 * First-page response of the current load, or null before a first success or after a reset;
	 * later pages are appended into its row list.
	 */
	TravelAndApprovalApplyListResponse response;
	TravelAndApprovalApplyListAdapter adapter ;
	/**
	 * Only the initial empty backing list; later rows reach the adapter through adapter.update.
	 */
	private List<TravelAndApprovalApplyListinfos> list ;
	
	private String currentList="1"; //全部单据：""，个人单据：1
	@Override
	public void initWidget() {
		request =new TravelAndApprovalApplyListRequest();
		request.setCxfwlx(currentList);
		
		initTopView() ;//页面头布局
		errorLayout.init(listView,1);
		// The error view's right button closes the screen and the left button retries with a full
		// reload.
		errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
		
		errorLayout.setLeftButtonOnclickListener(null, null,new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				doRequest(true);
			}
		});
		list= new ArrayList<TravelAndApprovalApplyListinfos>();
		adapter =new TravelAndApprovalApplyListAdapter(this, list);
		listView.setAdapter(adapter);
		listView.getRefreshableView().setDividerHeight(30);
		// Pulling down reloads from the first row; pulling up appends the next page.
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				doRequest(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest(false);
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Started without a result; the list still refreshes on return because onResume
				// reloads.
				Intent addapply =new Intent(TravelAndApprovalApplyListActivity.this,TravelAndApprovalAddApplyActivity.class);
				startActivity(addapply);
			}
		});
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first start and on every return from the add or filter screens, so the list
		// always reloads from the first page when shown.
		doRequest(true);
	}
	
	/**
	 * isClear true starts over at row 0 with 20 rows and enables both pull directions; false
	 * fetches the page after the rows already in the adapter.
	 */
	private void doRequest(final boolean isClear){
		if(isClear){
			// Dropping the stored response makes any load-more reply still in flight fail the
			// baseResponse check and be ignored.
			response = null;
			request.setStart(0);
			request.setCount(20);
			listView.setMode(Mode.BOTH);
		}else{
			// Next page starts at the number of rows already shown and asks for at most 20. For
			// example, with sjzts 45 and 40 rows shown, start is 40 and count is 5.
			// Without a stored first-page response there is no total to page against yet.
			if(response==null){
				listView.onRefreshComplete();
				return;
			}
			request.setStart(adapter.getCount());
			int zts= Integer.parseInt(response.getSjzts())-adapter.getCount();
			if(zts>20){
				request.setCount(20);
			}else{
				request.setCount(zts);
			}
			
		}
		// Hides an earlier error view so the list is visible while the request runs.
		errorLayout.setSuccessViewShow();
		
		// Snapshot of the first page this request builds on; the load-more callback compares it to
		// detect a reset made in between.
		final TravelAndApprovalApplyListResponse baseResponse = response;
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTravelList2(request.toXML()),new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String content) {
				// Stops the refresh indicator on every successful reply, before the result is
				// checked.
				listView.onRefreshComplete();
				TravelAndApprovalApplyListResponse travelAndApprovalApplyListResponse =PraseUtils.parseJson(content, TravelAndApprovalApplyListResponse.class);
				if(travelAndApprovalApplyListResponse.isSuccess()){
					if(isClear){
						// The new first page becomes the base that later pages append into.
						response =travelAndApprovalApplyListResponse ;
						List<TravelAndApprovalApplyListinfos> listinfoses =response.getSqdjh();
						if(listinfoses ==null|| listinfoses.isEmpty()){
							errorLayout.setFailViewShow("暂无数据！");
						}
					}else{
						if(baseResponse != response){
							return null;
						}
						List<TravelAndApprovalApplyListinfos> listinfoses =travelAndApprovalApplyListResponse.getSqdjh();
						if(listinfoses==null||listinfoses.isEmpty()){
							ToastUtils.Toast_default("暂无更多数据！");
						}
						// Appending into the stored response keeps response.getSqdjh() as the
						// whole loaded set that is passed to adapter.update.
						List<TravelAndApprovalApplyListinfos> listhas =response.getSqdjh();
						if(listinfoses!=null){
							listhas.addAll(listinfoses);
						}
					}
					adapter.update(response.getSqdjh());
					// When the loaded count reaches the server total, pull-up is switched off.
					// With sjzts 45, pages of 20, 20 and 5 give 45 rows, and the mode becomes
					// start-only.
					if(adapter.getCount() == Integer.parseInt(response.getSjzts())){
						ToastUtils.Toast_default("数据已经加载完毕！");
						listView.setMode(Mode.PULL_FROM_START);
					}
					
					
				}else{
					// A failed first page shows the server message rtp, or a fallback if it is
					// null; a failed load-more replaces the list with a generic error view.
					if(isClear){
					errorLayout.setFailViewShow(travelAndApprovalApplyListResponse.getRtp()==null?"获取列表数据失败！":travelAndApprovalApplyListResponse.getRtp());
					}else {
					errorLayout.setFailViewShow("加载更多数据失败！");
					}
				}
				return null;	
			}
			
			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog progressDialog) {
				// A network failure during load-more only stops the indicator and keeps the rows
				// already shown.
				listView.onRefreshComplete();
				if(isClear){
				errorLayout.setFailViewShow("网络异常，请重试！");
				}
			}	
		});
	}
	
	
	/**
	 * Each scope button writes cxfwlx into the request, reloads from the start, and syncs the
	 * filter red dot with the request's filter state.
	 */
	private void initTopView() {
		submitButton.setText("新增出差申请单");
		topView.showTitleCheckLayout();
		topView.setTitleLeftBtnText("个人单据");
		topView.setTitleRightBtnText("全部单据");
		topView.setTitleLeftBtnListener(new TitleCheckBtnClickListener() {
			
			@Override
			public void onClick() {
				currentList = "1";
				request.setCxfwlx(currentList);
				doRequest(true);
				refreshScreenNotice(request.isScreeningCondition());
			}
			
		});
		topView.setTitleRightBtnListener(new TitleCheckBtnClickListener() {
			
			@Override
			public void onClick() {
				currentList = "";
				request.setCxfwlx(currentList);
				doRequest(true);
				refreshScreenNotice(request.isScreeningCondition());
			}
		});
		//筛选按钮
		topView.setRighttext("筛选");
		topView.setDobutton(new Dobutton() {
			@Override
			public void execute() {
				Intent screeningIntent = new Intent(TravelAndApprovalApplyListActivity.this, OrderListScreenActivity.class);
				// The filter screen receives TYPE 23 and the current request; request code 200 is
				// the code onActivityResult checks.
				screeningIntent.putExtra("TYPE", 23);
				screeningIntent.putExtra("TravelAndApprovalApplyListRequest", request);
				startActivityForResult(screeningIntent, 200);
			}
		});

	}
	
	/**
	 * 筛选数据后，是否显示红点
	 * @param isShow
	 */
	public void refreshScreenNotice(boolean isShow) {
		topView.setRighttextNoticeShow(isShow);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request returned by the filter screen replaces the current one; the red dot and the
		// list are then refreshed from it.
		if(requestCode==200&&data!=null){
			request=(TravelAndApprovalApplyListRequest) data.getSerializableExtra("TravelAndApprovalApplyListRequest");
			if(request!=null){
				refreshScreenNotice(request.isScreeningCondition());
				doRequest(true);
			}
		}
	}


}
