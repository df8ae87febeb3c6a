/*
 * Shows a paged, pull-to-refresh expandable list of application groups and their order lines,
 * loaded from the server. The user ticks lines, and a running selection with its total shows in a
 * bottom price fragment. initWidget reads any earlier selection from the intent, builds the
 * request and wires up the list; onResume starts the first load once. Each page that loads
 * successfully has its already-selected lines marked before it goes to the adapter, and setBottom
 * then rebuilds selectList and the price. The bottom button sends the selection to a detail screen
 * and passes that screen's result back to this activity's caller; the filter screen replaces the
 * request and reloads from offset 0.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.adapter.TravalAndApprovalSelectApplyAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyExpandaleAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalGetReimburseListResponse;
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
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_reimburse_applylist_layout)
public class TravelAndApprovalNewReimbursementApplyListActivity extends
		BaseActivity {
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
	PullToRefreshExpandableListView listView;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_submitbtn)
	SubmitButton submitButton;
	@ViewInject(R.id.travelandapproval_reimbursement_bottom_layout)
	LinearLayout bottom_layout;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
	ContentErrorLayout errorLayout;
	TravelAndApprovalApplyExpandaleAdapter adapter;
	CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
	BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
	/**
	 * start is the offset of the last page that loaded, count is the page size, and total is the
	 * server's record count (sjzts), used to decide whether another page exists.
	 */
	int start = 0;
	int count = 20;
	int total;
	boolean isFirst = true;
	TravelAndApprovalGetReimburseListRequest request;
	/**
	 * list arrives as "seletlist2" and is passed on unchanged as "selectlist2"; selectList holds
	 * the selected order lines across all pages and is kept current by setBottom.
	 */
	List<TravelAndApprovalGetReimburseListinfos> list;
	List<TravelAndApprovalDetailOrderinfos> selectList;
	List<TravelAndApprovalGetReimburseListinfos> resultlistinfos;
	@Override
	public void initWidget() {
		initTopView();
		// Only selectList falls back to an empty list when its extra is missing, because the loops
		// in doRequest and setBottom iterate it; list is left as given.
		selectList =(List<TravelAndApprovalDetailOrderinfos>) getIntent().getSerializableExtra("seletlist");
		list =(List<TravelAndApprovalGetReimburseListinfos>) getIntent().getSerializableExtra("seletlist2");
		if(selectList ==null){
			selectList = new ArrayList<TravelAndApprovalDetailOrderinfos>();
		}
		request = new TravelAndApprovalGetReimburseListRequest();
		request.setRqlx("2");
		// rqz is today's short date string and rqq is derived from it by VeDate.getDayForPreYear;
		// both travel with the request to the filter screen, which can replace them.
		request.setRqz(VeDate.getStringDateShort());
		request.setRqq(VeDate.getDayForPreYear(VeDate.getStringDateShort(), -1));
		errorLayout.init(listView, 1);
		errorLayout.setRightButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						finish();
					}
				});
		// The retry button reloads the current offset as a replacing load rather than an append.
		errorLayout.setLeftButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						doRequest(start, false);
					}
				});
		// The adapter starts empty and is filled only through adapter.update after each successful
		// load.
		adapter = new TravelAndApprovalApplyExpandaleAdapter(this,
				new ArrayList<TravelAndApprovalGetReimburseListinfos>(),
				listView);
		listView.getRefreshableView().setAdapter(adapter);
		listView.getRefreshableView().setGroupIndicator(null);
		listView.getRefreshableView().setChildDivider(
				getResources().getDrawable(R.color.light_grey_bg));
		listView.getRefreshableView().setDivider(
				getResources().getDrawable(R.color.light_grey_bg));
		listView.getRefreshableView().setDividerHeight(20);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ExpandableListView> refreshView) {
				// Pulling down resets the offset, so the first page replaces everything shown.
				start = 0;
				doRequest(start, false);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ExpandableListView> refreshView) {
				// The next offset is checked against total, and start only moves once that page
				// has loaded. With total 45 the pulls ask for 20 and then 40, and the next pull
				// stops.
				if (total > start + count) {
					doRequest(start + count, true);
				} else {
					ToastUtils.Toast_default("数据已经加载完毕！");
					// onRefreshComplete is posted rather than called directly, so it runs after
					// the refresh callback has returned.
					new Handler().postAtTime(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					}, 1000);
				}
			}
		});
		// The fragment's content is supplied later through refreshPrice, which setBottom calls
		// after every load.
		getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.travelandapproval_reimbursement_bottom_layout,
				bottomPriceFragment).commit();
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (isFirst) {
			isFirst = false;
			doRequest(start, false);
		}
	}

	/**
	 * The start parameter shadows the field, and the field is only updated after a successful
	 * response. A failed next-page pull therefore leaves the offset where it was. When isAdd is
	 * true, a failure shows no error view, so rows already loaded stay visible.
	 */
	private void doRequest(final int start, final boolean isAdd) {
		request.setStart(start);
		request.setCount(count);
		// ddlx is set on every call, so a request object returned by the filter screen also
		// carries it.
		request.setDdlx("99001");
		// The success view is restored before each load so that an earlier error view does not
		// cover the list while reloading.
		errorLayout.setSuccessViewShow();
		new ProgressDialog(this, true, true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType())
						.getExpenseAccountOrder(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						listView.onRefreshComplete();
						TravelAndApprovalGetReimburseListResponse response = PraseUtils
								.parseJson(
										json,
										TravelAndApprovalGetReimburseListResponse.class);
						if (response.isSuccess()) {
							// sjzts must be a numeric string; otherwise Integer.parseInt throws
							// here.
							total = Integer.parseInt(response.getSjzts());
							TravelAndApprovalNewReimbursementApplyListActivity.this.start = start;
							// With a total of 0 the empty message is shown, but processing
							// continues, so the adapter is still updated with the empty page.
							if (total == 0) {
								errorLayout.setFailViewShow("暂无数据！");
							}
							// mark entries that were already selected
							for(int i =0;i<response.getDdjh().size();i++){
								TravelAndApprovalGetReimburseListinfos infos = response.getDdjh().get(i);
								// A group is ticked when the matches found in selectList equal its
								// line count. For example, 3 lines with 3 matches ticks the group.
								// A group with no lines gets 0 == 0 and is ticked as well.
								int matchCount =0;
								for(int j =0;j<infos.getSqddjh().size();j++){
									for(int k =0;k<selectList.size();k++){
										if(infos.getSqddjh().get(j).getYwdh().equals(selectList.get(k).getYwdh())){
											infos.getSqddjh().get(j).setCheck(true);
											// A duplicate ywdh in selectList adds more than one to
											// matchCount, which can make matchCount differ from the group
											// size.
											matchCount++;
										}
									}
								}
								if(matchCount==infos.getSqddjh().size()){
									infos.setCheck(true);
								}
							}
							adapter.update(response.getDdjh(), isAdd);
							// setBottom updates selectList from the adapter's check flags and keeps
							// selections whose lines are not in the loaded data yet.
							setBottom();
						} else {
							errorLayout
									.setFailViewShow(response.getRtp() == null ? "获取列表失败！"
											: response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog progressDialog) {
						listView.onRefreshComplete();
						if (!isAdd) {
							errorLayout.setFailViewShow("网络异常，请重试！");
						}
					}
				});
	}

	public void setBottom() {
		// Lines in the adapter are dropped from selectList and added back if ticked; selections on
		// pages not loaded yet are kept.
		// A new popup view and adapter are inflated on every call; the previous ones are replaced
		// in bottomPriceInfo.
		View view = View.inflate(this, R.layout.visa_dispatch_info_dialog, null);
		ListView listview = (ListView) view
				.findViewById(R.id.dispatch_info_listview);
		RelativeLayout other_layout = (RelativeLayout) view
				.findViewById(R.id.dispatch_info_layout);
		TravalAndApprovalSelectApplyAdapter selectAupplylist_adapter = new TravalAndApprovalSelectApplyAdapter(
				this, new ArrayList<TravelAndApprovalDetailOrderinfos>());
		listview.setAdapter(selectAupplylist_adapter);
		List<TravelAndApprovalGetReimburseListinfos> listinfoses = adapter
				.getList();
		// Example: selectList holds A and B, and the loaded lines are A (unticked) and C (ticked).
		// A is removed and not re-added, B is kept, and C is added, giving B and C.
		if (listinfoses != null && !listinfoses.isEmpty()) {
			for (int i = 0; i < listinfoses.size(); i++) {
				for (int j = 0; j < listinfoses.get(i).getSqddjh().size(); j++) {
					for (int k = selectList.size() - 1; k >= 0; k--) {
						if (listinfoses.get(i).getSqddjh().get(j).getYwdh().equals(selectList.get(k).getYwdh())) {
							selectList.remove(k);
						}
					}
					if (listinfoses.get(i).getSqddjh().get(j).isCheck()) {
						selectList.add(listinfoses.get(i).getSqddjh().get(j));
					}
				}
			}
		}
		selectAupplylist_adapter.upDate(selectList);
		bottomPriceInfo.setView(view);
		bottomPriceInfo.setDetail_title("已选申请单");
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		bottomPriceInfo.setShowpopheight(50);
		bottomPriceInfo.setHideTitle(true);
		bottomPriceInfo.setId(R.color.translucent);
		// Tapping the popup's surrounding layout closes the fragment's popup if it is open.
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
		// The button goes on only with a non-empty selection and starts the detail screen with
		// request code 101, whose result onActivityResult forwards.
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				if (selectList != null && !selectList.isEmpty()) {
					Intent intent = new Intent(TravelAndApprovalNewReimbursementApplyListActivity.this,TravelAndApprovalGenerateDetailActivity.class);
					intent.putExtra("selectlist", (Serializable)selectList);
					intent.putExtra("selectlist2", (Serializable)list);
					intent.putExtra("tag", 2);
					startActivityForResult(intent, 101);
				}else{
					ToastUtils.Toast_default("请至少选择一个行程费用");
				}
			}
		});
		refreshPrice(selectList);
	}

	/**
	 * Sums fyje, parsed as a double, over the entries whose check flag is set; a null or empty
	 * list gives 0. Entries added by setBottom are always checked, while entries that came from
	 * the intent count only if their own flag is set. Each counted fyje must parse as a number.
	 */
	public void refreshPrice(List<TravelAndApprovalDetailOrderinfos> data) {
		double price= 0;
		if (data != null && !data.isEmpty()) {
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i).isCheck()) {
					price += Double.parseDouble(data.get(i).getFyje());
				}
			}
		}
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(price));
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	private void initTopView() {
		// The submit button is hidden and the bottom layout shown so that the price fragment's
		// button is the only action.
		submitButton.setVisibility(View.GONE);
		bottom_layout.setVisibility(View.VISIBLE);
		topView.setTitle("出差申请单");
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				finish();
			}
		});
		topView.setRighttext("筛选");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// The filter screen receives the current request with TYPE 26 and returns an
				// edited request under the same key for request code 200.
				Intent intent = new Intent(
						TravelAndApprovalNewReimbursementApplyListActivity.this,
						OrderListScreenActivity.class);
				intent.putExtra("TYPE", 26);
				intent.putExtra("TravelAndApprovalGetReimburseListRequest", request);
				startActivityForResult(intent, 200);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data are ignored. Code 101 passes "model" on to this activity's caller
		// with result code 200 and closes this screen.
		if(data!=null){
			if(requestCode == 101){
				resultlistinfos =(List<TravelAndApprovalGetReimburseListinfos>) data.getSerializableExtra("model");
				Intent intent = new Intent();
				intent.putExtra("model", (Serializable)resultlistinfos);
				setResult(200, intent);
				finish();
			}else if(requestCode ==200){
				request = (TravelAndApprovalGetReimburseListRequest) data.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
				// A new filter resets the offset to 0 and replaces the list.
				start = 0;
				doRequest(start, false);
			}
		}
	}
}
