/*
 * Shows visa orders in two tabs, normal and refund, switched through a horizontal tab bar whose
 * pages are static fragment instances shared with the rest of the app. currentPager records the
 * visible tab and decides which fragment's request each title-bar action reads or changes. The
 * filter button sends that request to OrderListScreenActivity, and onActivityResult hands the
 * returned request back to the same fragment. For the B2G travel type, a personal/all toggle
 * writes the scope into the active request and reloads it. refreshTopView then shows a marker on
 * the filter text when the request has conditions.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.visa.fragment.VisaOrderCancelListFragment;
import cn.fenritor.android.visa.fragment.VisaOrderNormalListFragment;
import cn.fenritor.android.visa.request.VisaOrderCancelListRequest;
import cn.fenritor.android.visa.request.VisaOrderListRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 签证订单列表
 *
 */
@ContentView(R.layout.visa_order_list_layout)
public class VisaOrderListActivity extends BaseActivity{
	@ViewInject(R.id.visa_order_list_topview)
	public TopView topView;
	@ViewInject(R.id.visa_order_list_toolbutton)
	HorizontalScrollToolButtom toolButton;//水平滑动tab
	
	/**
	 * Fragments in tab order, so each index matches currentPager: 0 is the normal list and 1 the
	 * refund list.
	 */
	ArrayList<Fragment> list = new ArrayList<Fragment>();
	/**
	 * Scope sent through setSxfw: "1" from the "个人订单" button, "2" from "全部订单"; null until one is
	 * chosen or tag 1 sets it.
	 */
	public String currentList;
	/**
	 * Index of the visible tab, changed only by the page change callback; it starts at 0, matching
	 * setCurrentItem(0).
	 */
	private int currentPager;
	/**
	 * Request code for the filter screen, matched in onActivityResult.
	 */
	public static final int ORDER_FILTER= 6;
	int tag;
	String startDate;
	String endDate;
	
	public static boolean isFirst = true;
	public boolean isfirst = true;
	/**
	 * Static, so these instances outlive the activity; initData swaps in any restored instances
	 * before building the adapter.
	 */
	public static VisaOrderNormalListFragment normalFragment = new VisaOrderNormalListFragment();
	public static VisaOrderCancelListFragment cancelFragment = new VisaOrderCancelListFragment();
	
	/**
	 * Rewrites tab 0's title with a count, e.g. size 3 gives "普通列表(3)".
	 */
	public void commonList(int size){
		toolButton.setTitelShowByIndex(0, "普通列表("+size+")");
	}
	/**
	 * Same for tab 1, e.g. size 0 gives "退款列表(0)".
	 */
	public void refundList(int size){
		toolButton.setTitelShowByIndex(1, "退款列表("+size+")");
	}

	@Override
	public void initWidget() {
		// tag 1 opens the list with scope "2", the same value the right-hand "全部订单" button sets;
		// any other value leaves currentList null. The list fragments start from this scope.
		tag = getIntent().getIntExtra("tag",0);
		if(tag==1){
			currentList="2";
		}
		// initTitle must run after tag is read, because setTitleCheck tests currentList.
		initTitle();
		initData();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The static fragments outlive this screen, so their isfirst flags are reset before it
		// closes.
		VisaOrderListActivity.normalFragment.isfirst = true;
		VisaOrderListActivity.cancelFragment.isfirst = true;
		finish();
	}
	
