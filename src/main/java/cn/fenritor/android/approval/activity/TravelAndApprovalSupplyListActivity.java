/*
 * Shows one of two server lists in a pull-to-refresh list, chosen by the "tag" extra. With tag 1
 * it is a paged cost list fetched by collectionCostList; with any other tag it is a list of orders
 * from getExpenseAccountOrder whose rows can be checked and are totalled in a bottom price bar.
 * initWidget creates the adapter for the chosen mode and wires the listeners, while onResume does
 * the first load, so the list reloads whenever the screen comes back. Both loaders share
 * errorLayout and listView and either reset or append rows. The filter and detail-generation
 * screens return through onActivityResult, which either reloads with the returned request or
 * forwards the result and closes.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectSupplyListAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectedListAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalSupplyListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalSupplyListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalSupplyListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalGetReimburseListResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalSupplyListResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_bussinesstrip_list_layout)
public class TravelAndApprovalSupplyListActivity extends BaseActivity{

	@ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
	PullToRefreshListView listView;
	@ViewInject(R.id.travelandapproval_reimbursement_bottom_layout)
	LinearLayout bottom_layout;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_submitbtn)
	SubmitButton submitButton;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
	ContentErrorLayout errorLayout;

	/**
	 * Filter for the cost list; the filter screen can replace this object in onActivityResult.
	 */
	TravelAndApprovalSupplyListRequest request;
	/**
	 * Holds the first page of the cost list, and later pages are appended into its getBldjh list,
	 * so it carries every loaded row; it is cleared at the start of each fresh load.
	 */
	TravelAndApprovalSupplyListResponse response;
	TravelAndApprovalSupplyListAdapter adapter;
	CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
	BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
	/**
	 * Offset of the last reimbursement page that loaded successfully; only onSuccess moves it.
	 */
	int start = 0;
	/**
	 * Server total (sjzts) from the last successful reimbursement response, used to stop pull-up
	 * paging.
	 */
	int total;
	/**
	 * Page size for reimbursement requests; the cost list uses its own literal 20.
	 */
	int count = 20;
	public TravelAndApprovalSelectedListAdapter selectedListAdapter;
	int tag;//0获取报销列表，1获取费用补录列表
	/**
	 * List returned by the detail screen and handed back to this screen's caller.
	 */
	List<TravelAndApprovalGetReimburseListinfos> resultlistinfos;
	TravelAndApprovalGetReimburseListRequest getListRequest = new TravelAndApprovalGetReimburseListRequest();
	List<TravelAndApprovalGetReimburseListinfos> selectlist;//报销或补录的列表
	List<TravelAndApprovalSupplyListinfos> list;

	@Override
	public void initWidget() {
		// Defaults to the cost-list mode when the caller passes no tag.
		tag = getIntent().getIntExtra("tag",1);
		// The extra key is "seletlist"; when it is absent an empty list is used, and that same
		// list object is stored in ApprovalCache.
		selectlist = (List<TravelAndApprovalGetReimburseListinfos>)getIntent().getSerializableExtra("seletlist");
		if (selectlist==null) {
			selectlist = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
		}
		ApprovalCache.getInstance().setReimburseList(selectlist);
		initTopView();
		initView();
		request = new TravelAndApprovalSupplyListRequest();
		errorLayout.init(listView,1);
		// The right error button closes the screen, and the left one retries with a fresh load in
		// the current mode.
		errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
		errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				if(tag==1){
					doRequest(true);
				}else {
					doReimbursementRequest(0,false);
				}
			}
		});

		// Only the adapter for the current mode is created, so the other adapter field stays null;
		// every later use checks tag or is reached only from the matching loader.
		if(tag==1){
			list = new ArrayList<TravelAndApprovalSupplyListinfos>();
			adapter = new TravelAndApprovalSupplyListAdapter(TravelAndApprovalSupplyListActivity.this, list);
			listView.setAdapter(adapter);
		}else {

			selectedListAdapter = new TravelAndApprovalSelectedListAdapter(this, new ArrayList<TravelAndApprovalGetReimburseListinfos>());
			listView.setAdapter(selectedListAdapter);
		}
		// Pulling down always reloads from the first page; in tag 1 mode pulling up lets doRequest
		// work out the next offset from the rows already shown.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(tag==1) {
					doRequest(true);
				}else {
					start = 0;
					doReimbursementRequest(0,false);
				}
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(tag==1) {
					doRequest(false);
				}else {
					// The next offset is checked against total and start only moves once that page
					// has loaded, so with 20 per page and 35 in total the second pull asks from 20
					// and the third stops.
					if (total >start + count) {
						doReimbursementRequest(start + count,true);
					}else {
						ToastUtils.Toast_default("数据已加载完成");
						new Handler().postAtTime(new Runnable() {
							@Override
							public void run() {
								// Call onRefreshComplete when the list has been refreshed.
								listView.onRefreshComplete();
							}
						}, 1000);
					}
				}
			}
		});
		// Opens the add screen; the new entry shows up after return because onResume reloads the
		// list.
		submitButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(TravelAndApprovalSupplyListActivity.this, TravelAndApprovalAddSupplyActivity.class).putExtra("type", 1));
			}
		});
		// The filter badge is set from the cost-list request in both modes.
		refreshScreenNotice(request.isScreeningCondition());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(tag==1) {
			doRequest(true);
		}else {
			// On resume the reimbursement list is reloaded from zero,
			// with isAdd false so the adapter does not append.
			start = 0;
			doReimbursementRequest(0,false);
		}
	}
	/**
	 * The parameter start shadows the field, and the field is only copied from it once the page
	 * loads, so a failed page leaves the paging offset unchanged.
	 */
	private void doReimbursementRequest(final int start,final boolean isAdd) {
		getListRequest.setStart(start);
		getListRequest.setCount(count);
		// These four fields are set on every call, overwriting whatever the filter screen left in
		// them.
		getListRequest.setDdlx("00001");
		getListRequest.setRqlx("1");
		getListRequest.setRqz(VeDate.getStringDateShort());
		// The range start comes from VeDate applied to today's short date with -1, and the range
		// end is today.
		getListRequest.setRqq(VeDate.getDayForPreYear(VeDate.getStringDateShort(), -1));
		// Clears any earlier error view before the request so the list is visible while loading.
		errorLayout.setSuccessViewShow();
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountOrder(getListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				listView.onRefreshComplete();
				TravelAndApprovalGetReimburseListResponse getReiburseListResponse = PraseUtils.parseJson(json, TravelAndApprovalGetReimburseListResponse.class);
				if(getReiburseListResponse.isSuccess()) {
					total = Integer.parseInt(getReiburseListResponse.getSjzts());
					TravelAndApprovalSupplyListActivity.this.start = start;
					// A zero total shows the empty view, yet the adapter is still updated below
					// with the empty page.
					if (total==0) {
						errorLayout.setFailViewShow("暂无数据！");
					}
					// Rows already chosen are re-checked by matching Ddbh, so if the caller passed
					// an order with Ddbh "A7" and the page contains "A7", that row arrives
					// checked.
					if (selectlist!=null && !selectlist.isEmpty()) {
						for (int i = 0; i < getReiburseListResponse.getDdjh().size(); i++) {
							TravelAndApprovalGetReimburseListinfos getReimburseListinfos = getReiburseListResponse.getDdjh().get(i);
							for (int j=0;j<selectlist.size();j++){
								if (getReimburseListinfos.getDdbh().equals(selectlist.get(j).getDdbh())) {
									getReimburseListinfos.setCheck(true);
								}
							}
						}
					}
					// isAdd decides whether the page is appended or replaces the rows, and
					// setBottom then rebuilds the price bar from the adapter's current selection.
					selectedListAdapter.update(selectlist, getReiburseListResponse.getDdjh(), isAdd);
					setBottom();
				}else {
					// Shows the server's rtp message, or a default text when rtp is null.
					errorLayout.setFailViewShow(getReiburseListResponse.getRtp()==null?"获取列表失败！":getReiburseListResponse.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listView.onRefreshComplete();
				// A failed append keeps the rows already on screen; only a fresh load shows the
				// error view.
				if (!isAdd) {
					errorLayout.setFailViewShow("网络异常，请重试！");
				}
			}
		});
	}
	
	/**
	 * Copies Cfd, Pj, Cxr and Cxrq of each order into Xflxmc, Fyfsje, Fws and Fyfssj of a new
	 * item; null or empty input gives an empty list.
	 */
	private List<TravelAndApprovalSupplyListinfos> changeInfos(
			List<TravelAndApprovalGetReimburseListinfos> getlistinfos) {
		List<TravelAndApprovalSupplyListinfos> supplyinfos = new ArrayList<TravelAndApprovalSupplyListinfos>();
		if (getlistinfos!=null&&!getlistinfos.isEmpty()) {
			for(int i=0;i<getlistinfos.size();i++){
				TravelAndApprovalSupplyListinfos info = new TravelAndApprovalSupplyListinfos();
				info.setXflxmc(getlistinfos.get(i).getCfd());
				info.setFyfsje(getlistinfos.get(i).getPj());
				info.setFws(getlistinfos.get(i).getCxr());
				info.setFyfssj(getlistinfos.get(i).getCxrq());
				supplyinfos.add(info);
			}
		}
		return supplyinfos;
	}
	private void initView() {
		// Tag 1 shows the add button; the other mode hides it and puts the price fragment into the
		// bottom layout, which setBottom later fills.
		if (tag==1) {
			submitButton.setVisibility(View.VISIBLE);
		}else {
			submitButton.setVisibility(View.GONE);
			getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_reimbursement_bottom_layout, bottomPriceFragment).commit();
		}
	}
	/**
	 * Runs after each reimbursement load and builds a new popup view and button config each time;
	 * selectlist is replaced by the adapter's current selection, so later clicks and totals use
	 * what the user has checked.
	 */
	private void setBottom() {
		View view = View.inflate(this, R.layout.visa_dispatch_info_dialog, null);
		ListView listview = (ListView) view.findViewById(R.id.dispatch_info_listview);
		RelativeLayout other_layout = (RelativeLayout) view.findViewById(R.id.dispatch_info_layout);
		TravelAndApprovalSelectSupplyListAdapter selectSupplylist_adapter = new TravelAndApprovalSelectSupplyListAdapter(this, 0);
		listview.setAdapter(selectSupplylist_adapter);
		selectlist=selectedListAdapter.getSelectlistinfos();
		selectSupplylist_adapter.update(selectlist);
		bottomPriceInfo.setView(view);
		bottomPriceInfo.setDetail_title("已选补录单");
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		bottomPriceInfo.setShowpopheight(50);
		bottomPriceInfo.setHideTitle(true);
		bottomPriceInfo.setId(R.color.translucent);
		// Tapping outside the popup list closes the popup if it is open.
		other_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bottomPriceFragment.booleanPopWindowIsShow()) {
					bottomPriceFragment.dissPopWindow();
				}
			}
		});
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig button = new GroupButton.ButtonConfig();
		button.setTitle("生成明细单");
		buttons.add(button);
		bottomPriceInfo.setButtons(buttons);
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				// At least one row must be checked; the selection goes into ApprovalCache and to
				// the detail screen, whose reply comes back under request code 101.
				if (selectlist!=null && !selectlist.isEmpty()) {
					ApprovalCache.getInstance().setSupplylist(selectlist);
					Intent intent = new Intent(TravelAndApprovalSupplyListActivity.this,TravelAndApprovalGenerateDetailActivity.class);
					intent.putExtra("selectlist", (Serializable)selectlist);
					intent.putExtra("isAdd", true);
					startActivityForResult(intent, 101);
				}else {
					ToastUtils.Toast_default("至少选择一项行程费用");
				}
				
			}
		});
		refreshPrice(selectlist);
		
	}
	/**
	 * Sums the Pj value of every entry and shows the formatted total, so entries with "120.5" and
	 * "80" give 200.5; null or empty data gives 0.
	 */
	public void refreshPrice(List<TravelAndApprovalGetReimburseListinfos> data) {
		double price = 0;
		if(data!=null&&!data.isEmpty()){
			for(int i = 0; i < data.size(); i++){
				TravelAndApprovalGetReimburseListinfos datum = data.get(i);
				// Each Pj must parse as a number, or parseDouble throws and the bar is not
				// refreshed.
				price += Double.parseDouble(datum.getPj());
			}
		}
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(price));
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}
	private void doRequest(final boolean isClear) {
		// A fresh load asks for offset 0 and 20 rows and re-enables pulling from both ends.
		if(isClear) {
			response = null;
			request.setStart(0);
			request.setCount(20);
			listView.setMode(PullToRefreshBase.Mode.BOTH);
		}else{
			// An append starts after the rows shown and asks for at most 20 of the rest: with
			// sjzts 45 and 40 rows shown, zts is 5 and the request asks for 5 from offset 40.
			request.setStart(adapter.getCount());
			int zts = Integer.parseInt(response.getSjzts())-adapter.getCount();
			if(zts>20){
				request.setCount(20);
			}else{
				request.setCount(zts);
			}
		}
		errorLayout.setSuccessViewShow();
		new ProgressDialog(TravelAndApprovalSupplyListActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).collectionCostList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				listView.onRefreshComplete();
				TravelAndApprovalSupplyListResponse supplyListResponse = PraseUtils.parseJson(json, TravelAndApprovalSupplyListResponse.class);
				if(supplyListResponse.isSuccess()) {
					// A fresh load replaces response; an append adds the new rows to response's
					// own list, so the adapter always gets the full accumulated list.
					if(isClear) {
						response = supplyListResponse;
						List<TravelAndApprovalSupplyListinfos> listinfoses = response.getBldjh();
						if(listinfoses==null||listinfoses.isEmpty()){
							errorLayout.setFailViewShow("暂无数据！");
						}
					}else{
						List<TravelAndApprovalSupplyListinfos> listinfoses = supplyListResponse.getBldjh();
						if(listinfoses==null||listinfoses.isEmpty()){
							ToastUtils.Toast_default("暂无更多数据！");
						}
						List<TravelAndApprovalSupplyListinfos> listhas = response.getBldjh();
						if(listinfoses!=null){
							listhas.addAll(listinfoses);
						}
					}
					adapter.update(response.getBldjh());
					// When the shown count reaches sjzts, only pull-down stays enabled, which
					// stops further appends.
					if(adapter.getCount()==Integer.parseInt(response.getSjzts())){
						ToastUtils.Toast_default("数据已经加载完毕！");
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
				}else {
					// A failed fresh load shows the server's rtp or a default, and a failed append
					// shows its own message.
					if(isClear) {
						errorLayout.setFailViewShow(supplyListResponse.getRtp()==null?"获取列表数据失败！":supplyListResponse.getRtp());
					}else{
						errorLayout.setFailViewShow("加载更多数据失败！");
					}
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listView.onRefreshComplete();
				// On a network error only a fresh load shows the error view; a failed append keeps
				// the current rows.
				if(isClear) {
					errorLayout.setFailViewShow("网络异常，请重试！");
				}
			}
		});
	}
	private void initTopView() {
		submitButton.setText("新增补录单");
		topView.setTitle("费用补录单");
		topView.setRighttext("筛选");
		// The filter button opens the shared filter screen with the current mode's request and a
		// mode-specific TYPE, and the edited request comes back under request code 200.
		topView.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				if(tag==1){
					Intent intent = new Intent(TravelAndApprovalSupplyListActivity.this,OrderListScreenActivity.class);
					intent.putExtra("TYPE", 24);
					intent.putExtra("TravelAndApprovalSupplyListRequest", request);
					startActivityForResult(intent, 200);
				}else {
					Intent intent = new Intent(TravelAndApprovalSupplyListActivity.this,OrderListScreenActivity.class);
					intent.putExtra("TYPE", 27);
					intent.putExtra("TravelAndApprovalGetReimburseListRequest", getListRequest);
					startActivityForResult(intent,200);
				}
			}
		});
	}
	/**
	 * Shows or hides the notice on the filter button.
	 */
	public void refreshScreenNotice(boolean istrue) {
		topView.setRighttextNoticeShow(istrue);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
			// Passes the detail screen's "model" list back to this screen's caller with result
			// code 200, then closes this screen.
			if(requestCode==101){
				resultlistinfos = (List<TravelAndApprovalGetReimburseListinfos>)data.getSerializableExtra("model");
				Intent intent = new Intent();
				intent.putExtra("model", (Serializable)resultlistinfos);
				setResult(200,intent);
				finish();
			}else if(requestCode==200&&data!=null){
				if(tag==1){
					// The returned request replaces the current one, and the list reloads only
					// when a request came back.
					request = (TravelAndApprovalSupplyListRequest)data.getSerializableExtra("TravelAndApprovalSupplyListRequest");
					if(request!=null){
						refreshScreenNotice(request.isScreeningCondition());
						doRequest(true);
					}
				}else {
					getListRequest = (TravelAndApprovalGetReimburseListRequest)data.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
					if (getListRequest!=null) {
						doReimbursementRequest(0,false);
					}
				}
			}

		}
	}
	
	
}
