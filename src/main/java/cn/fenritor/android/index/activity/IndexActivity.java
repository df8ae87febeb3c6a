/*
 * Hosts the main screen: a home fragment and, unless CommonlyLogic.isJustB2G() holds, order,
 * travel and member tabs driven by a bottom menu. initWidget starts the city update service,
 * registers a LOGIN_CHANGE receiver and adds the fragments. refreshShow then switches the visible
 * tab by index (1 home, 2 travel, 3 orders, 4 member). Each LOGIN_CHANGE broadcast re-runs
 * refreshShow for the menu's current index and re-fetches the product codes into CacheData.cpbh,
 * and onDestroy tears down the receiver and service started in initWidget.
 */
package cn.fenritor.android.index.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.service.UpdateCityService;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.OpenProductInfo;
import cn.fenritor.android.index.fragment.B2CIndexBasicFragment;
import cn.fenritor.android.index.fragment.B2GIndexBasicFragment;
import cn.fenritor.android.index.fragment.IndexB2CZGLTFragment;
import cn.fenritor.android.index.fragment.IndexBottomMenuFragment;
import cn.fenritor.android.index.fragment.IndexFragment;
import cn.fenritor.android.index.fragment.MemberCentAllOrderFragment;
import cn.fenritor.android.index.fragment.MemberCentFragment;
import cn.fenritor.android.index.fragment.MemberCentTravelFragment;
import cn.fenritor.android.index.response.GetAvailableProductsResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.indexactivity_layout)
public class IndexActivity extends BaseActivity{

	/**
	 * Action the receiver below listens for; a broadcast carrying it refreshes the current tab and
	 * the cached product codes.
	 */
	public static final String LOGIN_CHANGE = "LOGIN_CHANGE";

	private LoginChangeReceiver changeReceiver;
	private IndexBottomMenuFragment bottomMenuFragment = new IndexBottomMenuFragment();
	BaseFragment serverFragment = new MemberCentAllOrderFragment(0, false);
	BaseFragment travleFragment = new MemberCentTravelFragment();
	MemberCentFragment vipFragment = new MemberCentFragment(false);

	/**
	 * Home fragment for the B2C or logged-out case; it is kept as a plain Fragment, which lets
	 * initWidget swap in IndexB2CZGLTFragment.
	 */
	Fragment b2CIndexBasicFragment = new B2CIndexBasicFragment();
	B2GIndexBasicFragment b2GIndexBasicFragment = new B2GIndexBasicFragment();
	private Intent intentcityservice;

