/*
 * Shows the user's trips fetched from the expense-order service in pages of up to 20, grouped by
 * date, and keeps a bottom price panel with the total of the selected trips. initWidget builds the
 * request and an empty adapter, and the first onResume starts the first load. Each successful load
 * merges the new page into the list held by response, marks entries whose Ddbh matches a selected
 * entry, regroups everything with assembleDatas, updates the adapter and calls refreshPrice. The
 * selection lives in ApprovalCache. The filter screen can return a new request, and the detail
 * screen's result is passed back to this activity's caller.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectSupplyListAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalTravelDateAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalGetReimburseListResponse;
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
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 报销申请->我的行程
 * 
 */
@ContentView(R.layout.member_cent_fragment_searchhistroy_layout)
public class TravelAndApprovalMyTravelActivity extends BaseActivity {
	@ViewInject(R.id.member_cent_fargment_searchhistory_topview)
	TopView topView;
	@ViewInject(R.id.member_cent_fargment_searchhistory_errorlayout)
	ContentErrorLayout errorLayout;
	@ViewInject(R.id.member_cent_fargment_searchhistory_listview)
	PullToRefreshListView listView;

	@ViewInject(R.id.travelandapproval_bottom_layout)
	LinearLayout bottom_layout;// 底部价格面板布局
	/**
	 * The fragment is attached to bottom_layout in initWidget; refreshPrice fills the single
	 * bottompriceinfo object and pushes it to the fragment again on every refresh.
	 */
	CommonBottomPriceFragment bottompriceFragment = new CommonBottomPriceFragment();
	BottomPriceInfo bottompriceinfo = new BottomPriceInfo();

	public TravelAndApprovalTravelDateAdapter dateAdapter;

	/**
	 * 请求对象
	 */
	TravelAndApprovalGetReimburseListRequest request;
	/**
	 * 响应对象
	 */
	TravelAndApprovalGetReimburseListResponse response;

	/**
	 * 生成明细单返回的数据
	 */
	List<TravelAndApprovalGetReimburseListinfos> resultlistinfos;

	/**
	 * 已选择的list
	 */
	List<TravelAndApprovalGetReimburseListinfos> selectlist;

	/**
	 * Trips keyed by the first 10 characters of Cxrq; assembleDatas replaces this with a new map
	 * each time, so the adapter must be handed the new reference via update(map).
	 */
	HashMap<String, List<TravelAndApprovalGetReimburseListinfos>> map;

	/**
	 * Limits the automatic load to the first onResume; later resumes, such as returning from the
	 * filter screen, do not reload by themselves.
	 */
	boolean isFirst = true;

