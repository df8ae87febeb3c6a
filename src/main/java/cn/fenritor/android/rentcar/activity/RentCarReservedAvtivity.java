/*
 * Tracks one car-hire order on a Baidu map from booking until it ends, updating the screen as the
 * order's status changes. initWidget reads the order id and type, registers a receiver for an
 * order-specific timing broadcast, builds the map with a hidden driver marker and a user marker
 * when a location is known, adds two hidden fragments, requests order details after 100 ms and
 * starts a five-second status poll. Details responses place the pickup marker with its timer
 * window and start the timing service. Status responses move the driver marker and drive
 * resreshView, which sets the title, fragments and hint for each status. Statuses 105 and 106 stop
 * the poll, the receiver and the service.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.rentcatcache.CacheRentCat;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.fragment.RemntCatOwnerInfomactionFrangment;
import cn.fenritor.android.rentcar.fragment.RentCarReservedProtmotFragment;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.android.rentcar.request.CARB2CgetSpecialOrderDetailRequest;
import cn.fenritor.android.rentcar.request.CarB2CGetOrderStatusRequest;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.android.rentcar.response.CarB2CGetOrderStatusResponse;
import cn.fenritor.vip.ui.wzdh.R;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_reserved)
public class RentCarReservedAvtivity extends BaseActivity {

	@ViewInject(R.id.rent_car_reserved)
	TopView topView;
	@ViewInject(R.id.act_reserved_map_layout)
	private LinearLayout map_layout;
	@ViewInject(R.id.act_reserved_driver_layout)
	private LinearLayout driver_layout;
	@ViewInject(R.id.act_reserved_promot_layout)
	private LinearLayout promot_layout;

	RentCarReservedProtmotFragment protmotFragment = new RentCarReservedProtmotFragment();// 用车提示
	RemntCatOwnerInfomactionFrangment remntCatOwnerInfomactionFrangment = new RemntCatOwnerInfomactionFrangment();// 准驾驶员/车主信息
	
	/**
	 * Request code for the cancel-reason screen; onActivityResult acts only on results that carry
	 * this code.
	 */
	private final int JUMP_CANCEL_REASON = 100;
	private String Orderid;
	/**
	 * Last order status from a successful poll; onFinish checks it for 105 to decide where Back
	 * leads.
	 */
	private String ddzt;
	/**
	 * Order type from the TYPE extra, default 1; it picks the time field sent to the timing
	 * service and the label above the timer.
	 */
	private int type;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private Receiver time_r;
	// 倒计时广播action
	private String TIME_ACTION;
	private Marker myPlaceMarker, mdriverMarker;
	/**
	 * One Intent reused for the timing service: ctTimingService adds extras and starts it, and
	 * stopTime stops it.
	 */
	private Intent services;
	private TextView time_state;
	// 时间MAKER
	private TextView time;
	private TextView time_msg;
	boolean isFirst = true;// 控制 上车点与计时 只初始化一次
	boolean is104First = true;// 控制104 订单详情 只请求一次
	boolean is107First = true;// 控制107 订单详情 只请求一次
	/**
	 * Applied in initMap after the map is built, replacing the zoom 14 set in the initial
	 * MapStatus.
	 */
	private float zoomLevel = 17;
	GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用
	@Override
	public void initWidget() {
		setSwipeBackEnable(false);
		Orderid = getIntent().getStringExtra("OrderID");
		type = getIntent().getIntExtra("TYPE", 1);// 1 实时 2 预约
		// Adding the order id makes the action unique to this order, so Receiver ignores timing
		// broadcasts for other orders.
		TIME_ACTION = "TIME_UPDATE" + Orderid;
		services = new Intent(RentCarReservedAvtivity.this,
				RentCarTimeingService.class);
		topView.setTitle(getResources().getString(R.string.yuyuezhong));
		topView.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				onFinish();
			}
		});
		// Registered here, before any details response can start the service, so broadcasts from
		// that service reach this screen.
		time_r = new Receiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(TIME_ACTION);
		registerReceiver(time_r, intentFilter);
		// initMap must run before the first details or status response: both use mBaiduMap, and
		// the status handler uses mdriverMarker, which initMap creates.
		initMap();
		// Both fragments start hidden; resreshView shows them at status 104, 107 or 105, and the
		// owner fragment gets details only while visible.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.act_reserved_driver_layout,remntCatOwnerInfomactionFrangment)
				.hide(remntCatOwnerInfomactionFrangment)
				.add(R.id.act_reserved_promot_layout, protmotFragment)
				.hide(protmotFragment).commit();
		
		// The first details request runs on the main looper about 100 ms later; it places the
		// pickup marker and starts the timing service.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				requestHttpDetails();
			}
		}, 100);
		
		// Polling starts at once and does not wait for the details request.
		initTimer();
	
	}
	CountDownTimer timer;

	private void initTimer() {

		// A length of Integer.MAX_VALUE ms (about 24.8 days) with a 5000 ms interval makes onTick
		// a repeating status poll. The poll stops at status 105 or 106 or in onDestroy.
		timer = new CountDownTimer(Integer.MAX_VALUE,5000){

			@Override
			public void onTick(long millisUntilFinished) {
				requestHttpOdeType();
			}

			@Override
			public void onFinish() {

			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// stopTime may already have run for 105, 106 or an end broadcast; its try blocks absorb
		// the exception unregisterReceiver throws for a receiver that is no longer registered.
		stopTime();
		
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		
		// Without this the poll keeps sending status requests after the activity is gone.
		if(timer != null) {
			timer.cancel();
		}
	
	}

	/**
	 * Each step has its own try, so a failure while unregistering still lets the service be
	 * stopped.
	 */
	private void stopTime() {
		try {
			if (time_r != null) {
				unregisterReceiver(time_r);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (services != null) {
				stopService(services);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void requestHttpDetails() {
		CARB2CgetSpecialOrderDetailRequest orderRequest = new CARB2CgetSpecialOrderDetailRequest();
		orderRequest.setDdbh(Orderid);
		
		new ProgressDialog(this, false, true).startNetWork(new RequestForJson(
				apptraveltype).getSpecialOrderDetail(orderRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						CARB2CgetSpecialOrderDetailResponse response = PraseUtils
								.parseJson(
										json,
										CARB2CgetSpecialOrderDetailResponse.class);
						if (response.isSuccess()) {
							if (remntCatOwnerInfomactionFrangment.isVisible()) {
								remntCatOwnerInfomactionFrangment
										.resreshViewData(response);
							}
							// isFirst is cleared only when both pickup coordinates are positive.
							// If either is zero or negative, no pickup marker is drawn and the
							// timing service is started again on the next successful details
							// response.
							if (isFirst) {
								if (0d < response.getCfwd()
										&& 0d < response.getCfjd()) {
									// GCJ-02 coordinates are converted to BD-09 for the Baidu map;
									// the code reads index 1 as latitude and index 0 as longitude
									// when it calls initBoardingLocation(lat, lng).
									Double[] loca = Coordtransform.GCJ02ToBD09(
											response.getCfjd(),
											response.getCfwd());
									if (loca != null && loca.length == 2) {

										initBoardingLocation(loca[1], loca[0]);
									}
									isFirst = false;
								}
								
								// Type 2 times against getYcsj and any other type against getXdsj.
								if(2 == type){
									ctTimingService(response.getYcsj());
								} else {
									ctTimingService(response.getXdsj());
								}
							}
						} else {
							// On failure only the server message is toasted and no state changes.
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {

					}
				});
	}

	/**
	 * 获取订单状态 刷新界面
	 */
	public void requestHttpOdeType() {
		CarB2CGetOrderStatusRequest statusRequest = new CarB2CGetOrderStatusRequest();
		statusRequest.setDdbh(Orderid);
		new ProgressDialog(this, false, true).startNetWork(new RequestForJson(
				apptraveltype).CAR_B2C_getOrderStatus(statusRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						CarB2CGetOrderStatusResponse statusResponse = PraseUtils
								.parseJson(json,
										CarB2CGetOrderStatusResponse.class);
						if (statusResponse.isSuccess()) {
							// Each successful poll caches the version; cancelOrder sends it with
							// the cancel request.
							CacheRentCat.getInstance().setVesion(statusResponse.getVersion());
							ddzt = statusResponse.getDdzt();
							resreshView(statusResponse.getDdzt());
							if (0d < statusResponse.getSjjd()
									&& 0d < statusResponse.getSjwd()) {
								// The driver marker, hidden since initMap, shows only once the
								// poll returns positive driver coordinates, and then follows each
								// new position.
								mdriverMarker.setVisible(true);
								Double[] loca = Coordtransform.GCJ02ToBD09(
										statusResponse.getSjjd(),
										statusResponse.getSjwd());
								if (loca != null && loca.length == 2) {
									mdriverMarker.setPosition(new LatLng(loca[1],
											loca[0]));
								}
							}
							// For ending statuses the receiver, service and poll all stop;
							// resreshView has already handled this status above, so at 105
							// stopTime runs twice.
							if ("105".equals(statusResponse.getDdzt()) || "106".equals(statusResponse.getDdzt())) {
								stopTime();
								timer.cancel();
							}
						} else {
							ToastUtils.Toast_default(statusResponse.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {

					}
				});
	}

	/**
	 * Runs on every poll, so the 104 and 107 flags limit their detail requests to one each. A code
	 * other than 103, 104, 105, 106 or 107 matches no branch and changes nothing.
	 */
	public void resreshView(String fig) {
		// 103 等待接驾 104 等待接驾 107 接驾成功 105 用车完成 106 已取消
		if (fig.equals("103")) {
			topView.setTitle(getResources().getString(R.string.dengdaijiejai));
		} else if (fig.equals("104")) {
			topView.setTitle("等待接驾");
			// commitAllowingStateLoss does not throw, unlike commit, when a network callback
			// arrives after the activity state is saved.
			getSupportFragmentManager().beginTransaction().show(protmotFragment)
					.commitAllowingStateLoss();
			getSupportFragmentManager().beginTransaction().show(remntCatOwnerInfomactionFrangment).commitAllowingStateLoss();
			protmotFragment
					.refreshMsg("司机将准备来接您，请耐心等待。您若在司机接单1分钟后取消，将需要支付取消费用");
			// Removes the waiting-time bubble that initTime placed on the map.
			mBaiduMap.hideInfoWindow();
			remntCatOwnerInfomactionFrangment.refreshShowOrderType(fig);
			if (is104First) {
				requestHttpDetails();
				is104First = false;
			}
		} else if (fig.equals("107")) {
			topView.setTitle("接驾成功");
			getSupportFragmentManager().beginTransaction().show(protmotFragment)
					.commitAllowingStateLoss();
			getSupportFragmentManager().beginTransaction().show(remntCatOwnerInfomactionFrangment).commitAllowingStateLoss();
			protmotFragment.refreshMsg("祝您用车愉快!");
			mBaiduMap.hideInfoWindow();
			remntCatOwnerInfomactionFrangment.refreshShowOrderType(fig);
			
			if (is107First) {
				requestHttpDetails();
				is107First = false;
			}
			
			// At 107 the user's own marker is hidden; status 105 shows it again at a fresh
			// location.
			if (myPlaceMarker != null) {
				myPlaceMarker.setVisible(false);
			}
		} else if (fig.equals("105")) {
			topView.setTitle("用车完成");
			getSupportFragmentManager().beginTransaction().show(protmotFragment)
					.commitAllowingStateLoss();
			getSupportFragmentManager().beginTransaction().show(remntCatOwnerInfomactionFrangment).commitAllowingStateLoss();
			mBaiduMap.hideInfoWindow();
			protmotFragment.refreshMsg("感谢您的本次用车!");
			remntCatOwnerInfomactionFrangment.refreshShowOrderType(fig);
			stopTime();
			// After a location request the user's marker moves to the current coordinates; the ok
			// flag is not checked.
			VeApplication.doLocation(new ResultImpl() {
				@Override
				public void onResult(boolean ok) {
					if (myPlaceMarker != null) {
						myPlaceMarker.setPosition(new LatLng(VeApplication.mlatitude,VeApplication.mlontitude));
						myPlaceMarker.setVisible(true);
					}
				}
			});
		 
			// Unlike 104 and 107, status 105 requests details each time it is handled; the poll is
			// cancelled later in the same status callback.
			requestHttpDetails();
		} else if (fig.equals("106")) {
			// Status 106 shows a one-button notice; confirming opens the order detail page and
			// closes this screen.
			HotelLogic.callSimplePormoDialog(RentCarReservedAvtivity.this, "提示",
					"您的订单已取消!", "", "确定", new HotelInter.SimpleDialogCallBack() {

						@Override
						public void execut(CustomDialog dialog) {
							Intent intent = new Intent(
									RentCarReservedAvtivity.this,
									RentCarOrderDetailActivity.class);
							intent.putExtra("OrderId", Orderid);
							startActivity(intent);
							finish();
						}
					});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes every key; only Back acts, and it goes through onFinish instead
		// of the default finish.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			onFinish();
			break;

		default:
			break;
		}
		return true;
	}

	private void onFinish() {
		// A completed trip (last polled status 105) opens the search screen instead of just
		// closing.
		if("105".equals(ddzt)){
			startActivity(new Intent(RentCarReservedAvtivity.this,
					RentCarSpecialCarSearchActivity.class));
			VeApplication.clean_acitivitys(RentCarSpecialCarSearchActivity.class);
			finish();
		} else {
			finish();
		}
	}

	public void cancelRentOrder(View v) {
		cancelOrder();
	}

	/**
	 * 查看订单
	 */
	public void LookOrder(View v) {
		Intent intent = new Intent(RentCarReservedAvtivity.this,
				RentCarOrderDetailActivity.class);
		intent.putExtra("OrderId", Orderid);
		startActivity(intent);
		VeApplication.clean_acitivitys(RentCarOrderDetailActivity.class);
		finish();
	}

	/**
	 * 取消订单
	 * 
	 */
	public void cancelOrder() {
		// The confirm callback sends a cancel request with force "false" and the version from the
		// latest status poll; this activity finishes right after it opens the reason screen.
		HotelLogic.callSimplePormoDialog(this, "提示", "您确定要取消这次叫车吗？", "再等一会",
				"不等了", new HotelInter.SimpleDialogCallBack() {
					@Override
					public void execut(CustomDialog dialog) {
						Intent intent = new Intent(RentCarReservedAvtivity.this,
								RentCarSelectReasonActivity.class);

						CARB2CCancelSpecialOrderRequest cancelOrderRequest = new CARB2CCancelSpecialOrderRequest();
						cancelOrderRequest.setDdbh(Orderid);
						cancelOrderRequest.setForce("false");
						cancelOrderRequest.setVersion(CacheRentCat.getInstance().getVesion());
						intent.putExtra("CARB2CCancelSpecialOrderRequest",
								cancelOrderRequest);
						intent.putExtra("TYPE", 1);
						startActivityForResult(intent, JUMP_CANCEL_REASON);
						finish();
					}
				});

	}

	/**
	 * Starting a service that is already running delivers these extras to it again; the action
	 * tells it which broadcast to send.
	 */
	private void ctTimingService(String ycsj) {
		services.putExtra("BORAD_ACTION", TIME_ACTION);
		services.putExtra("ORDER_TYPE", type);
		services.putExtra("ORDER_TIME", ycsj);
		startService(services);
		LogUtils.e("", "活动TimeingServiceService 启动");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A true CANCEL_RESULT from the reason screen closes this screen; a missing extra counts
		// as false.
		if (data != null && requestCode == JUMP_CANCEL_REASON) {
			boolean cancelRsult = data.getBooleanExtra("CANCEL_RESULT", false);

			if (cancelRsult)
				finish();
		}
	}

	private void initMap() {
		// The Baidu SDK is initialized with the application context before the MapView is created.
		SDKInitializer.initialize(VeApplication.getAppContext());
		mSearch = GeoCoder.newInstance(); 
		MapStatus mapStatus;
		// A zero latitude or longitude means no known location, so the map starts on a fixed
		// default point instead.
		if (0 != VeApplication.mlatitude && 0 != VeApplication.mlontitude) {
			mapStatus = new MapStatus.Builder()
					.target(new LatLng(VeApplication.mlatitude,VeApplication.mlontitude)).zoom(14).build();
		} else {
			mapStatus = new MapStatus.Builder()
					.target(new LatLng(39.904965, 116.327764)).zoom(14).build();
		}
		BaiduMapOptions mapOptions = new BaiduMapOptions();
		mapOptions.zoomControlsEnabled(false).mapStatus(mapStatus);
		mMapView = new MapView(this, mapOptions);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mMapView.setLayoutParams(params);
		map_layout.addView(mMapView);

		if (mMapView != null) {
			mBaiduMap = mMapView.getMap();
			MapStatusUpdate msu; 
			msu = MapStatusUpdateFactory.zoomTo(zoomLevel); 
			mBaiduMap.setMapStatus(msu);
			mBaiduMap.setMyLocationEnabled(true);
			UiSettings mUiSettings = mBaiduMap.getUiSettings();
			mUiSettings.setCompassEnabled(true);
			// The finally block adds the driver marker, schedules the camera move and adds the
			// user's marker even if the location client fails to start; all three read the
			// VeApplication coordinates as they are at that moment.
			try {
				VeApplication.mLocationClient.start();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {

				// 初始化司机位置
				initDriverLocation(VeApplication.mlatitude, VeApplication.mlontitude);
				timer(VeApplication.mlontitude, VeApplication.mlatitude);
				navigateTo();
			}

		}
	}

	private void timer(final double lon, final double lat) {
		// postAtTime takes an absolute uptimeMillis instant, and 1000 ms of uptime has already
		// passed on a running device, so this runs as soon as the main looper reaches it; the
		// camera moves only if both coordinates are positive.
		new Handler().postAtTime(new Runnable() {
			@Override
			public void run() {
				if (0 < lon && 0 < lat) {
					LatLng ll = new LatLng(lat, lon);
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
					mBaiduMap.animateMapStatus(u);
				}
			}
		}, 1000);
	}

	/**
	 * 当前定位点
	 */
	private void navigateTo() {
		// The user's marker is added only for a known location, so myPlaceMarker can stay null;
		// callers check it before use.
		if (0 != VeApplication.mlatitude && 0 != VeApplication.mlontitude) {
			View view = View.inflate(RentCarReservedAvtivity.this,
					R.layout.rent_car_map_my_place, null);
			BitmapDescriptor bitmaps = BitmapDescriptorFactory
					.fromView(view);
			LatLng llNew = new LatLng(VeApplication.mlatitude, VeApplication.mlontitude);
			OverlayOptions overlayOptions = new MarkerOptions().position(llNew)
					.icon(bitmaps).zIndex(10);
			myPlaceMarker = (Marker) (mBaiduMap.addOverlay(overlayOptions));
		}
	}

	/**
	 * 计时
	 * 
	 * @param lat
	 * @param lng
	 */
	private void initTime(double lat, double lng) {
		LatLng llNew = new LatLng(lat, lng);
		View windowView = View.inflate(this,
				R.layout.fragment_reserved_trimer, null);
		time = (TextView) windowView
				.findViewById(R.id.reserved_fragment_time);
		time_state = (TextView) windowView
				.findViewById(R.id.reserved_fragment_state);
		// Type 1 labels the counter as time waited and type 2 as a countdown; other types keep the
		// layout's label.
		if (1 == type) {
			SetViewUtils.setView(time_state, "已等待");
		} else if (2 == type) {
			SetViewUtils.setView(time_state, "倒计时");
		}
		time_msg = (TextView) windowView
				.findViewById(R.id.reserved_fragment_msg);
		// The negative y offset of dp_100 lifts the window above the pickup point; Receiver writes
		// into the time view inside it.
		InfoWindow mInfoWindow = new InfoWindow(windowView, llNew,
				-((int) getResources().getDimension(R.dimen.dp_100)));
		mBaiduMap.showInfoWindow(mInfoWindow);
	}

	/**
	 * 起始地点位置
	 * 
	 * @param lat
	 * @param lng
	 */
	private void initBoardingLocation(double lat, double lng) {
		View view = View.inflate(RentCarReservedAvtivity.this,
				R.layout.rent_car_map_loca, null);
		BitmapDescriptor bitmaps = BitmapDescriptorFactory
				.fromView(view);
		LatLng llNew = new LatLng(lat, lng);
		OverlayOptions overlayOptions = new MarkerOptions().position(llNew)
				.icon(bitmaps).zIndex(10);
		// The pickup marker is not kept in a field, so it stays on the map for as long as this
		// screen is open.
		mBaiduMap.addOverlay(overlayOptions);
		initTime(lat, lng);
	}

	/**
	 * 司机位置
	 * 
	 * @param lat
	 * @param lng
	 */
	private void initDriverLocation(double lat, double lng) {
		View view = View.inflate(RentCarReservedAvtivity.this,
				R.layout.rent_car_map_driver_place, null);
		BitmapDescriptor bitmaps = BitmapDescriptorFactory
				.fromView(view);
		LatLng llNew = new LatLng(lat, lng);
		// Starts at the user's location and hidden; zIndex 12 draws it above the pickup and user
		// markers at 10.
		OverlayOptions overlayOptions = new MarkerOptions().position(llNew)
				.icon(bitmaps).zIndex(12);
		mdriverMarker = (Marker) (mBaiduMap.addOverlay(overlayOptions));
		mdriverMarker.setVisible(false);
	}

	@Override
	protected void onPause() {
		// Passing pause and resume to MapView keeps its rendering in step with the activity.
		if (mMapView != null) {
			mMapView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mMapView != null) {
			mMapView.onResume();
		}
		super.onResume();
	}
	/**
	 * Handles the timing service's broadcasts for this order. data holds the text for the timer
	 * window, and end set to true stops timing and opens the order detail page without finishing
	 * this screen.
	 */
	private class Receiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (TIME_ACTION.equals(intent.getAction())) {
				String data = intent.getStringExtra("data");
				LogUtils.e("活动广播接收的数据" + data);
				SetViewUtils.setView(time, data);
				boolean end = intent.getBooleanExtra("end", false);
				if (end) {
					stopTime();
					startActivity(new Intent(RentCarReservedAvtivity.this,
							RentCarOrderDetailActivity.class).putExtra(
							"OrderId", Orderid));
				}
			}
		}

	}
}