	@Override
	public void initWidget() {
		mSwipeBackLayout.setEnableGesture(false);
		registerLoginChangeReceiver();
		intentcityservice = new Intent(this, UpdateCityService.class);
		startService(intentcityservice);
		FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
		// B2G-only mode hides the bottom menu and adds a single IndexFragment, so none of the tab
		// fragments are added in this branch.
		if(CommonlyLogic.isJustB2G()){
			SetViewUtils.setVisible(findViewById(R.id.index_bottom_menu_layout), false);
			transaction.add(R.id.index_layout_fragment, new IndexFragment()).commit();
		}else{
			if(CommonlyLogic.isJustB2C()){
				// The swap has to happen before refreshLoginState below, which adds whichever
				// object this field holds at that moment.
				b2CIndexBasicFragment = new IndexB2CZGLTFragment();
			}
			// The three tab fragments share one container; refreshShow later hides every one
			// except the chosen tab.
			transaction.add(R.id.index_layout_fragment, serverFragment).add(R.id.index_layout_fragment, travleFragment).add(R.id.index_layout_fragment, vipFragment);
			transaction.replace(R.id.index_bottom_menu_layout, bottomMenuFragment).commit();
			// Adds the B2C or B2G home fragment into the same container, picked by travel type and
			// login state.
			refreshLoginState();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Called on every onStart, not just the first, so it repeats each time the screen becomes
		// visible again.
		FlightCommonLogic.getFlightBookControlResponse(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Shows the fragment for lastchooseindex and hides the other tabs; any other value hides all
	 * four tab fragments. Index 1 also re-runs refreshLoginState so the home matches the current
	 * login, and the bottom menu is told the new choice last.
	 */
	public void refreshShow(int lastchooseindex) {
		if(1 == lastchooseindex){
			refreshLoginState();
		}
		// The B2C home wins when the travel type is B2C or nobody is logged in; for example, type
		// B2G while logged out still shows B2C and hides an added B2G home. Only type B2G with a
		// login selects the B2G home.
		if(b2CIndexBasicFragment != null && ("B2C".equals(VeApplication.getAppTravelType()) || !CacheLoginMemberInfo.isLogin())){
			refreshFragment(b2CIndexBasicFragment, 1 == lastchooseindex);
			if(b2GIndexBasicFragment != null && b2GIndexBasicFragment.isAdded()){
				getSupportFragmentManager().beginTransaction().hide(b2GIndexBasicFragment).commitAllowingStateLoss();
			}
		}else if(b2GIndexBasicFragment != null && "B2G".equals(VeApplication.getAppTravelType())){
			refreshFragment(b2GIndexBasicFragment, 1 == lastchooseindex);
			if(b2CIndexBasicFragment != null && b2CIndexBasicFragment.isAdded()){
				getSupportFragmentManager().beginTransaction().hide(b2CIndexBasicFragment).commitAllowingStateLoss();
			}
		}
		refreshFragment(travleFragment, 2 == lastchooseindex);
		// Entering the travel tab also reloads its data, every time it is chosen.
		if(2 == lastchooseindex){
			((MemberCentTravelFragment) travleFragment).doRequest();
		}
		refreshFragment(serverFragment, 3 == lastchooseindex);
		refreshFragment(vipFragment, 4 == lastchooseindex);
		bottomMenuFragment.refreshChooseShow(lastchooseindex);
	}

	private void refreshB2GFragment() {
	}

	/**
	 * Commits only when the state actually changes: show only if hidden, hide only if visible.
	 * commitAllowingStateLoss lets this run from the receiver after the activity state is saved
	 * without throwing.
	 */
	private void refreshFragment(Fragment fragment, boolean Try2Show) {
		if(Try2Show){
			if(fragment.isHidden()){
				getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
			}
		}else{
			if(fragment.isVisible()){
				getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
			}
		}
	}

	/**
	 * Fetches available products and stores a comma-separated code list in CacheData.cpbh; on
	 * failure nothing is cached.
	 */
	private void getAvailableProducts() {
		BaseRequest request = new BaseRequest();
		ProgressDialog dg = new ProgressDialog(this, false);
		dg.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAvailableProducts(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){

			@Override
			public String onSuccess(final String json) {
				final GetAvailableProductsResponse response =PraseUtils.parseJson(json, GetAvailableProductsResponse.class);
				if(response.isSuccess()){
					String cpbh = "";
					// A non-blank cpbh field replaces the cpjh list entirely. For example, cpjh
					// [A, B] gives "A,B", but cpbh "X" gives "0100,0200,X" whatever cpjh holds.
					if(response.getCpjh()!=null){
						cpbh = getOpenProductNumber(response.getCpjh());
					}
					if(StringUtils.isNotBlank(response.getCpbh())){
						cpbh  = "0100,0200,"+response.getCpbh();
					}
					// Written even when both sources are empty, which replaces any earlier list
					// with "".
					CacheData.cpbh=cpbh;
				}
				return null;
			}

			@Override
			public void onFailure(final HttpException error,final String msg,final ProgressDialog dg) {
			}

		});
	}
	
	/**
	 * Joins each item's cpbh with commas and no trailing separator; an empty list yields "" and a
	 * one-item list yields just that code.
	 */
	private String getOpenProductNumber(final ArrayList<OpenProductInfo> cpjh) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < cpjh.size(); i++) {
			sb.append(cpjh.get(i).getCpbh());
			if(i != cpjh.size()-1){
				sb.append(",");
			}
		}
		return sb.toString();
	}
	/**
	 * Adds the home fragment for the current login if it is not attached, otherwise refreshes the
	 * attached one. Type B2G with a login uses the B2G home and refreshRecordData; every other
	 * case uses the B2C home, clearing recommend data only for a B2CIndexBasicFragment. Hiding the
	 * other home is left to refreshShow.
	 */
	private void refreshLoginState() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if("B2G".equals(VeApplication.getAppTravelType()) && CacheLoginMemberInfo.isLogin()){
			if(!b2GIndexBasicFragment.isAdded()){
				// Any exception from the add or commit is swallowed, leaving the B2G home unadded.
				try {
					transaction.add(R.id.index_layout_fragment, b2GIndexBasicFragment);
					transaction.commitAllowingStateLoss();
				} catch (Exception e) {
				}
			}else{
				b2GIndexBasicFragment.refreshRecordData();
			}
		}else{
			if(!b2CIndexBasicFragment.isAdded()){
				transaction.add(R.id.index_layout_fragment, b2CIndexBasicFragment);
				transaction.commitAllowingStateLoss();
			}else{
				if(b2CIndexBasicFragment instanceof B2CIndexBasicFragment){
					((B2CIndexBasicFragment)b2CIndexBasicFragment).cleanRecommendData();
				}
			}
		}
	}

	private void registerLoginChangeReceiver() {
		// Registration errors are caught and printed, so initWidget carries on either way.
		try {
			// 创建IntentFilter
			IntentFilter myIntentFilter = new IntentFilter();
			// 添加其他的Action
			myIntentFilter.addAction(LOGIN_CHANGE);
			changeReceiver = new LoginChangeReceiver();
			LogUtils.e("注册LOGIN_CHANGE");
			// 注册广播
			registerReceiver(changeReceiver, myIntentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public class LoginChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			final String action = intent.getAction();
			if (LOGIN_CHANGE.equals(action)) {
				// Skipped while finishing, so no fragment transactions or requests start on a
				// closing activity.
				if(!IndexActivity.this.isFinishing()){
					refreshShow(bottomMenuFragment.getCurrentIndex());
					getAvailableProducts();
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver from initWidget; the city service started there is stopped
		// next, and the EMP_BRANKS preference is overwritten with null.
		if(changeReceiver!=null){
			unregisterReceiver(changeReceiver);
		}
		stopService(intentcityservice);
		SharedPreferencesUtils.putObject("EMP_BRANKS", null);
	}
}
