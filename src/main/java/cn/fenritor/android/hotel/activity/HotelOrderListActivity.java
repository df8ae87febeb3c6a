/*
 * Lists hotel orders in two tabs, normal orders at index 0 and room-refund orders at index 1. Each
 * tab is a fragment that owns its list request. The top filter button opens a shared filter screen
 * with the current tab's request, and the returned request is applied to that fragment. In B2G
 * mode two title toggles set a scope value, cxfw, that is written into the current tab's request
 * before it reloads from the start.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.hotel.fragment.HotelOrderListDataFragment;
import cn.fenritor.android.hotel.fragment.HotelRetrentOrderListFragment;
import cn.fenritor.android.hotel.request.HoteOrderListRequest;
import cn.fenritor.android.hotel.request.HoteRefundOrderListRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 酒店订单列表
 */
@ContentView(value = R.layout.hotel_order_list_layout)
public class HotelOrderListActivity extends BaseActivity {

	@ViewInject(R.id.hotel_order_list_topview)
	private TopView topview;
	@ViewInject(R.id.hotel_order_list_toolbuttom)
	private HorizontalScrollToolButtom toolbuttom;
	private HotelOrderListDataFragment normalListFragment;
	private HotelRetrentOrderListFragment retrentListFragment = new HotelRetrentOrderListFragment();
	/**
	 * Scope value, "1" or "2", set only in B2G mode; otherwise it stays null.
	 */
	private String cxfw;
	// 跳转到筛选页面的请求code
	private final int JUMP_NORMAL_SCREEN = 100;
	/**
	 * Request codes 100 and 200 tell onActivityResult which tab's filtered request came back.
	 */
	private final int JUMP_RETENT_SCREEN = 200;

	public HotelOrderListActivity() {
		super();
	}

	@Override
	public void initWidget() {
		normalListFragment = new HotelOrderListDataFragment();
		topview.setRightButtontext("筛选");
		// Starts in scope "1"; each toggle stores its scope and reloads the current tab with it.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			cxfw = "1";
			topview.showTitleCheckLayout();
			topview.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					cxfw = "1";
					refreshB2GOrderType(cxfw);
				}
			});
			topview.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					cxfw = "2";
					refreshB2GOrderType(cxfw);
				}
			});
		}

		topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// 筛选
				Intent intent = new Intent(HotelOrderListActivity.this, OrderListScreenActivity.class);
				// Filter screen TYPE is 2 for normal orders and 7 for refund orders, each sent
				// with that tab's request under a different extra key.
				if (0 == toolbuttom.getCurrentPosition()) {
					intent.putExtra("HoteOrderListRequest", normalListFragment.getRequest());
					intent.putExtra("TYPE", 2);
					startActivityForResult(intent, JUMP_NORMAL_SCREEN);
				} else if (1 == toolbuttom.getCurrentPosition()) {
					intent.putExtra("HoteRefundOrderListRequest", retrentListFragment.getRequest());
					intent.putExtra("TYPE", 7);
					startActivityForResult(intent, JUMP_RETENT_SCREEN);
				}
			}
		});

		initBindFragment();
	}

	// 根据筛选类型刷新数据
	private void refreshB2GOrderType(String cxfw) {
		// Writes the scope into the current tab's request and resets start to 0, so the list
		// reloads from the first page.
		if (0 == toolbuttom.getCurrentPosition()) {// 普通订单
			normalListFragment.getRequest().setCxfw(cxfw);
			normalListFragment.getRequest().setStart(0);
			normalListFragment.refreshView(false);
		} else if (1 == toolbuttom.getCurrentPosition()) {// 退房订单
			retrentListFragment.getRequest().setCxfw(cxfw);
			retrentListFragment.getRequest().setStart(0);
			retrentListFragment.refreshView(false);
		}
	}

	private void initBindFragment() {
		ArrayList<String> icatorStr = new ArrayList<String>();
		icatorStr.add("普通订单");
		icatorStr.add("退房订单");
		// 绑定Fragment数据到ScrollToolView控件
		ArrayList<Fragment> listFragments = new ArrayList<Fragment>();
		listFragments.add(normalListFragment);
		listFragments.add(retrentListFragment);
		// Titles and fragments share indices, so index 0 is "普通订单" and index 1 is "退房订单".
		toolbuttom.setNoScrollAdapger(icatorStr,
				new CommonFragmentAdapter(HotelOrderListActivity.this.getSupportFragmentManager(), listFragments));
		// 设置监听，用于更新筛选入口是否显示“小红点”的提示
		toolbuttom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {

			@Override
			public void onChange(int oldIndex, int newIndex) {
				// On each tab switch the red dot reflects the new tab's filter state, and the tab
				// reloads with the current scope, even null outside B2G.
				if (newIndex == 0) {
					refreshScreenNotice(normalListFragment.getRequest().existScreen());
					refreshB2GOrderType(cxfw);
				} else if (1 == newIndex) {
					refreshScreenNotice(retrentListFragment.getRequest().existScreen());
					refreshB2GOrderType(cxfw);
				}
			}
		});

	}

	/**
	 * 参数设定完毕以后刷新筛选控件“小红点”提示页面是否显示
	 * @param isShow
	 *            设定是否显示“小红点”
	 */
	public void refreshScreenNotice(boolean isShow) {
		// true shows the red dot on the filter entry and false hides it.
		topview.setRighttextNoticeShow(isShow);
	}

	/**
	 * 刷新订单总数
	 * @param index
	 *            0表示普通订单，1表示退房订单
	 */
	public void refreshCount(int index, int count) {
		if (0 == index) {
			// For example, index 0 with count 12 sets the first tab title to "普通订单(12)"; any index
			// other than 0 or 1 is ignored.
			toolbuttom.setTitelShowByIndex(index, "普通订单(" + count + ")");
		} else if (1 == index) {
			toolbuttom.setTitelShowByIndex(index, "退房订单(" + count + ")");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// No result data, such as when the filter screen is left without a result, leaves both
		// lists unchanged.
		if (data != null) {
			if (JUMP_NORMAL_SCREEN == requestCode) {
				HoteOrderListRequest request = (HoteOrderListRequest) data
						.getSerializableExtra("HoteOrderListRequest");
				if (request != null) {
					// The returned filter request replaces the tab's query and reloads it, and its
					// existScreen value sets the red dot.
					normalListFragment.screenForRefresh(request);
					refreshScreenNotice(request.existScreen());
				}
			} else if (JUMP_RETENT_SCREEN == requestCode) {
				HoteRefundOrderListRequest request = (HoteRefundOrderListRequest) data
						.getSerializableExtra("HoteRefundOrderListRequest");
				if (request != null) {
					retrentListFragment.screenForRefresh(request);
					refreshScreenNotice(request.existScreen());
				}
			}
		}
	}

}