	@Override
	public void initWidget() {
		initTopView();
		selectlist = (List<TravelAndApprovalGetReimburseListinfos>) getIntent()
				.getSerializableExtra("seletlist");
		// The cache gets the intent value before the null check, so it can hold null while the
		// field becomes an empty list; refreshPrice later reads the selection back from the cache.
		ApprovalCache.getInstance().setReimburseList(selectlist);

		if (selectlist == null) {
			selectlist = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
		}

		request = new TravelAndApprovalGetReimburseListRequest();
		request.setRqlx("1");
		request.setRqz(VeDate.getStringDateShort());
		request.setRqq(VeDate.getDayForPreYear(VeDate.getStringDateShort(), -1));
		// The left error button reloads from the start, and the right one closes the screen.
		errorLayout.init(listView, 1);
		errorLayout.setLeftButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {

					@Override
					public void doButtonOnclick() {
						doRequest(true);
					}
				});
		errorLayout.setRightButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {

					@Override
					public void doButtonOnclick() {
						finish();
					}
				});

		// The map must exist before the adapter is constructed; an empty input list yields an
		// empty map.
		assembleDatas(new ArrayList<TravelAndApprovalGetReimburseListinfos>());
		dateAdapter = new TravelAndApprovalTravelDateAdapter(
				TravelAndApprovalMyTravelActivity.this, map);
		listView.setAdapter(dateAdapter);
		// Pulling down reloads from offset 0, and pulling up appends the next page.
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

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.travelandapproval_bottom_layout, bottompriceFragment)
				.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isFirst) {
			isFirst = false;

			doRequest(true);
		}
	}

	/**
	 * 网络请求
	 * 
	 * @param isClear
	 *            是否清空列表中的全部数据
	 */
	private void doRequest(final boolean isClear) {
		// A reload resets the offset, drops the accumulated response and re-enables pulling from
		// both ends.
		if (isClear) {
			request.setStart(0);
			response = null;
			request.setCount(20);
			listView.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			// The offset and the already-loaded amount both come from dateAdapter.getCount(). The
			// page size is the smaller of 20 and the remainder, e.g. Sjzts "45" with 40 loaded
			// gives start 40 and count 5. This needs response from an earlier successful reload.
			request.setStart(dateAdapter.getCount());
			int zts = Integer.parseInt(response.getSjzts())
					- dateAdapter.getCount();
			if (zts > 20) {
				request.setCount(20);
			} else {
				request.setCount(zts);
			}
		}
		// Clears any earlier failure view before the new request starts.
		errorLayout.setSuccessViewShow();
		new ProgressDialog(TravelAndApprovalMyTravelActivity.this, true, true)
				.startNetWork(
						new RequestForJson(VeApplication.getAppTravelType())
								.getExpenseAccountOrder(request.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String json) {
								listView.onRefreshComplete();
								TravelAndApprovalGetReimburseListResponse getresponse = PraseUtils
										.parseJson(
												json,
												TravelAndApprovalGetReimburseListResponse.class);
								if (getresponse.isSuccess()) {// 请求返回成功
									if (isClear) {// 清空列表后的数据
										// Only a reload replaces response; later pages are
										// appended into this object's Ddjh list, so
										// response.getDdjh() is the whole accumulated list.
										response = getresponse;

										List<TravelAndApprovalGetReimburseListinfos> listinfoses = response
												.getDdjh();
										if (listinfoses == null
												|| listinfoses.isEmpty()) {
											errorLayout.setFailViewShow("暂无数据！");
										}
									} else {// 加载更多数据
										List<TravelAndApprovalGetReimburseListinfos> listinfoses = getresponse
												.getDdjh();

										if (listinfoses == null
												|| listinfoses.isEmpty()) {
											errorLayout
													.setFailViewShow("暂无更多数据！");
										}

										// Appends the new page to the accumulated list kept in
										// response.
										List<TravelAndApprovalGetReimburseListinfos> listinfoses2 = response
												.getDdjh();
										if (listinfoses != null) {
											listinfoses2.addAll(listinfoses);
										}
									}
									// Compares every loaded entry with every selected entry by
									// Ddbh and checks the matches, so earlier selections stay
									// checked after a reload or a later page.
									if (!selectlist.isEmpty() && response.getDdjh() != null) {
										for (int i = 0; i < response.getDdjh()
												.size(); i++) {

											TravelAndApprovalGetReimburseListinfos getReimburseListinfos = response
													.getDdjh().get(i);

											for (int j = 0; j < selectlist
													.size(); j++) {
												if (getReimburseListinfos
														.getDdbh().equals(
																selectlist
																		.get(j)
																		.getDdbh())) {
													getReimburseListinfos
															.setCheck(true);
												}
											}

										}
									}

									// The whole accumulated list is regrouped, not just the new
									// page.
									assembleDatas(response.getDdjh());
									dateAdapter.update(map);
									refreshPrice();

									int count = getMapValueSize(map);
									// When the server total equals the number of grouped entries,
									// pull-up is switched off, e.g. Sjzts "20" and 20 entries
									// leave only pull-down.
									if (Integer.parseInt(response.getSjzts()) == count) {
										listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
										ToastUtils
												.Toast_default("数据已经加载完毕！");
									}
								} else {// 请求返回失败
									// A failed reload shows Rtp, or a default text if Rtp is null,
									// in the error layout; a failed page append only shows a
									// toast.
									if (isClear) {
										errorLayout
												.setFailViewShow(getresponse
														.getRtp() == null ? "获取行程列表失败！"
														: getresponse.getRtp());
									} else {
										ToastUtils
												.Toast_default("下拉刷新请求数据失败！");
									}
								}
								return null;
							}

							@Override
							public void onFailure(HttpException error,
									String msg, ProgressDialog dialog) {
								// The refresh indicator is stopped; only a reload shows the
								// network error view.
								listView.onRefreshComplete();
								if (isClear) {
									errorLayout.setFailViewShow("网络异常，请重试！");
								}
							}
						});
	}

	/**
	 * Adds the list sizes of all keys, which gives the number of grouped entries; an empty map
	 * gives 0.
	 */
	private int getMapValueSize(
			HashMap<String, List<TravelAndApprovalGetReimburseListinfos>> map) {
		List<String> keys = new ArrayList<String>();
		Iterator<String> iterator = map.keySet().iterator();
		int count = 0;
		while (iterator.hasNext()) {
			String key = iterator.next();
			keys.add(key);
		}
		for (int i = 0; i < keys.size(); i++) {
			count = count + map.get(keys.get(i)).size();
		}

		return count;
	}

	/**
	 * 应用数据刷新总价格及价格面板内容
	 */
	public void refreshPrice() {
		// Each call inflates a new panel view with its own adapter, so nothing from the previous
		// panel is reused.
		View view = View.inflate(TravelAndApprovalMyTravelActivity.this,
				R.layout.visa_dispatch_info_dialog, null);

		ListView listview = (ListView) view
				.findViewById(R.id.dispatch_info_listview);
		RelativeLayout other_layout = (RelativeLayout) view
				.findViewById(R.id.dispatch_info_layout);

		// 填充数据、绑定适配器
		TravelAndApprovalSelectSupplyListAdapter selectSupplylist_adapter = new TravelAndApprovalSelectSupplyListAdapter(
				this, 1);
		listview.setAdapter(selectSupplylist_adapter);
		// The selection is re-read from ApprovalCache, so the panel list, the total and the button
		// all use what the cache holds now.
		selectlist = ApprovalCache.getInstance().getReimburseList();
		selectSupplylist_adapter.update(selectlist);

		bottompriceinfo.setView(view);
		bottompriceinfo.setDetail_title("已选行程");
		bottompriceinfo.setIsviewheightmatch_parent(true);
		bottompriceinfo.setShowpopheight(50);

		bottompriceinfo.setHideTitle(true);
		bottompriceinfo.setId(R.color.translucent);

		// Tapping outside the list closes the open price popup.
		other_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击其他区域 收起价格面板
				if (bottompriceFragment.booleanPopWindowIsShow()) {
					bottompriceFragment.dissPopWindow();
				}
			}
		});

		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig button = new GroupButton.ButtonConfig();
		button.setTitle("生成明细单");
		// 将button添加到列表中
		buttons.add(button);

		// 将所有button设置到价格面板
		bottompriceinfo.setButtons(buttons);
		bottompriceinfo.setOscl(new GroupButton.OnItemsClickListener() {

			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				// The detail screen is opened only with at least one selected trip; its answer
				// arrives under request code 101.
				if (selectlist != null && !selectlist.isEmpty()) {
					Intent intent = new Intent(
							TravelAndApprovalMyTravelActivity.this,
							TravelAndApprovalGenerateDetailActivity.class);
					intent.putExtra("selectlist", (Serializable) selectlist);
					startActivityForResult(intent, 101);
				} else {
					ToastUtils.Toast_default("至少选择一个行程费用");
				}
			}
		});

		// The total is the sum of each selected Pj parsed as a double, e.g. "120.5" and "79.5"
		// give 200.0, which FormatUtils then formats for display.
		double price = 0.00;
		for (int i = 0; i < selectlist.size(); i++) {
			price += Double.parseDouble(selectlist.get(i).getPj());
		}

		// 设置总价格
		bottompriceinfo.setPrice(FormatUtils.formatPrice(price));
		bottompriceFragment.refreshBootomPriceViewShow(bottompriceinfo);
	}

	/**
	 * 初始化TopView
	 * 
	 */
	private void initTopView() {
		topView.setTitle("我的行程");
		// topview的右上角按钮
		topView.setRighttext("筛选");
		topView.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				Intent intent = new Intent(
						TravelAndApprovalMyTravelActivity.this,
						OrderListScreenActivity.class);
				// The filter screen gets type 29 and the current request, and returns its result
				// under request code 200.
				intent.putExtra("TYPE", 29);
				intent.putExtra(
						"TravelAndApprovalGetReimburseListRequest",
						request);
				startActivityForResult(intent, 200);
			}
		});
	}

	/**
	 * 封装一下请求的数据 以日期为key添加到map中
	 * 
	 * @param rqjh
	 */
	private void assembleDatas(
			List<TravelAndApprovalGetReimburseListinfos> rqjh) {
		// The map is rebuilt from scratch; each entry goes into the list of its date key in input
		// order, and a null or empty input leaves the map empty.
		map = new HashMap<String, List<TravelAndApprovalGetReimburseListinfos>>();
		if (rqjh == null || rqjh.size() == 0) {
		} else {
			for (int i = 0; i < rqjh.size(); i++) {
				TravelAndApprovalGetReimburseListinfos dateinfos = rqjh.get(i);
				String date;
				// A Cxrq longer than 10 characters is cut to its first 10, e.g. a 19-character
				// value keeps its first 10 characters; shorter values are used whole.
				if (dateinfos.getCxrq().length() > 10) {
					date = dateinfos.getCxrq().substring(0, 10);
				} else {
					date = dateinfos.getCxrq();
				}
				List<TravelAndApprovalGetReimburseListinfos> travellist = map
						.get(date);
				if (travellist == null) {
					travellist = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
					travellist.add(dateinfos);
				} else {
					travellist.add(dateinfos);
				}
				map.put(date, travellist);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// A result without data, such as leaving a screen with no answer, changes nothing.
		if (data != null) {
			// The list built by the detail screen is passed on to this activity's caller under
			// "model" with result code 200, and this screen closes.
			if (requestCode == 101) {
				resultlistinfos = (List<TravelAndApprovalGetReimburseListinfos>) data
						.getSerializableExtra("model");
				Intent intent = new Intent();
				intent.putExtra("model", (Serializable) resultlistinfos);
				setResult(200, intent);
				finish();
			} else if (requestCode == 200) {
				// The filter screen's request replaces the current one, keeping its settings, and
				// the list reloads from the start.
				request = (TravelAndApprovalGetReimburseListRequest) data
						.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
				doRequest(true);
			}
		}
	}

}
