/*
 * Shows live status for one flight, chosen by the flight number and date in the launching Intent,
 * and lets the user follow or unfollow that flight. initWidget reads the Intent into
 * scheduleRequest, sets up the title bar and error layout, then sends the schedule query. A
 * successful reply fills one row per flight leg with airline, airports, status, times and per-city
 * weather, and hands the whole response to an order-car fragment. The submit button's action
 * depends on type: 1 unfollows after a confirm dialog, any other value follows using a phone
 * number. Either success sends doConcerdAgainRequestBroadcast and closes the screen.
 */
package cn.fenritor.android.flightdynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BaiduWeatherResponse;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.flightdynamic.entity.FlightDatas;
import cn.fenritor.android.flightdynamic.fragment.FlightDynamicOrderCarFragment;
import cn.fenritor.android.flightdynamic.logic.FlightDynamicsUtils;
import cn.fenritor.android.flightdynamic.request.CancelB2GFlightSchedule;
import cn.fenritor.android.flightdynamic.request.CustomB2GFlightSchedule;
import cn.fenritor.android.flightdynamic.request.GetB2GFlightScheduleRequest;
import cn.fenritor.android.flightdynamic.response.GetB2GFlightScheduleResponse;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.baidu.BaiduWeatherUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 航班动态详情
 */
