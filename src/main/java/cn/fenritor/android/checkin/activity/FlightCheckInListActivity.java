/*
 * Shows a paged list of flight check-in orders, looked up by the phone number passed in the
 * "phonenumber" intent extra. doSearchOrderRequest sends the query. With isclean true it restarts
 * at offset 0 and replaces the list; a pull-up instead sets the offset to the adapter's count and
 * appends the next page to parseJson. The first onResume starts the initial load. Pull-down, the
 * error layout's left button and a successful cancel from the adapter all reload from the start.
 */
package cn.fenritor.android.checkin.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import cn.fenritor.android.checkin.adapter.FlightCheckInListAdapter;
import cn.fenritor.android.checkin.inter.FlightCheckInListInterface;
import cn.fenritor.android.checkin.request.b2grequest.FlightCheckInSearchOrderRequest;
import cn.fenritor.android.checkin.response.b2gresponse.FlightCheckInSearchOrderResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@SuppressWarnings("rawtypes")
@ContentView(R.layout.flightcheckinlistactivity_layout)
public class FlightCheckInListActivity extends BaseActivity {
	@ViewInject(R.id.flightcheckinlistactivity_topview)
	TopView topview;
	@ViewInject(R.id.flightcheckinlistactivity_showreal)
	RelativeLayout listviewshowreal;
	@ViewInject(R.id.flightcheckinlistactivity_ceontenterrorlayout)
	ContentErrorLayout ceontenterrorlayout;
	
	@ViewInject(R.id.flightcheckinlistactivity_lv)
	PullToRefreshListView refreshlistview;
	private FlightCheckInListAdapter listadapter;
	
	private FlightCheckInSearchOrderRequest orderRequest = new FlightCheckInSearchOrderRequest();
	/**
	 * Holds every order loaded so far. A fresh load sets it, and each further page grows it in
	 * place, so refreshData and the adapter always see the merged list.
	 */
	private FlightCheckInSearchOrderResponse parseJson;
	
	private String phonenumber;
	/**
	 * Lets onResume load only once, so coming back from another screen does not reload the list.
	 */
	private boolean isfirst = true;
	
	private String errcup;
	
	@Override
	public void initWidget() {
		initView();
	}
	private void initView() {
		topview.setTitle("值机记录");
		phonenumber = getIntent().getStringExtra("phonenumber");
		listadapter = new FlightCheckInListAdapter(FlightCheckInListActivity.this,checkinlistinterface);
		refreshlistview.setAdapter(listadapter);
		ceontenterrorlayout.init(listviewshowreal, 1);
		refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
		ceontenterrorlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				doSearchOrderRequest(true);
				
			}
		});
		ceontenterrorlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				FlightCheckInListActivity.this.finish();
			}
		});
		refreshlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				doSearchOrderRequest(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The adapter count is the number of rows already loaded, so with 20 rows shown
				// the next request starts at offset 20.
				orderRequest.setStart(listadapter.getCount());
				doSearchOrderRequest(false);
			}
		});
	
	}
	@Override
	protected void onResume() {
		if (isfirst) {
			doSearchOrderRequest(true);
			isfirst = false;
		}
		super.onResume();
	}
	@SuppressWarnings("unchecked")
	private void doSearchOrderRequest(final boolean isclean) {
		// Resetting parseJson and restoring Mode.BOTH undoes the end-of-list state left behind
		// when an earlier pull-up got an empty page.
		if (isclean) {
			orderRequest.setStart(0);
			parseJson = null;
			refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
		}
		orderRequest.setLxsj(phonenumber);
		// 网络请求查值机订单
		new ProgressDialog(this, true).startNetWork(new RequestForJson(apptraveltype).getCheckInOrder(orderRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						// UI updates are skipped once the screen is closing.
						if(FlightCheckInListActivity.this == null || FlightCheckInListActivity.this.isFinishing())
							return null;
						// Stopping the refresh indicator before parsing makes it end on every
						// response, whether the query succeeded or failed.
						refreshlistview.onRefreshComplete();
						FlightCheckInSearchOrderResponse responselist = PraseUtils.parseJson(json,
								FlightCheckInSearchOrderResponse.class);
						if (!responselist.isSuccess()) {
							if(isclean){
							 	contralFailViewShow(responselist.getRtp(), null, 0);
							}else{
								ToastUtils.Toast_default("加载更多数据加载失败,请重新加载!");
							}
						}else{
							if(isclean){
								parseJson = responselist;
								// A successful fresh load with no orders is still shown through
								// the failure view, with the no-data text.
								if (parseJson.getDdjh() != null && parseJson.getDdjh().size() > 0) {
									contralSuccessViewShow();
									refreshData();
								}else{
									contralFailViewShow(getResources().getString(R.string.flight_internodata),null,0);
								}
							}
							else{
								if(responselist.getDdjh()!=null && responselist.getDdjh().size()!=0){
									// Appends into the stored response, which relies on an earlier
									// successful fresh load having set parseJson.
									parseJson.getDdjh().addAll(responselist.getDdjh());
									refreshData();
								}else{
									// An empty page means there are no more orders, so pull-up
									// stays off until the next fresh load restores Mode.BOTH.
									refreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
									ToastUtils.Toast_default("数据加载完毕!");
								}
							}
						}
						return null;
						
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						if (FlightCheckInListActivity.this.isFinishing())
							return;
						refreshlistview.onRefreshComplete();
						if (isclean) {
							contralFailViewShow(msg, null, 0);
						} else {
							ToastUtils.Toast_default("加载更多数据加载失败,请重新加载!");
						}
					}
				});
	}

	/**
	 * With an empty cup, the extra button gets no label and a listener that does nothing.
	 * Otherwise the button is labelled 前往官网 and opens cup as a URL through a VIEW intent.
	 */
	protected void contralFailViewShow(String ert,final String cup,final int flag) {
		ceontenterrorlayout.setFailViewShow(ert);
		if(TextUtils.isEmpty(cup)){
			ceontenterrorlayout.setOtherButtonOnclickListener(null,new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
				}
			});
		}else{
			ceontenterrorlayout.setOtherButtonOnclickListener("前往官网", new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(cup);
				intent.setData(content_url);
				startActivity(intent);
				}
			});
		}
	}
	
	
	protected void contralSuccessViewShow() {
		ceontenterrorlayout.setSuccessViewShow();
	}
	
	/**
	 * Sets the title subtext from the merged count and hands the whole response to the adapter.
	 * For example, 25 orders give 共25条. A null or empty list leaves both unchanged.
	 */
	protected void refreshData() {
		if (parseJson.getDdjh() != null && parseJson.getDdjh().size() > 0) {
			topview.setTitleBelowText("共"+parseJson.getDdjh().size()+"条");
			listadapter.updateData(parseJson);
		}
	}
	
	/**
	 * 取消值机结果的回调
	 */
	FlightCheckInListInterface checkinlistinterface = new FlightCheckInListInterface() {

		@Override
		public void doCancleCheckInResponseSuccess() {
			// A cancelled check-in changes the orders, so the list reloads from offset 0.
			doSearchOrderRequest(true);
		}

		@Override
		public void doCancleCheckInResponseFail(String cup,String ert) {
			// A failed cancel replaces the list with the error layout, and adds the website button
			// when cup is non-empty.
			contralFailViewShow(ert, cup,1);
		}
		
	};

}
