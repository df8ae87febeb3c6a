/*
 * Shows the ticket orders in two tabs, normal orders and refund orders, each backed by its own
 * list fragment inside a HorizontalScrollToolButtom pager. Switching tabs, tapping a B2G
 * personal/all toggle, or returning from OrderListScreenActivity all follow one path: take the
 * current tab's fragment request, adjust it, and pass it back through refreshvCurrentView. After
 * that, refreshTopView turns on the top bar's filter notice if the request carries conditions. The
 * "tag" extra decides whether leaving the screen opens MemberCenterActivity or simply finishes.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.activity.MemberCenterActivity;
import cn.fenritor.android.ticket.fragment.OrderCommonListFragment;
import cn.fenritor.android.ticket.fragment.OrderRefundTicketListFragment;
import cn.fenritor.android.ticket.request.TicketOrderListRequest;
import cn.fenritor.android.ticket.request.TicketOrderRefundListRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/** 门票订单列表界面 */
@ContentView(R.layout.ticket_order_list_activity)
public class TicketOrderListActivity extends BaseActivity {

	@ViewInject(R.id.ticket_order_list_topview)
	TopView ticket_order_list_tp;
	@ViewInject(R.id.order_list_toolbutton)
	private HorizontalScrollToolButtom toolbutton;
	
	
	/**
	 * Request code for the filter screen; onActivityResult matches on it.
	 */
	private final int Order_Screen = 107;
	public OrderCommonListFragment oclf;
	public OrderRefundTicketListFragment ortlf;
	/**
	 * Holds "1" (personal) or "2" (all), set only by the B2G title buttons and copied into the
	 * request's sxfw; it stays null until one of them is tapped.
	 */
	public String currentList;
	/**
	 * 0 is the normal tab and 1 the refund tab, matching the fragment order in initView; the
	 * refund detail screen opens this list with CurrentPage 1.
	 */
	private int currentPager;
	/**
	 * 1 when opened by TicketOrderRefundDetailActivity, so back leads to the member center instead
	 * of the previous screen.
	 */
	int tag;


	public void commonList(int i) {
		// Writes the count into tab 0's title, e.g. i = 5 shows 普通订单(5).
		toolbutton.setTitelShowByIndex(0, "普通订单(" + i + ")");
	}

	public void refundList(int i) {
		toolbutton.setTitelShowByIndex(1, "退票订单(" + i + ")");
	}

	@Override
	public void initWidget() {
		// Read before initTopView and initView, because the back handler uses tag and the pager
		// opens on currentPager.
		tag = getIntent().getIntExtra("tag", 0);
		// 从订单详情页回显
		currentPager = getIntent().getIntExtra("CurrentPage", 0);
		initTopView();
		
		initView();
	}

	public void initTopView() {
		ticket_order_list_tp.setTitle("订单列表");
		ticket_order_list_tp.setRightButtontext("筛选");
		
		// apptraveltype is inherited from BaseActivity; only B2G gets the personal/all title
		// toggle.
		if(apptraveltype.equals("B2C")){
			ticket_order_list_tp.setTitle("订单列表");
		}else if("B2G".equals(apptraveltype)){
			ticket_order_list_tp.showTitleCheckLayout();
			ticket_order_list_tp.setTitleLeftBtnText("个人订单");
			ticket_order_list_tp.setTitleRightBtnText("全部订单");
			ticket_order_list_tp.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
				
				@Override
				public void onClick() {
					currentList = "1";
					refreshNet();
					refreshTopView();
				}
			});
			ticket_order_list_tp.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
				