@ContentView(R.layout.act_flight_dynamic_info)
public class FlightDynamicDetailInfoActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.flighdynamiInfo_topview)
	TopView info_topview;
	@ViewInject(R.id.dynamic_info_contenterror_layout)
    ContentErrorLayout contenterror_layout;
	@ViewInject(R.id.dynamic_info_successview)
	LinearLayout successview;
	@ViewInject(R.id.sub_info)
	SubmitButton sub_info;
	@ViewInject(R.id.ll_flight_dynamic)
	LinearLayout ll_flight_dynamic;
	
	/**
	 * Set only when type is 1; the unfollow request reads its flight number and date.
	 */
	private FlightDatas flightfollow;
	/**
	 * First leg of the last successful schedule reply; the follow request is built from it, so
	 * following sends nothing until such a reply has arrived.
	 */
	private FlightData responseflightData; 
	/**
	 * Set only when type is not 1; used just to seed scheduleRequest.
	 */
	private FlightData flightData; 
	/**
	 * Filled once in initJumpData and reused unchanged by every retry of the schedule query.
	 */
	private GetB2GFlightScheduleRequest scheduleRequest=new GetB2GFlightScheduleRequest();
	/**
	 * 1 means the flight is already followed; any other value, including the default 0 when the
	 * extra is absent, means follow mode.
	 */
	private int type;
	/**
	 * Kept as a field so initBindFragment can pass the same reply to the fragment.
	 */
	GetB2GFlightScheduleResponse response;
	
	/**
	 * Action of the broadcast sent after a follow or unfollow succeeds, so any receiver registered
	 * for it can reload.
	 */
	public static  final String doConcerdAgainRequestBroadcast ="android.intent.action.doConcerdAgainRequest";
	@Override
	public void initWidget() {
		// Order matters: scheduleRequest must be filled and the error layout initialised before
		// the query runs, because the query reads the one and drives the other.
		initJumpData();
		initView();
		doFlightDynamicDetailInfoRequest();
	}
	private void initJumpData() {
		type =getIntent().getIntExtra("type", 0);
		// type 1: opened from the followed-flights list
		if(type==1){
			sub_info.setText("取消关注");
			flightfollow =(FlightDatas)getIntent().getSerializableExtra("flightfollow");
			if(flightfollow!=null){
				scheduleRequest.setHbh(flightfollow.getHbh());
				scheduleRequest.setQfrq(flightfollow.getQfrq());
				// Departure and arrival cities are left blank, so the query is keyed only by
				// flight number and date.
				scheduleRequest.setCfcs("");
				scheduleRequest.setDdcs("");
			}
		}else{
			sub_info.setText("关注该航班");
			flightData =(FlightData)getIntent().getSerializableExtra("flightData");
			if(flightData!=null){
				scheduleRequest.setHbh(flightData.getHbh());
				// In follow mode the date comes from getHbrq, while the followed-flight path reads
				// getQfrq.
				scheduleRequest.setQfrq(flightData.getHbrq());
				scheduleRequest.setCfcs("");
				scheduleRequest.setDdcs("");
			}
		}
		
		// One listener for the button; onClick dispatches by view id.
		sub_info.setOnClickListener(this);
	}
	private void initView() {
		
		info_topview.setTitle("航班动态详情");
		info_topview.setRightButtonBg(R.mipmap.travel_share);
		info_topview.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				SharedUtils.showOnekeyshare(null, false, FlightDynamicDetailInfoActivity.this, Environment.getExternalStorageDirectory().toString()+"/VETRIP/2");
			}
		});
		
		 // Binds the success view so the error layout can swap between it and the failure state.
		 contenterror_layout.init(successview,1);
		contenterror_layout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				// Retry re-sends the same scheduleRequest.
				doFlightDynamicDetailInfoRequest();
			}
		});
		contenterror_layout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sub_info:
			// Unfollow always goes through a confirm dialog. Follow needs member login; otherwise
			// the login screen opens with type 0 and nothing is followed in this tap, so the user
			// must tap again after logging in.
			if(type==1){
				cancleConcerdFlight();
			}else{
				if(CacheLoginMemberInfo.getLogin_status()==CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN){
					concerdFlight();
				}else{
					startActivity(new Intent(this, WXEntryActivity.class).putExtra("type",0));
				}
			}
			break;
		default:
			break;
		}
	}
	private void cancleConcerdFlight() {
		// Confirm dialog; only the right button sends the unfollow request.
		final CustomDialog cancledialog=new CustomDialog(this);
		cancledialog.setTitle("提示");
		cancledialog.setMessage("确认取消关注改航班？");
		cancledialog.setLeftButton("取消", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancledialog.dismiss();
			}
		});
		cancledialog.setRightButton("确定", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancledialog.dismiss();
				// Dismissed before the request starts so the progress dialog is not stacked under
				// it.
				doCancleConcerFlightReqest();
			}
		});
		cancledialog.show();
	}
	

	/**
	 *航班动态详情查询
	 */
	private void doFlightDynamicDetailInfoRequest() {
		// Shows the success view first, so a retry after a failure hides the error state while
		// loading.
		contenterror_layout.setSuccessViewShow();
		
		new ProgressDialog(this,true,true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).Dynamic_B2C_getFlightList(scheduleRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						response =PraseUtils.parseJson(json, GetB2GFlightScheduleResponse.class);
						// A non-empty leg list shows the button here, but
						// initFlightDynamicsInfoShow sets visibility again afterwards, so its
						// check decides the final state.
						if (response.isSuccess()) {
							if(response.getHbjh()!=null&&!response.getHbjh().isEmpty()){
								sub_info.setVisibility(View.VISIBLE);
							}
							initFlightDynamicsInfoShow(response);
							// Rebuilt on every successful load so the fragment always sees the
							// latest reply.
							initBindFragment();
						}else{
							// With no usable data the button is hidden, so neither follow nor
							// unfollow can be started.
							sub_info.setVisibility(View.GONE);
							contenterror_layout.setFailViewShow(response.getRtp());
						}
						return null;
					}
					
					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog currentpd) {
						contenterror_layout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
						sub_info.setVisibility(View.GONE);
					}
				});
		
	}

	/**
	 * Recreated by each initBindFragment call.
	 */
	FlightDynamicOrderCarFragment orderCarFragment;
	private void initBindFragment() {
		 orderCarFragment = new FlightDynamicOrderCarFragment();
	       Bundle bundle = new Bundle();
            // The fragment reads the reply under this key.
            bundle.putSerializable("GetB2GFlightScheduleResponse", response);
            orderCarFragment.setArguments(bundle);
           // replace rather than add, so repeated loads leave one fragment in the container.
           getSupportFragmentManager().beginTransaction().replace(R.id.flighdynamiInfo_order_car_layout, orderCarFragment).commit();
	}
	
	private void initFlightDynamicsInfoShow(GetB2GFlightScheduleResponse response) {
		if(response!=null){
			if(response.isSuccess()){
				final List<FlightData> fdts =response.getHbjh();
				if(fdts!=null&&!fdts.isEmpty()){
					responseflightData =fdts.get(0);
					if(responseflightData!=null){
						// Title is the departure and arrival city names, looked up by airport code
						// in the city cache and joined by "-".
						info_topview.setTitle(CacheFlightCityCompose.getInstance().getFlightCity(responseflightData.getCfjc()).getCityName()+"-"+CacheFlightCityCompose.getInstance().getFlightCity(responseflightData.getDdjc()).getCityName());
					}
					// Cleared first so a retry does not append a second set of rows.
					ll_flight_dynamic.removeAllViews();
					for (int i = 0; i < fdts.size(); i++) {
						View view =LayoutInflater.from(this).inflate(R.layout.item_flight_dynamicinfo, null);
						ImageView iv_icon_info=(ImageView) view.findViewById(R.id.iv_icon_info);
						TextView tv_airline_company_info=(TextView) view.findViewById(R.id.tv_airline_company_info);
						TextView tv_flight_number_info=(TextView) view.findViewById(R.id.tv_flight_number_info);
						TextView tv_data_info=(TextView) view.findViewById(R.id.tv_data_info);
						TextView to_airport_info =(TextView)view.findViewById(R.id.to_airport_info);
						TextView fo_airport_info =(TextView)view.findViewById(R.id.fo_airport_info);
						TextView punctuality_rate_info =(TextView)view.findViewById(R.id.punctuality_rate_info);
						TextView flight_status_info =(TextView)view.findViewById(R.id.flight_status_info);
						TextView actual_time_info =(TextView)view.findViewById(R.id.actual_time_info);
						TextView estimate_time_info =(TextView)view.findViewById(R.id.estimate_time_info);
						TextView plan_time_info =(TextView)view.findViewById(R.id.plan_time_info);
						TextView time_arrive_info =(TextView)view.findViewById(R.id.time_arrive_info);
						TextView to_weather_info =(TextView)view.findViewById(R.id.to_weather_info);
						TextView of_weather_info =(TextView)view.findViewById(R.id.of_weather_info);
						ImageView tocityimage =(ImageView)view.findViewById(R.id.tocityimage);
						ImageView focityimage =(ImageView)view.findViewById(R.id.focityimage);
						TextView to_city = (TextView)view.findViewById(R.id.to_city);
						TextView fo_city = (TextView)view.findViewById(R.id.fo_city);
						
						// The first two characters of the flight number are the airline code, e.g.
						// "AB1234" gives "AB", icon name "air_line_ab" and the airline name
						// lookup; the flight number must have at least two characters.
						String airlineCode =fdts.get(i).getHbh().substring(0, 2);
						SetViewUtils.set_img_icon(this, iv_icon_info, "air_line_"+airlineCode.toLowerCase());
						SetViewUtils.setView(tv_airline_company_info,CacheFlightCityCompose.getInstance().getAirComp(airlineCode));
						SetViewUtils.setView(tv_flight_number_info, fdts.get(i).getHbh());
						SetViewUtils.setView(tv_data_info, VeDate.getHotelDate(fdts.get(i).getHbrq(), false));
						// The terminal is appended to the airport name only when it is not blank.
						if(StringUtils.isNotBlank(fdts.get(i).getCfhzl())){
							SetViewUtils.setView(to_airport_info,fdts.get(i).getCfzw()+fdts.get(i).getCfhzl());
						}else{
							SetViewUtils.setView(to_airport_info,fdts.get(i).getCfzw());
						}
						
						if(StringUtils.isNotBlank(fdts.get(i).getDdhzl())){
							SetViewUtils.setView(fo_airport_info,fdts.get(i).getDdzw()+fdts.get(i).getDdhzl());
						}else{
							SetViewUtils.setView(fo_airport_info,fdts.get(i).getDdzw());
						}
						
						// Empty ywzt shows normal, "0" on time, "1" delayed; hbzt "4" (cancelled)
						// is checked only when ywzt holds some other value, and if none match the
						// text keeps the layout default.
						if(StringUtils.isEmpty(fdts.get(i).getYwzt())){
							punctuality_rate_info.setText("(正常)");
						}else if("0".equals(fdts.get(i).getYwzt())){
							punctuality_rate_info.setText("(准点)");
						}else if("1".equals(fdts.get(i).getYwzt())){
							punctuality_rate_info.setText("(延误)");
						}else if("4".equals(fdts.get(i).getHbzt())){
							punctuality_rate_info.setText("(取消)");
						}
						flight_status_info.setText(FlightDynamicsUtils.FlightStatus(fdts.get(i).getHbzt()));
						// Each time shows "--:--" when the field is null or empty.
						actual_time_info.setText(StringUtils.isEmpty(fdts.get(i).getJhcf())?"--:--":fdts.get(i).getJhcf());
						estimate_time_info.setText(StringUtils.isEmpty(fdts.get(i).getJhdd())?"--:--":fdts.get(i).getJhdd());
						plan_time_info.setText(StringUtils.isEmpty(fdts.get(i).getSjcf())?"--:--":fdts.get(i).getSjcf());
						time_arrive_info.setText(StringUtils.isEmpty(fdts.get(i).getSjdd())?"--:--":fdts.get(i).getSjdd());
						SetViewUtils.setView(to_city, CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(i).getCfjc()).getCityName());
						SetViewUtils.setView(fo_city, CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(i).getDdjc()).getCityName());
						SetViewUtils.setView(fo_city, CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(i).getDdjc()).getCityName());
						// Starts two asynchronous weather lookups per row; each callback writes
						// into this row's own views, captured as finals.
						foWeather(CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(i).getDdjc()).getCityName(),of_weather_info,focityimage,CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(i).getDdjc()).getCityName());
						toWeather(CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(i).getCfjc()).getCityName(),to_weather_info,tocityimage,CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(i).getCfjc()).getCityName());
				
						ll_flight_dynamic.addView(view);
					}
					// Final button visibility is decided from all legs together by
					// FlightDynamicsUtils.
					if(FlightDynamicsUtils.booleanisCanconcerdFlight(fdts)){
						sub_info.setVisibility(View.VISIBLE);
					}else{
						sub_info.setVisibility(View.GONE);
					}
				}
			}
		}
		
	}
	/**
	 * Departure-city weather. A name containing Beijing or Shanghai is cut to the bare city name
	 * for the query, while cityLabel keeps the full name for display.
	 */
	private void toWeather(String cityName, final TextView tv,final ImageView iv,final String cityLabel) {
		
		String str=cityName;
		if(cityName.contains("北京")){
			str="北京";
		}else if(cityName.contains("上海")){
			str="上海";
		}
		// Only onSuccess is overridden, so a failed lookup leaves the row's weather views
		// untouched.
		BaiduWeatherUtils.getWeather(str, new BaiduWeatherUtils.WeatherRequestCallBack() {
			
			@Override
			public void onSuccess(BaiduWeatherResponse response) {
				String temperature ="";
				String ImageUrl ="";
				// Result count, taken as zero when the list is null; with zero results the text
				// becomes the label, a colon and an empty temperature.
				int pm=response.getResults()==null?0:response.getResults().size();
				// Each pass reads entry i of result i's weather list and overwrites the previous
				// values, so the last index is what gets shown.
				for (int i = 0; i < pm; i++) {
					temperature =response.getResults().get(i).getWeather_data().get(i).getTemperature();
					ImageUrl =response.getResults().get(i).getWeather_data().get(i).getDayPictureUrl();
				}
				tv.setText(cityLabel+":"+temperature);
				// xUtils loads the icon URL into the row's image view asynchronously.
				x.image().bind(iv, ImageUrl);
			}
		});
	}
	/**
	 * Same lookup as toWeather, used for the arrival city.
	 */
	private void foWeather(String cityName, final TextView tv,final ImageView iv,final String cityLabel) {
		
		String str=cityName;
		if(cityName.contains("北京")){
			str="北京";
		}else if(cityName.contains("上海")){
			str="上海";
		}
		BaiduWeatherUtils.getWeather(str, new BaiduWeatherUtils.WeatherRequestCallBack() {
			
			@Override
			public void onSuccess(BaiduWeatherResponse response) {
				String temperature ="";
				String ImageUrl ="";
				int pm=response.getResults()==null?0:response.getResults().size();
				for (int i = 0; i < pm; i++) {
					temperature =response.getResults().get(i).getWeather_data().get(i).getTemperature();
					ImageUrl =response.getResults().get(i).getWeather_data().get(i).getDayPictureUrl();
				}
				tv.setText(cityLabel+":"+temperature);
				x.image().bind(iv, ImageUrl);
			}
		});
	}
	/**
	 * 弹出关注信息确认框
	 */
	private void concerdFlight(){
		// Content view of the follow dialog, holding the phone field and optional name and code
		// rows.
		final View view=LayoutInflater.from(this).inflate(R.layout.alertfilghtdynamicinfo, null);
		final ClearEditText editphone =(ClearEditText)view.findViewById(R.id.et_phoneNumber);
		final RelativeLayout rrname =(RelativeLayout)view.findViewById(R.id.rrname);
		final RelativeLayout rrcodenumber =(RelativeLayout)view.findViewById(R.id.rrcodenumber);
		VerificationView getcode =(VerificationView)view.findViewById(R.id.getcode);
		// Non-members get the name and code rows, with the verification-code sender tied to the
		// phone field.
		if(CacheLoginMemberInfo.getLogin_status() !=CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN){
			SetViewUtils.setVisible(rrname, true);
			SetViewUtils.setVisible(rrcodenumber, true);
	        getcode.setPhoneView(editphone, null, "COMM-0064");
		}
		// Pre-fills the phone with the first cached VIP contact's number when one exists.
		Contact vipContact = CacheData.getVipContact(0);
		if(vipContact != null){
			editphone.setText(vipContact.getPhone());
		}
		final CustomDialog customdialog =new CustomDialog(this);
		customdialog.setTitle("信息确认");
		customdialog.setCustomView(view);
		customdialog.setLeftButton( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customdialog.dismiss();
			}
		});
		customdialog.setRightButton(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 去关注
				String textTrim = editphone.getTextTrim();
				boolean checkPhone = CheckColumn.checkPhone(textTrim);
				// An invalid number keeps the dialog open and shows a toast; only a valid one
				// closes it and sends the request.
				if (checkPhone) {
					customdialog.dismiss();
					doConcerdFlightRequest(textTrim);

				} else {
					ToastUtils.Toast_default("请输入正确的手机号码");
				}
			}
		});
		customdialog.show();
	}
	/**
	 * 去关注
	 */
	private void doConcerdFlightRequest(String phonenumber) {
		// Without a loaded first leg nothing is sent and no message is shown.
		if(responseflightData!=null){
			CustomB2GFlightSchedule b2gFlightSchedule =new CustomB2GFlightSchedule();
			b2gFlightSchedule.setHbh(responseflightData.getHbh());
			b2gFlightSchedule.setQfrq(responseflightData.getHbrq());
			// Route is the departure code followed by the arrival code, e.g. "AAA" and "BBB" give
			// "AAABBB".
			b2gFlightSchedule.setHc(responseflightData.getCfjc()+responseflightData.getDdjc());
			b2gFlightSchedule.setLxdh(phonenumber);
			new ProgressDialog(this).startNetWork(
					new RequestForJson(VeApplication.getAppTravelType()).Dynamic_B2C_concernFlight(b2gFlightSchedule.toXML()),
					new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String json) {
							BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
							// On success the toast, broadcast and finish run in that order; on
							// failure the server message is shown and the screen stays open.
							if (response.isSuccess()) {
								ToastUtils.Toast_default("关注成功");
								Intent intent =new Intent(doConcerdAgainRequestBroadcast);
								sendBroadcast(intent);
								finish();
							} else {
								ToastUtils.Toast_default(response.getRtp());
							}

							return null;
						}

						@Override
						public void onFailure(HttpException error, String msg,ProgressDialog currentpd) {
							
						}
					});
		}
	}
	/**
	 * Keyed by flightfollow's flight number and date, so this path needs the type-1 extra to have
	 * been present.
	 */
	private void doCancleConcerFlightReqest() {
		CancelB2GFlightSchedule b2gFlightSchedule =new CancelB2GFlightSchedule();
		b2gFlightSchedule.setHbh(flightfollow.getHbh());
		b2gFlightSchedule.setQfrq(flightfollow.getQfrq());
		new ProgressDialog(this).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).Dynamic_B2C_cancelConcernFlight(b2gFlightSchedule.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
						// Success mirrors following: toast, broadcast, then close; otherwise the
						// server's message is shown.
						if (response.isSuccess()) {
							ToastUtils.Toast_default("取消关注成功");
							Intent intent =new Intent(doConcerdAgainRequestBroadcast);
							sendBroadcast(intent);
							finish();
						} else {
							ToastUtils.Toast_default(response.getRtp());
						}

						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog currentpd) {
						
					}
				});
	}
}
