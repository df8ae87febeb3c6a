/*
 * Static helpers for the hotel screens: loading filter base data into HotelCache, looking up
 * nearby places, turning codes and numbers into display text, starting dial and SMS intents, and
 * building confirm dialogs. The two network methods hand a request to ProgressDialog.startNetWork
 * and finish inside its callbacks. getHotelBaseData writes the shared HotelCache singleton, and
 * getNearPlace may read coordinates and a cached response held statically on VeApplication. The
 * remaining methods are stateless formatters and dialog builders.
 */
package cn.fenritor.android.hotel.logic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataPrice;
import cn.fenritor.android.hotel.entity.BaseDataStar;
import cn.fenritor.android.hotel.entity.BaseDataTheme;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.CustomEditDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;

import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class HotelLogic {
	/**
	 * Fetches without a progress dialog and without a completion callback.
	 */
	public static void getHotelBaseData(final Activity activity){
		getHotelBaseData(activity, false, null);
	}
	public static void getHotelBaseData(final Activity activity,final boolean isShowDialog, final MemberLoginLogic.LoginCallBack callBack){
		new ProgressDialog(activity,isShowDialog).startNetWork
		(new RequestForJson(VeApplication.getAppTravelType()).getHotelBaseDataList(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				
			}
			@Override
			public String onSuccess(String json) {
				// callBack fires only after a non-blank body parses and the cache has been
				// replaced; blank or unparsable bodies end silently.
				if(StringUtils.isNotBlank(json)){
					HotelBaseDataListResponse response = PraseUtils.parseJson(json, HotelBaseDataListResponse.class);
					if(response != null){
						// Each non-empty filter list gets a checked "不限" (no limit) entry at index
						// 0, so the screens show a preselected "any" choice first; empty or null
						// lists stay as they are.
						if(response.getJgjh() != null && !response.getJgjh().isEmpty()){
							BaseDataPrice da = new BaseDataPrice();
							da.setQc("不限");
							da.setSxh("0");
							da.setChecked(true);
							response.getJgjh().add(0, da);
						}
						// formatBand runs before the three brand lists below are read, and those
						// lists are only given a "不限" head when getPpjh is non-empty.
						response.formatBand();
						if(response.getPpjh() != null && !response.getPpjh().isEmpty()){
							if(!response.getJjppjh().isEmpty()){
								BaseDataBrand hight = new BaseDataBrand();
								hight.setQm("不限");
								hight.setJc("不限");
								hight.setChecked(true);
								hight.setPpbh("-1");
								hight.setPplb("30001");
								response.getJjppjh().add(0, hight);
							}
							if(!response.getGjppjh().isEmpty()){
								BaseDataBrand sim = new BaseDataBrand();
								sim.setQm("不限");
								sim.setJc("不限");
								sim.setChecked(true);
								sim.setPpbh("-1");
								sim.setPplb("30002");
								response.getGjppjh().add(0, sim);
							}
							if(response.getHhppjh() != null && !response.getHhppjh().isEmpty()){
								BaseDataBrand sim = new BaseDataBrand();
								sim.setQm("不限");
								sim.setJc("不限");
								sim.setChecked(true);
								sim.setPpbh("-1");
								sim.setPplb("30003");
								response.getHhppjh().add(0, sim);
							}
						}
						if(response.getXjjh() != null && !response.getXjjh().isEmpty()){
							BaseDataStar star = new BaseDataStar();
							star.setChecked(true);
							star.setSxh("-1");
							star.setXjmc("不限");
							response.getXjjh().add(0, star);
						}
						if(response.getSsjh() != null && !response.getSsjh().isEmpty()){
							BaseDataFacilitie fac = new BaseDataFacilitie();
							fac.setChecked(true);
							fac.setSsbh("-1");
							fac.setSsjc("不限");
							response.getSsjh().add(0, fac);
						}
						if(response.getZtjh() != null && !response.getZtjh().isEmpty()){
							BaseDataTheme theme = new BaseDataTheme();
							theme.setChecked(true);
							theme.setZtjc("不限");
							response.getZtjh().add(0, theme);
						}
						// Replaces the shared base data that other screens read from HotelCache.
						HotelCache.getInstance().setBaseData(response);
						if(callBack != null){
							callBack.execut(true);
						}
					}
				}
				return null;
			}
		});
	}
	/**
	 * Only a BaseActivity can run the permission check, so any other Activity gets requestFail at
	 * once, without a loading() call first.
	 */
	public static void getNearPlace(Activity activity,GetNearPlaceRequest request,HotelInter.LocationCallBack locationCallBack){
		if(activity instanceof BaseActivity){
			getNearPlace((BaseActivity)activity,false,request, locationCallBack);
		}else {
			if(locationCallBack != null){
				locationCallBack.requestFail();
			}
		}
	}
	/**
	 * Reports loading() before asking for location permission; if permission is refused only a
	 * toast is shown and neither requestFail nor requestSuccess follows.
	 */
	public static void getNearPlace(final BaseActivity activity,final boolean isShowDialog,final GetNearPlaceRequest request,final HotelInter.LocationCallBack locationCallBack){
		if(locationCallBack != null){
			locationCallBack.loading();
		}
		activity.checkLocalPermission(new MemberLoginLogic.RequestCallBack() {
			@Override
			public void execut(boolean success) {
				if(success){
					// For business type "1" with either stored coordinate exactly 0.0, a fresh
					// device location is taken and VeApplication.nearPlaceResponse is reported
					// instead of a network lookup.
					if("1".equals(request.getYwlx()) && (0.0 == VeApplication.mlontitude || 0.0 == VeApplication.mlatitude)){
						VeApplication.doLocation(new ResultImpl() {
							@Override
							public void onResult(boolean result) {
								if(result){
									if(locationCallBack != null){
										locationCallBack.requestSuccess(VeApplication.nearPlaceResponse);
									}
								}else {
									if(locationCallBack != null){
										locationCallBack.requestFail();
									}
								}
							}
						});
					}else {
						new ProgressDialog(activity,isShowDialog).startNetWork
						(new RequestForJson(VeApplication.getAppTravelType()).getNearPlace(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
							@Override
							public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
								if(locationCallBack != null){
									locationCallBack.requestFail();
								}
							}
							@Override
							public String onSuccess(String json) {
								// The parsed response goes to the callback whatever it contains;
								// callers must check it themselves.
								GetNearPlaceResponse response = PraseUtils.parseJson(json, GetNearPlaceResponse.class);
								if(locationCallBack != null){
									locationCallBack.requestSuccess(response);
								}
								return null;
							}
						});
					}
				}else {
					ToastUtils.Toast_default("定位权限拒绝，请开启定位权限");
				}
			}
		});
	}
	public static void GetNearPlaceRequest(){
		
	}
	/**
	 * Chooses the unit from the product: when Arith.mul yields 600 the text is "600米", while 1500
	 * is passed to formatSeek and shown in kilometres.
	 */
	public static String formtaSeekbarShow(int rangs, int stand) {
		StringBuilder sb_show = new StringBuilder();
		if(Arith.mul(rangs, stand) < 1000){
			sb_show.append((int)Arith.mul(rangs, stand));
			sb_show.append("米");
		}else {
			sb_show.append(formatSeek(rangs,stand));
			sb_show.append("公里");
		}
		return sb_show.toString();
	}
	/**
	 * Divides the product by 1000, so 1500 becomes the kilometre value shown before "公里".
	 */
	public static String formatSeek(int rangs, int stand) {
		return (Arith.div(Arith.mul(rangs, stand), 1000)+"");
	}
	
	/**
	 * Accepts a bare digit or the digit with an "A" suffix, so "4" and "4A" both give 4; blank or
	 * any other value gives 0.
	 */
	public static float getHotelStarF(String star){
		if(StringUtils.isNotBlank(star)){
			if("5".equals(star)||"5A".equals(star)){
				return 5;
			}else if("4".equals(star)||"4A".equals(star)){
				return 4;
			}else if("3".equals(star)||"3A".equals(star)){
				return 3;
			}else if("2".equals(star)||"2A".equals(star)){
				return 2;
			}else if("1".equals(star)||"1A".equals(star)){
				return 1;
			}
		}
		return 0;
	}
	
	/**
	 * des is read as kilometres: "2.34" rounds up to one decimal, ceil(23.4)/10 = 2.4, giving
	 * "距离约2.4公里 ", while "0.456" becomes round(456.0) = 456 metres. Blank or "0" gives an empty
	 * string, and a non-numeric value throws NumberFormatException. Each non-empty result ends
	 * with a space.
	 */
	public static String getDestances(String des){
		StringBuilder sb = new StringBuilder();
		if(StringUtils.isNotBlank(des) && !"0".equals(des)){
			if(Double.parseDouble(des)>=1){
				double dou = Math.ceil(Double.parseDouble(des)*10)/10;
				sb.append("距离约"+dou+"公里 ");
			}else {
				sb.append("距离约"+Math.round(Double.parseDouble(des)*1000)+"米 ");
			}
		}
		return sb.toString();
	}
	/**
	 * Code "0" means pay at the hotel and "1" means pay online; any other code gives an empty
	 * string.
	 */
	public static String getHotelPayType(String code) {
		if("0".equals(code)){
			return "到店付";
		}else if("1".equals(code)){
			return "在线付";
		}
		return "";
	}
	/**
	 * "0" means plenty of rooms and "1" means few; "2" and any other value show nothing.
	 */
	public static String getRoomStatus(String str) {
		if("0".equals(str))
			return "充足";
		else if("1".equals(str))
			return "紧张";
		else if("2".equals(str))
			return "";
		return "";
	}
	/**
	 * True only when both dates are non-blank and VeDate.getTwoDay returns a non-blank number
	 * below zero; a non-numeric result throws from parseDouble.
	 */
	public static boolean isRoomListRefreshData(String in,String out){
		if(!StringUtils.isBlank(in) && !StringUtils.isBlank(out)){
			String result = VeDate.getTwoDay(in, out);
			return StringUtils.isNotBlank(result) && Double.parseDouble(result)<0;
		}
		return false;
	}
	/**
	 * Hyphens are stripped, so "010-1234" dials "tel:0101234"; ACTION_DIAL only opens the dialer
	 * and does not place the call.
	 */
	public static void callPhone(Activity context,String phone){
		if(context != null && StringUtils.isNotBlank(phone)){
			Intent intent = new Intent();
			intent.setAction("android.intent.action.DIAL");
			String num = phone.replace("-", "");
			intent.setData(Uri.parse("tel:"+num));
			context.startActivity(intent);
		}
	}
	/**
	 * Opens an SMS composer addressed to phone with message prefilled; nothing happens when phone
	 * is blank.
	 */
	public static void callMessage(Activity context,String phone,String message){
		if(StringUtils.isNotBlank(phone)){
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+phone)); 
			intent.putExtra("sms_body", message); 
			context.startActivity(intent);
		}
	}
	/**
	 * Uses the device's default time zone; hours 0 to 5 count as early morning.
	 */
	public static boolean isMorning(){
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		return hour >= 0 && hour < 6;
	}
	/**
	 * The right button starts the dialer without dismissing the dialog, and the left button only
	 * dismisses it.
	 */
	public static void callPhonePromoDialog(final Activity context, final String phone,String msg){
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setMessage(msg);
		dialog.setLeftButton(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.setRightButton(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				callPhone(context,phone);
			}
		});
		dialog.show();
	}
	/**
	 * Defaults the title to "提示" and the left button to "取消", with no left callback.
	 */
	public static void callSimplePormoDialog(final Activity context,String msg,String rightvalue,final HotelInter.SimpleDialogCallBack right){
		callSimplePormoDialog(context,"提示",msg,"取消",rightvalue,right);
	}
	public static void callSimplePormoDialog(final Activity context,String title,String msg,String leftvalue,String rightvalue,final HotelInter.SimpleDialogCallBack right){
		callSimplePormoDialog(context,title,msg,leftvalue,rightvalue,null,right);
	}
	/**
	 * The left button is added only when leftvalue is non-blank and runs its callback before
	 * dismissing; the right button dismisses first and then runs its callback.
	 */
	public static void callSimplePormoDialog(final Activity context,String title,String msg,String leftvalue,String rightvalue,final HotelInter.SimpleDialogCallBack left,final HotelInter.SimpleDialogCallBack right){
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setMessage(msg);
		dialog.setTitle(title);
		if(StringUtils.isNotBlank(leftvalue)){
			dialog.setLeftButton(leftvalue,new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(left != null){
						left.execut(dialog);
					}
					dialog.dismiss();
				}
			});
		}
		dialog.setRightButton(rightvalue, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				if(right != null){
					right.execut(dialog);
				}
			}
		});
		dialog.show();
	}
	/**
	 * Only the left button dismisses by itself; the right callback gets the still-open edit dialog
	 * and must dismiss it when done.
	 */
	public static void callSimplePormoEditDialog(final Activity context,String title,String promot,String leftvalue,String rightvalue,final HotelInter.SimpleDialogCallBack right){
		final CustomEditDialog dialog = new CustomEditDialog(context);
		dialog.setTitle(title);
		dialog.setPormot(promot);
		if(StringUtils.isNotBlank(leftvalue)){
			dialog.setLeftButton(leftvalue,new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
		}
		dialog.setRightButton(rightvalue, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.execut(dialog);
			}
		});
		dialog.show();
	}

	/**
	 * Joins the two formatted dates with "/"; if only end is set, the result begins with "/".
	 */
	public static String setCheckDate(String start, String end) {
		StringBuilder sb_shwo = new StringBuilder();
		if(StringUtils.isNotBlank(start)){
			sb_shwo.append(FormatUtils.formatDateShwo(start, false, false, false));
		}
		if(StringUtils.isNotBlank(end)){
			sb_shwo.append("/");
			sb_shwo.append(FormatUtils.formatDateShwo(end, false, false, false));
		}
		return sb_shwo.toString();
	}
}