	private void initTitle(){
		topView.setTitle("订单列表");
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				VisaOrderListActivity.normalFragment.isfirst = true;
				VisaOrderListActivity.cancelFragment.isfirst = true;
				finish();
			}
		});
		topView.setRighttext("筛选");
		// apptraveltype comes from BaseActivity; only B2G gets the scope toggle.
		if("B2G".equals(apptraveltype)){
			topView.showTitleCheckLayout();
			// Checked (true) unless scope is "2": tag 1 gives "2" and so false, while null or "1"
			// gives true.
			topView.setTitleCheck(!"2".equals(currentList));
			topView.setTitleLeftBtnText("个人订单");
			topView.setTitleRightBtnText("全部订单");
			//左侧按钮
			topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					// Only the visible tab's request takes the new scope; the other tab keeps its
					// old value until the user switches back and toggles again.
					currentList = "1";
					if(currentPager == 0){
						VisaOrderListRequest normalRequest = VisaOrderListActivity.normalFragment.getRequest();
						if ("B2G".equals(apptraveltype)) {
							normalRequest.setSxfw(currentList);
						}
						VisaOrderListActivity.normalFragment.refreshvCurrentView(normalRequest);
					}else if(1 == currentPager){
						VisaOrderCancelListRequest cancelRequest = VisaOrderListActivity.cancelFragment.getRequest();
						if ("B2G".equals(apptraveltype)) {
							cancelRequest.setSxfw(currentList);
						}
						VisaOrderListActivity.cancelFragment.refreshvCurrentView(cancelRequest);
					}
					refreshTopView();
				}
			});
			//右侧按钮
			topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					currentList = "2";
					if(currentPager == 0){
						VisaOrderListRequest normalRequest = VisaOrderListActivity.normalFragment.getRequest();
						if ("B2G".equals(apptraveltype)) {
							normalRequest.setSxfw(currentList);
						}
						VisaOrderListActivity.normalFragment.refreshvCurrentView(normalRequest);
					}else if(1 == currentPager){
						VisaOrderCancelListRequest cancelRequest = VisaOrderListActivity.cancelFragment.getRequest();
						if ("B2G".equals(apptraveltype)) {
							cancelRequest.setSxfw(currentList);
						}
						VisaOrderListActivity.cancelFragment.refreshvCurrentView(cancelRequest);
					}
					refreshTopView();
				}
			});
		}
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				Intent intent = new Intent(VisaOrderListActivity.this, OrderListScreenActivity.class);
				if(currentPager==0){
					// The request goes out under a key tied to the tab, and onActivityResult reads
					// that same key back. TYPE 11 goes with the normal list and 15 with the refund
					// list.
					intent.putExtra("TYPE", 11);
					intent.putExtra("visaOrderListRequest", VisaOrderListActivity.normalFragment.getRequest());
				}else{
					if(currentPager==1){
						intent.putExtra("TYPE", 15);
						intent.putExtra("visaOrderCancelListRequest", VisaOrderListActivity.cancelFragment.getRequest());
					}
				}
				startActivityForResult(intent, ORDER_FILTER);
			}
		});
	}
	/**
	 * The filter marker follows the active request: hidden when isNoConditions() is true, shown
	 * otherwise. Any pager other than 0 is treated as the refund tab.
	 */
	public void refreshTopView(){
		if(currentPager==0){
				if(normalFragment.getRequest().isNoConditions()){
					topView.setRighttextNoticeShow(false);
				}else{
					topView.setRighttextNoticeShow(true);
				}
		}else{
				if(cancelFragment.getRequest().isNoConditions()){
					topView.setRighttextNoticeShow(false);
				}else{
					topView.setRighttextNoticeShow(true);
				}
		}
	};
	
	
	private void initData(){
		ArrayList<String> toolTitle = new ArrayList<String>();
		toolTitle.add("普通订单");
		toolTitle.add("退款订单");
		toolButton.setCurrentItem(0);
		// After recreation the fragment manager holds its own restored instances; use those.
		if (getSupportFragmentManager().getFragments() != null) {
			for (Fragment f : getSupportFragmentManager().getFragments()) {
				if (f instanceof VisaOrderNormalListFragment) {
					normalFragment = (VisaOrderNormalListFragment) f;
				} else if (f instanceof VisaOrderCancelListFragment) {
					cancelFragment = (VisaOrderCancelListFragment) f;
				}
			}
		}
		// The order of these two adds sets the tab indexes that currentPager uses.
		list.add(normalFragment);
		list.add(cancelFragment);
		toolButton.setNoScrollAdapger(toolTitle, new CommonFragmentAdapter(
						getSupportFragmentManager(), list));
		toolButton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
			@Override
			public void onChange(int oldPos, int newPos) {
				currentPager = newPos;
				refreshTopView();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A null data intent, such as leaving the filter without a result, changes nothing;
		// resultCode is not checked.
		if (requestCode == ORDER_FILTER) {
			if (data != null) {
						if(currentPager == 0){
							VisaOrderListRequest normalRequest = (VisaOrderListRequest) data.getSerializableExtra("visaOrderListRequest");
							normalFragment.refreshvCurrentView(normalRequest);
						}else if(1==currentPager){
							VisaOrderCancelListRequest cancelRequest = (VisaOrderCancelListRequest) data.getSerializableExtra("visaOrderCancelListRequest");
							cancelFragment.refreshvCurrentView(cancelRequest);
						}
				refreshTopView();
			}
		}
		else if(requestCode==100){
			normalFragment.doRequest(true);
		}
		else if(requestCode == 101){
			cancelFragment.doRequest(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
