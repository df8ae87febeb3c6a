/*
 * Shows a paged, pull-to-refresh list of borrow forms, for either the personal or the all scope.
 * Data comes from the advance-request list call, with the request sent as XML and the reply parsed
 * from JSON. onResume, scope changes, filter results and returns from the add screen call
 * doRequest(true) to restart paging; pulling up calls doRequest(false) to append. The stored
 * first-page response holds the server total (sjzts) and the accumulated rows that the adapter
 * displays, and the request object carries scope, paging and filter state between calls.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalBorrowListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalBorrowListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalBorrowListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalBorrowListResponse;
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
 * @Description: 借支单列表
 */
@ContentView(value = R.layout.travelandapproval_bussinesstrip_list_layout)
public class TravelAndApprovalBorrowListActivity extends BaseActivity{
	@ViewInject(value = R.id.travelandapproval_bussinesstrip_list_topview)
	TopView topView ;
	@ViewInject(value = R.id.travelandapproval_bussinesstrip_list_listview)
	PullToRefreshListView listView ;
	@ViewInject(value = R.id.travelandapproval_bussinesstrip_list_errorlayout)
	ContentErrorLayout errorLayout ;
	@ViewInject(value = R.id.travelandapproval_bussinesstrip_list_submitbtn)
	SubmitButton submitButton ;
	
	/**
	 * Carries scope, start, count and filter conditions; a filter result replaces it entirely.
	 */
	TravelAndApprovalBorrowListRequest borrowlistRequest ;
	/**
	 * First-page response of the current load, or null after a reset; load-more pages are appended
	 * into its row list.
	 */
	TravelAndApprovalBorrowListResponse borrowlistResponse;
	TravelAndApprovalBorrowListAdapter adapter ;
	private List<TravelAndApprovalBorrowListinfos> list ;
	
