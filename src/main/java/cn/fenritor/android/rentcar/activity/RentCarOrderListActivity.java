/*
 * Shows rental-car orders in two tabs, normal and refund, each backed by a fragment that owns its
 * own list request. In B2G mode, the title toggle sets the sxfw scope to "1" or "2" on both
 * requests and reloads both lists. The "筛选" button opens OrderListScreenActivity with the current
 * tab's request. The result is forwarded to that tab's fragment, and the red notice on the filter
 * button is then shown whenever the visible tab's request has conditions.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.rentcar.fragment.RentCarNormalOrderListFragment;
import cn.fenritor.android.rentcar.fragment.RentCarRefundOrderListFragment;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 租车订单列表
 *
 */
@ContentView(R.layout.rent_car_order_list_layout)
public class RentCarOrderListActivity extends BaseActivity {
	/**
	 * Each request code equals the tab position that launches the filter screen, so
	 * onActivityResult can route the result back to that tab's fragment.
	 */
	public static final int NOMAL_SCREEN_CODE = 0;
	public static final int RENT_SCREEN_CODE = 1;
	/**
	 * These fragments are static and are replaced with a fresh pair each time an instance of this
	 * activity initialises its widgets, so no instance reuses another's fragments or filters.
	 */
	public static RentCarNormalOrderListFragment normalOrderListFragment = new RentCarNormalOrderListFragment();
	public static RentCarRefundOrderListFragment refundOrderListFragment = new RentCarRefundOrderListFragment();
	@ViewInject(R.id.rent_car_order_list_topview)
	TopView topView;
	@ViewInject(R.id.rent_car_order_list_toolbutton)
	HorizontalScrollToolButtom toolButton;

	@Override
	public void initWidget() {
		// Assigned before initBindFragment, which passes these same instances to the pager adapter
		// and uses them for filtering.
		normalOrderListFragment = new RentCarNormalOrderListFragment();
		refundOrderListFragment = new RentCarRefundOrderListFragment();
		initTitle();
		initBindFragment();

	}

	private void initTitle() {
		topView.setTitle("订单列表");
		topView.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				finish();
			}
		});
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			topView.showTitleCheckLayout();
			topView.setTitleLeftBtnText("个人订单");
			topView.setTitleRightBtnText("全部订单");
			topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {

				@Override
				public void onClick() {
					// Scope changes apply only while the normal tab is selected. Even then, both
					// fragments get the new scope and reload.
					if (toolButton.getCurrentPosition() == 0) {
						normalOrderListFragment.getRequest().setSxfw("1");
						normalOrderListFragment.doRequest(true);
						refundOrderListFragment.getRequest().setSxfw("1");
						refundOrderListFragment.doRequest(true);
					}
				}
			});
			topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {

				@Override
				public void onClick() {
					if (toolButton.getCurrentPosition() == 0) {
						normalOrderListFragment.getRequest().setSxfw("2");
						normalOrderListFragment.doRequest(true);
						refundOrderListFragment.getRequest().setSxfw("2");
						refundOrderListFragment.doRequest(true);
					}
				}
			});
		}
		topView.setRightButtontext("筛选");
		topView.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				// The two tabs pass different TYPE values and extra keys to the filter screen.
				// Positions other than 0 and 1 open nothing.
				if (0 == toolButton.getCurrentPosition()) {
					Intent intent = new Intent(RentCarOrderListActivity.this, OrderListScreenActivity.class);
					intent.putExtra("RentCarOrderListRequest", normalOrderListFragment.getRequest());
					intent.putExtra("TYPE", 12);
					startActivityForResult(intent, NOMAL_SCREEN_CODE);
				} else if (1 == toolButton.getCurrentPosition()) {
					Intent intent = new Intent(RentCarOrderListActivity.this, OrderListScreenActivity.class);
					intent.putExtra("TYPE", 16);
					intent.putExtra("RentCarRefundOrderListRequest", refundOrderListFragment.getRequest());
					startActivityForResult(intent, RENT_SCREEN_CODE);
				}
			}
		});
	}

	private void initBindFragment() {
		ArrayList<String> xx_items = new ArrayList<String>();
		xx_items.add("普通订单");
		xx_items.add("退款订单");
		ArrayList<Fragment> xx_views = new ArrayList<Fragment>();
		xx_views.add(normalOrderListFragment);
		xx_views.add(refundOrderListFragment);
		toolButton.setNoScrollAdapger(xx_items, new CommonFragmentAdapter(getSupportFragmentManager(), xx_views));
		// The "isCancleOrder" flag opens the list on the refund tab. Without it, the normal tab is
		// shown.
		if (getIntent().getBooleanExtra("isCancleOrder", false)) {
			toolButton.setCurrentItem(1);
		} else {
			toolButton.setCurrentItem(0);
		}
		toolButton.setOnClickItem(new HorizontalScrollToolButtom.OnClickItem() {

			@Override
			public void onClick(int oldPos, int newPos) {
				// Switching tabs updates the filter notice to reflect the newly visible tab's
				// conditions.
				refreshTopView(newPos);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent forwards nothing and leaves the notice as it was. resultCode is not
		// checked, so any returned data is passed on.
		if (data != null) {
			if (requestCode == NOMAL_SCREEN_CODE) {
				normalOrderListFragment.onActivityResult(NOMAL_SCREEN_CODE, resultCode, data);
			} else if (requestCode == RENT_SCREEN_CODE) {
				refundOrderListFragment.onActivityResult(RENT_SCREEN_CODE, resultCode, data);
			}
			refreshTopView(toolButton.getCurrentPosition());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hides the notice when the given tab's request reports no conditions and shows it otherwise.
	 * Positions other than 0 and 1 leave it unchanged.
	 */
	private void refreshTopView(int pos) {
		if (pos == 0) {
			if (normalOrderListFragment.getRequest().isNoConditions()) {
				topView.setRighttextNoticeShow(false);
			} else {
				topView.setRighttextNoticeShow(true);
			}
		} else if (1 == pos) {
			if (refundOrderListFragment.getRequest().isNoConditions()) {
				topView.setRighttextNoticeShow(false);
			} else {
				topView.setRighttextNoticeShow(true);
			}
		}
	}
}
