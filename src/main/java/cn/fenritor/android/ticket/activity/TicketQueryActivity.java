/*
 * Builds the ticket search home screen around one current city. initWidget first settles that city
 * from TicketDataCache or the saved hotel city history. It then places four fragments into their
 * containers, shows the city in the title and asks the server for the city nearest the stored
 * coordinates. A located city that differs from the current one triggers a confirm dialog.
 * Confirming it, or picking a city in CityListActivity (result code 100), goes through
 * refreshView, which stores the city in the field and the shared cache and makes the search, menu
 * and hot-recommend fragments reload. The right title button opens a popup menu for favorites, a
 * support call and the order list.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentMyFavorateActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.fragment.SearchControlFragment;
import cn.fenritor.android.ticket.fragment.TicketHotRecommendFragment;
import cn.fenritor.android.ticket.fragment.TicketMenuFragment;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 门票查询
 */
@ContentView(R.layout.act_ticket_query)
public class TicketQueryActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Containers injected from the layout by xUtils; initBindFragment places one fragment into
	 * each.
	 */
	@ViewInject(R.id.ll_query_control)	LinearLayout  ll_query_control;					// 搜索控件 容器
	@ViewInject(R.id.ll_adv)			LinearLayout  ll_adv;							// 广告     容器
	@ViewInject(R.id.ll_theme)			LinearLayout  ll_theme;							// 主题     容器
	@ViewInject(R.id.ll_hot)			LinearLayout  ll_hot;							// 热销     容器
	@ViewInject(R.id.topview_ticket_query)	TopView		topview_ticket_query;
	
	/**
	 * Created on the first showPopwindow call and kept for later calls; dismissPopWindows reads
	 * it.
	 */
	PopupWindow		  	popupWindow;

	/**
	 * Kept equal to TicketDataCache's currentCity by initCurrentCity and refreshView, so other
	 * screens see the same city.
	 */
	public CityContent currentCity;								            			// 当前城市
	private SearchControlFragment searchControlFragment;
	private AdvFragment advFragment;
	private TicketMenuFragment  ticketMenuFragment;
	private TicketHotRecommendFragment ticketHotRecommendFragment;
	/**
	 * Makes initData run only on the first onResume, not on every return to this screen.
	 */
	boolean isFirst = true;

	
	@Override
	public void initWidget() {
		// The order matters: refreshTitle reads currentCity, and getNearPlace compares the located
		// city code against it, so the city must be settled first.
		initCurrentCity();
		initBindFragment();
		refreshTitle();
		getNearPlace();
		// Tapping the title opens the city list in mode 8 with the cached city; onActivityResult
		// handles the reply by result code 100, not by request code 102.
		topview_ticket_query.setDoTitleButton(new TopView.Dobutton() {
			@Override
			public void execute() {
				Intent in=new Intent(TicketQueryActivity.this, CityListActivity.class);  
				   Bundle bundle = new Bundle();
				   bundle.putInt("MODEL", 8);
				   bundle.putSerializable("CURRENT_CITY", TicketDataCache.getInstance().currentCity);
				   in.putExtras(bundle);
				   startActivityForResult(in, 102);
			}
		});
		topview_ticket_query.setRightButtonBg(R.mipmap.more);
		topview_ticket_query.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				showPopwindow();
			}
		});
	}

	private void initBindFragment() {
		// All four fragments go into one transaction, committed once at the end.
		FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
		// 搜索控件
		searchControlFragment=new SearchControlFragment(TicketSearchActivity.class,1);
		// A freshly constructed fragment is not yet added, so this branch runs, clearing leftover
		// child views before replace.
		if (!searchControlFragment.isAdded()) {
			if(ll_query_control.getChildCount()>0){
				ll_query_control.removeAllViews();
			}
			fragmentTransaction.replace(R.id.ll_query_control, searchControlFragment);
		}
		// Image addresses handed, with the value 1, to the advertising fragment for display.
		ArrayList<String> strings = new ArrayList<String>();
		strings.add("http://cyjctrip.qiniudn.com/156508/1408424997030p18vmans4i1rov1j78caktbkbiu2.jpg");
		strings.add("http://hd.shm.com.cn/upload/hd/103/20119172041531.jpg");
		strings.add("http://i2.f.itc.cn/upload/chengde/38085/a_380845121.jpg");
		strings.add("http://img5.iqilu.com/c/u/2013/0711/1373518891425.jpg");
		advFragment = new AdvFragment(1,strings);
		if(!advFragment.isAdded()){
			if(ll_adv.getChildCount() > 0){
				ll_adv.removeAllViews();
			}
			fragmentTransaction.replace(R.id.ll_adv, advFragment);
		}
		ticketMenuFragment = new TicketMenuFragment();
		if(!ticketMenuFragment.isAdded()){
			if(ll_theme.getChildCount() > 0){
				ll_theme.removeAllViews();
			}
			fragmentTransaction.replace(R.id.ll_theme, ticketMenuFragment);
		}
		ticketHotRecommendFragment=new TicketHotRecommendFragment();
		if (!ticketHotRecommendFragment.isAdded()) {
			if (ll_hot.getChildCount()>0) {
				ll_hot.removeAllViews();
			}
			fragmentTransaction.replace(R.id.ll_hot, ticketHotRecommendFragment);
		}
		// The commit runs asynchronously, so the fragments attach after initWidget returns;
		// refreshView calls their methods only later, from user actions.
		fragmentTransaction.commit();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirst){
			isFirst = false;
			initData();
		}
	}

	private void initData() {
	}

	/**
	 * 初始化当前城市
	 */
	private void initCurrentCity(){
		currentCity=TicketDataCache.getInstance().currentCity;
		// Falls back only when there is no cached city or both its code and name are blank.
		if (currentCity==null || (StringUtils.isBlank(currentCity.getCityCode()) && StringUtils.isBlank(currentCity.getCityName()) )) {
			currentCity=new CityContent();
			String checkCityName=SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
			String checkCityCode=SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
			// History is used only when both name and code are present; otherwise an empty
			// CityContent is cached, so later null checks on currentCity pass.
			if(StringUtils.isNotBlank(checkCityName) && StringUtils.isNotBlank(checkCityCode)){
				currentCity.setCityCode(checkCityCode);
				currentCity.setCityName(checkCityName);
			}
			TicketDataCache.getInstance().currentCity=currentCity;
			
		}
	}
	
	/**
	 * 获取当前定位城市
	 */
	private void getNearPlace() {
		// One dialog serves both the success prompt and the failure prompt.
		final CustomDialog dialog=new CustomDialog(this);
		final CityContent nearPlaceCity=new CityContent();
		GetNearPlaceRequest request=new GetNearPlaceRequest();
		// Longitude goes to Jd and latitude to Wd as strings, with business type "1".
		request.setJd(String.valueOf(VeApplication.mlontitude));
		request.setWd(String.valueOf(VeApplication.mlatitude));
		request.setYwlx("1");
		HotelLogic.getNearPlace(this, request, new HotelInter.LocationCallBack() {
			
			@Override
			public void loading() {
			}
			
			@Override
			public void requestSuccess(BaseResponse o) {
				if (o instanceof GetNearPlaceResponse) {
					GetNearPlaceResponse response=(GetNearPlaceResponse) o;
					// Only the first entry of Dzjh is used, and its csbh becomes both the city id
					// and the city code.
					List<Dzdx> dzdxList = response.getDzjh();
					if (dzdxList != null && !dzdxList.isEmpty()) {
						Dzdx item = dzdxList.get(0);
						if (item!=null) {
							nearPlaceCity.setCityName(item.getCsmc());
							nearPlaceCity.setCityId(item.getCsbh());
							nearPlaceCity.setCityCode(item.getCsbh());
							// The prompt shows only when codes differ. For example, a fallback
							// city with a blank code against a located code prompts. Equal codes,
							// including both null under StringUtils.equals, change nothing.
							if (currentCity!=null && !StringUtils.equals(currentCity.getCityCode(), item.getCsbh())) {
								dialog.setMessage("系统检查到您的当前定位城市为"+item.getCsmc()+",是否确认切换");
								dialog.showDialog();
								dialog.setRightButton(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The located city is applied only on confirmation;
										// cancelling keeps the current city.
										refreshView(nearPlaceCity);
										dialog.dismiss();
									}
								});
								
								dialog.setLeftButton(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
							}
						}
					}
				}
				
			}
			
			@Override
			public void requestFail() {
				// On a failed lookup the user can open the same city list as the title button,
				// with request code 102.
				dialog.setMessage("定位当前城市失败，是否手工选择城市");
				dialog.showDialog();
				dialog.setRightButton(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Intent in=new Intent(TicketQueryActivity.this, CityListActivity.class);  
						   Bundle bundle = new Bundle();
						   bundle.putInt("MODEL", 8);
						   bundle.putSerializable("CURRENT_CITY", TicketDataCache.getInstance().currentCity);
						   in.putExtras(bundle);
						   startActivityForResult(in, 102);
					}
				});
				
				dialog.setLeftButton(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		});
	}
	
	/**
	 * 刷新界面
	 * @param cityContent   城市Content
	 */
	private void refreshView(CityContent cityContent) {
		// Updates the field and the shared cache before refreshing, so the title and the fragments
		// read the new city.
		this.currentCity=cityContent;
		TicketDataCache.getInstance().currentCity=cityContent;
		refreshTitle();
		// The search fragment gets only the city name; the menu and hot-recommend fragments reload
		// through their own requests.
		searchControlFragment.refreshView(currentCity.getCityName());
		ticketMenuFragment.requestData();
		ticketHotRecommendFragment.HotScenicRequest();
		initData();
	}
	
	/**
	 * 刷新title
	 */
	private void refreshTitle() {
		// The title text changes only for a non-null city; the title image is shown either way.
		if (currentCity!=null) {
			topview_ticket_query.setTitle(currentCity.getCityName());
		}
		topview_ticket_query.setTitleImageVisible(true);
	}
	
	/**
	 * 显示popwindow
	 */
	private void showPopwindow() {
		View popwindowview = View.inflate(this, R.layout.ticket_query_show_popwindow_layout, null);
		if (popupWindow == null) {
			// A focusable popup of 120 by 140 dp converted to pixels for this screen.
			popupWindow = new PopupWindow(popwindowview,ScreenUtils.dip2px(this,120),ScreenUtils.dip2px(this,140),true);
		}
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popwindow));
		// The x offset, title-bar width minus popup width, lines the popup's right edge up with
		// the bar's right edge. For example, a 1080 px bar and a 360 px popup give an offset of
		// 720.
		popupWindow.showAsDropDown(topview_ticket_query,topview_ticket_query.getWidth()-popupWindow.getWidth(),0);
		LinearLayout my_favorate = (LinearLayout) popwindowview.findViewById(R.id.ticket_query_show_popwindow_myfavorate_layout);
		LinearLayout ask_phone   = (LinearLayout) popwindowview.findViewById(R.id.ticket_query_show_popwindow_askphone_layout);
		LinearLayout degree		 = (LinearLayout) popwindowview.findViewById(R.id.ticket_query_show_popwindow_degree_layout);
		// The activity handles all three item clicks in onClick, switching on the view id.
		my_favorate.setOnClickListener(this);
		ask_phone.setOnClickListener(this);
		degree.setOnClickListener(this);
		
	}
	
	/**
	 * 取消popwindow
	 */
	private void dismissPopWindows(){
		// Called only from popup item clicks, which exist only after showPopwindow has created the
		// popup.
		if(popupWindow.isShowing()){
			popupWindow.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
//			我的收藏
		case R.id.ticket_query_show_popwindow_myfavorate_layout :
			dismissPopWindows();
			
			// Logged-in members open favorites filtered by product type 0800, the type the scenery
			// detail screen uses when collecting. Others go to WXEntryActivity with type 1 and the
			// destination class in clzz.
			if(CacheLoginMemberInfo.getLogin_status()==CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN){
				 startActivity(new Intent(this, MemberCentMyFavorateActivity.class).putExtra("CPLX", "0800"));
			}else{
				Intent in=new Intent(this, WXEntryActivity.class);    
				in.putExtra("type", 1); 
				in.putExtra("clzz", MemberCentMyFavorateActivity.class);
				startActivity(in);
			}
			break;
			
			
//			售后电话
		case R.id.ticket_query_show_popwindow_askphone_layout :
			dismissPopWindows();
			// The support number is read from preferences under PropertiesUtil.PHONE and passed to
			// AppInfoUtils.call.
			String phone = SharedPreferencesUtils.get(PropertiesUtil.PHONE);
			AppInfoUtils.call(phone, this);
			break;
			
//			我的订单
		case R.id.ticket_query_show_popwindow_degree_layout :
			dismissPopWindows();
			// The same login gate as favorites, with the order list as the destination.
			if(CacheLoginMemberInfo.getLogin_status()==CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN){
				startActivity(new Intent(this, TicketOrderListActivity.class));
			}else{
				 Intent intent=new Intent(this, WXEntryActivity.class);
			     intent.putExtra("type", 1);
			     intent.putExtra("clzz", TicketOrderListActivity.class);
			     startActivity(intent);
			}
			
			break;
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on the result code: 100 carries the chosen city as the serializable extra
		// cityContent.
		switch (resultCode) {
		case 100:
			if (data!=null) {
				currentCity = (CityContent) data.getSerializableExtra("cityContent");
				// Only a city with a non-null name goes through refreshView.
				if (currentCity!=null && currentCity.getCityName()!=null) {
					refreshView(currentCity);
				}
			}
			break;
		}
	}
	
	
}