				@Override
				public void onClick() {
					currentList = "2";
					refreshNet();
					refreshTopView();
				}
			});
		}
		
		
		ticket_order_list_tp.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				Intent intent = new Intent(TicketOrderListActivity.this,
						OrderListScreenActivity.class);
				// Each tab sends its own TYPE and its current request under a key named after the
				// request class; onActivityResult reads the result back under the same key.
				if (currentPager == 0) {
					intent.putExtra("TYPE", 10);
					intent.putExtra("TicketOrderListRequest", oclf.getRequest());
				} else if (1 == currentPager) {
					intent.putExtra("TYPE", 14);
					intent.putExtra("TicketOrderRefundListRequest", ortlf.getRequest());
				}
				startActivityForResult(intent, Order_Screen);
			}
		});

		ticket_order_list_tp.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				// Same back rule as the hardware back key in onKeyDown.
				if (1 == tag) {
					goBack();
				} else {
					finish();
				}
			}
		});

	}

	private void initView() {
		ArrayList<String> topTitle = new ArrayList<String>();
		topTitle.add("普通列表");
		topTitle.add("退票列表");
		// 两个FragMment
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		oclf = new OrderCommonListFragment();
		ortlf = new OrderRefundTicketListFragment();
		// Adding order fixes the tab indexes: oclf is tab 0 and ortlf is tab 1, which refreshNet,
		// refreshTopView and the filter button all rely on.
		fragmentList.add(oclf);
		fragmentList.add(ortlf);
		// toollbutton的设置
		toolbutton.setNoScrollAdapger(topTitle,
				new CommonFragmentAdapter(getSupportFragmentManager(),
						fragmentList), currentPager);

		// 页卡切换监听
		toolbutton
				.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {

					@Override
					public void onChange(int oldPos, int newPos) {
						// Updated before refreshNet so the newly selected fragment is the one that
						// reloads.
						currentPager = newPos;
						refreshNet();
						refreshTopView();
					}

				});
	}

	/**
	 * The notice stays hidden while the current tab's request has no conditions.
	 */
	public void refreshTopView() {
		if (currentPager == 0) {
			if(oclf.getRequest().isNoConditions()){
				ticket_order_list_tp.setRighttextNoticeShow(false);
			}else{
				ticket_order_list_tp.setRighttextNoticeShow(true);
			}
		} else {
			if(ortlf.getRequest().isNoConditions()){
				ticket_order_list_tp.setRighttextNoticeShow(false);
			}else{
				ticket_order_list_tp.setRighttextNoticeShow(true);
			}
		}
		
		
	}

	private void refreshNet() {
		if (currentPager == 0) {
			TicketOrderListRequest listRequest = oclf.getRequest();
			if("B2G".equals(apptraveltype)){
				// Only B2G stamps the personal/all scope into the request; other types reload with
				// the request unchanged.
				listRequest.setSxfw(currentList);
			}
			oclf.refreshvCurrentView(listRequest);
		} else if (1 == currentPager) {
			TicketOrderRefundListRequest refund = ortlf.getRequest();
			if("B2G".equals(apptraveltype)){
				refund.setSxfw(currentList);
			}
			ortlf.refreshvCurrentView(refund);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case Order_Screen:
			// Null data means the filter screen closed without a result, so neither the list nor
			// the notice changes.
			if (data != null) {
				if (currentPager == 0) {
					TicketOrderListRequest listRequest = (TicketOrderListRequest) data
							.getSerializableExtra("TicketOrderListRequest");
					// The returned request replaces the fragment's own; refreshTopView then
					// updates the notice to match the new conditions.
					oclf.refreshvCurrentView(listRequest);
				} else if (1 == currentPager) {
					TicketOrderRefundListRequest refundRequest = (TicketOrderRefundListRequest) data
							.getSerializableExtra("TicketOrderRefundListRequest");
					ortlf.refreshvCurrentView(refundRequest);
				}
				refreshTopView();
			}
			break;

		default:
			break;
		}
	}

	// 返回键：tag为1时回到会员中心
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (1 == tag) {
				goBack();
			}
			break;
		}
		// The key is still passed to super, so default back handling also runs after goBack.
		return super.onKeyDown(keyCode, event);
	}

	// 回退按钮点击事件
	private void goBack() {
		Intent intent = new Intent(this, MemberCenterActivity.class);
		startActivity(intent);
		finish();
	}

}