	private String currentList="1"; //全部单据：""，个人单据：1
	@Override
	public void initWidget() {
		borrowlistRequest=new TravelAndApprovalBorrowListRequest();
		borrowlistRequest.setCxfwlx(currentList);
		initTopView();//头布局
		errorLayout.init(listView,1);
		// The left error button retries with a full reload; the right one closes the screen.
		errorLayout.setLeftButtonOnclickListener(null, null,new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				doRequest(true);
			}
		});
		
		errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
		
		// Pull down restarts from row 0; pull up requests the rows after those already shown.
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest(true);	
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest(false);
			}
		});
		list=new ArrayList<TravelAndApprovalBorrowListinfos>();
		adapter=new TravelAndApprovalBorrowListAdapter(this, list);
		listView.setAdapter(adapter);
		
		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent addborrow=new Intent(TravelAndApprovalBorrowListActivity.this,TravelAndApprovalAddBorrowActivity.class);
				addborrow.putExtra("isEdit", false);
				// Request code 100 makes onActivityResult reload on any return from the add
				// screen, whatever the result code or data.
				startActivityForResult(addborrow, 100);
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from the first page every time the screen becomes visible.
		doRequest(true);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==100){
			doRequest(true);
		}else if (requestCode==200&&data!=null) {
			borrowlistRequest =(TravelAndApprovalBorrowListRequest) data.getSerializableExtra("TravelAndApprovalBorrowListRequest");
			if(borrowlistRequest!=null){
				refreshScreenNotice(borrowlistRequest.isScreeningCondition());
				doRequest(true);
			}
		}
	}

	/**
	 * isClear true resets paging and re-enables pull-up; false continues after the rows already
	 * loaded.
	 */
	private void doRequest(final boolean isClear){
		if(isClear){
			borrowlistRequest.setStart(0);
			// Clearing the stored response makes any load-more reply still in flight fail the
			// baseResponse check.
			borrowlistResponse =null;
			listView.setMode(Mode.BOTH);
			borrowlistRequest.setCount(20);
		}else{
			// Without a first page there is no total to page against, so the gesture just ends.
			if(borrowlistResponse==null){
				listView.onRefreshComplete();
				return;
			}
			borrowlistRequest.setStart(adapter.getCount());
		// Requests at most 20 of the remaining rows. With sjzts 45 and 20 shown, start is 20 and
		// count is 20; with 40 shown, count is 5.
		int sjzts =Integer.parseInt(borrowlistResponse.getSjzts());
		int count =sjzts-adapter.getCount();
		if(count>20){
			borrowlistRequest.setCount(20);
		}else {
			borrowlistRequest.setCount(count);
		}
			
		}
		errorLayout.setSuccessViewShow();
		// Snapshot of the base page; a load-more reply that arrives after a reset is discarded
		// when this no longer matches.
		final TravelAndApprovalBorrowListResponse baseResponse = borrowlistResponse;
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAdvanceRequestList(borrowlistRequest.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String content) {
				listView.onRefreshComplete();
				TravelAndApprovalBorrowListResponse response =PraseUtils.parseJson(content, TravelAndApprovalBorrowListResponse.class);
				if(response.isSuccess()){
					if(isClear){
						// The first page becomes the base list that later pages are appended into.
						borrowlistResponse = response;
						List<TravelAndApprovalBorrowListinfos> listinfos =borrowlistResponse.getJzdjh();
						if(listinfos == null|| listinfos.isEmpty()){
							errorLayout.setFailViewShow("暂无数据！");
						}
					}else{
						if(baseResponse != borrowlistResponse){
							return null;
						}
						List<TravelAndApprovalBorrowListinfos> listinfos =response.getJzdjh();
						if(listinfos==null || listinfos.isEmpty()){
							ToastUtils.Toast_default("暂无更多数据！");
						}
						// Appending into the stored response keeps getJzdjh() as the full loaded
						// set that the adapter is given.
						List<TravelAndApprovalBorrowListinfos> list =borrowlistResponse.getJzdjh();
						if(listinfos!=null){
							list.addAll(listinfos);
						}
					}
					adapter.update(borrowlistResponse.getJzdjh());
					// Once every row counted by sjzts is loaded, pull-up is turned off by
					// switching to start-only mode.
					if(adapter.getCount() == Integer.parseInt(borrowlistResponse.getSjzts())){
						listView.setMode(Mode.PULL_FROM_START);
						ToastUtils.Toast_default("数据已经加载完毕！");
					}
				}else{
					// A failed first page shows rtp or a fallback in the error view; a failed
					// load-more only shows a toast and keeps the list.
					if(isClear){
					errorLayout.setFailViewShow(response.getRtp()==null?"获取订单列表失败！":response.getRtp());
					}else{
						ToastUtils.Toast_default("下拉刷新请求数据失败！");
					}
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog progressDialog) {
				listView.onRefreshComplete();
				// Only a failed first page switches to the error view; a failed load-more leaves
				// the shown rows in place.
				if(isClear){
				errorLayout.setFailViewShow("网络异常请重试！");
				}
				
			}
		});
	}
	
	private void initTopView() {
		submitButton.setText("新增借支单");
		topView.showTitleCheckLayout();
		topView.setTitleLeftBtnText("个人单据");
		topView.setTitleRightBtnText("全部单据");
		// Each scope button sets cxfwlx, reloads from the start and syncs the filter red dot with
		// the request.
		topView.setTitleLeftBtnListener(new TitleCheckBtnClickListener() {
			
			@Override
			public void onClick() {
				currentList = "1";
				borrowlistRequest.setCxfwlx(currentList);
				doRequest(true);
				refreshScreenNotice(borrowlistRequest.isScreeningCondition());
			}
			
		});
		topView.setTitleRightBtnListener(new TitleCheckBtnClickListener() {
			
			@Override
			public void onClick() {
				currentList = "";
				borrowlistRequest.setCxfwlx(currentList);
				doRequest(true);
				refreshScreenNotice(borrowlistRequest.isScreeningCondition());
			}
		});
		//筛选按钮
		topView.setRighttext("筛选");
		topView.setDobutton(new Dobutton() {
			@Override
			public void execute() {
				Intent screeningIntent = new Intent(TravelAndApprovalBorrowListActivity.this, OrderListScreenActivity.class);
				// The filter screen gets TYPE 25 and the current request; its reply arrives under
				// request code 200.
				screeningIntent.putExtra("TYPE", 25);
				screeningIntent.putExtra("TravelAndApprovalBorrowListRequest", borrowlistRequest);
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
	
	
}
