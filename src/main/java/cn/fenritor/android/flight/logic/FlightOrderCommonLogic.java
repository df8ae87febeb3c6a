/*
 * Sends taps on the extra-service entries of a flight order detail or a change-order detail to
 * other screens: FlightDynamicDetailInfoActivity, HotelListActivity, TicketNearSceneryActivity,
 * RentCarSpecialCarSearchActivity and FlightCheckInSearchActivity. Each jump method matches the
 * tapped label against fixed Chinese strings and builds the Intent extras or cache state the
 * target screen receives. An empty or unmatched label does nothing. Passengers are converted to
 * Contact objects and handed over through shared caches (CacheData.Contacts, TicketDataCache)
 * rather than the Intent. Check-in goes straight to gotoZj for a single passenger; otherwise a
 * bottom dialog first asks the user to pick exactly one passenger.
 */
package cn.fenritor.android.flight.logic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.adapter.FlightOrderDetailDialogChoosePassengerAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FlightChangeOrderPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightRefundNewAndOldHbInfo;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields besides the shared instance, so every method works only from its arguments and the
 * global caches it writes.
 */
public class FlightOrderCommonLogic {
	private static FlightOrderCommonLogic orderCommonLogic = null;
	public static FlightOrderCommonLogic getInstance(){
		// The instance is created lazily on the first call, and the same object is returned on
		// every later call.
		if(orderCommonLogic == null){
			orderCommonLogic = new FlightOrderCommonLogic();
		}
		return orderCommonLogic;
	}
	
	/**
	 * 点击跳转到不同功能页面
	 * @param name
	 * @param context
	 */
	public void jumpOrderdetailToOtherGn(final String name,final Context context,final FlightGetOrderInfoByNoResponse parseOrderJson,final FlightOrderDetailHbInfo hbInfo){
		// Labels are matched by exact string equality, so any label outside the branches below, or
		// a null or empty name, starts no screen.
		if(!TextUtils.isEmpty(name)){
			if("航班动态".equals(name)){
				FlightData flightData = new FlightData();
				String cfsj = hbInfo.getCfsj();
				// Keeps only the part before the first space, e.g. "D T" gives "D". A value with
				// no space is used whole.
				String[] split = cfsj.split(" ");
				// split never returns null. The array is empty only when getCfsj is made entirely
				// of spaces, and in that case no Hbrq is set.
				if(split != null && split.length > 0){
					String hbrq = split[0];
					flightData.setHbrq(hbrq);
				}
				flightData.setHbh(hbInfo.getHbh());
				goToHbdt(context, flightData);
			}else if("目的地酒店".equals(name)){
				// The cache is cleared first, so the request fetched on the next line is filled in
				// after the clear rather than on top of an earlier search.
				HotelCache.getInstance().cleanAllData();
				GetHotelListRequest request = HotelCache.getInstance().getHotelListRequest();
				//得到三字码城市code
				String jc = hbInfo.getDdjc();
				// The arrival code from getDdjc is mapped to a city code through
				// CacheFlightCityCompose, and the result of getFlightCity is used without a null
				// check.
				request.setSzcs(CacheFlightCityCompose.getInstance().getFlightCity(jc).getCityCode());
				//得到入住日期
				String cfsj = hbInfo.getCfsj();
				String[] split = cfsj.split(" ");
				if(split != null && split.length >0){
					String rzrq = split[0];
					request.setRzrq(rzrq);
				}
				//得到离店日期
				String ddsj = hbInfo.getDdsj();
				String[] split2 = ddsj.split(" ");
				if(split2 != null && split2.length >0){
					String ldrq = split2[0];
					// The value for setLdrq comes from the date part of getDdsj, not getCfsj, and
					// goes through VeDate.getNextDay with "1".
					String nextDate = VeDate.getNextDay(ldrq, "1");
					request.setLdrq(nextDate);
				}
				
				// A null passenger list leaves contacts empty, and an empty list is still stored
				// in the cache below.
				ArrayList<Contact> contacts = new ArrayList<Contact>();
				List<FlightOrderDetailPassengerInfo> passengers = parseOrderJson.getCjrjh();
				if(passengers != null){
					for (int i = 0; i < passengers.size(); i++) {
						FlightOrderDetailPassengerInfo passengerInfo = passengers.get(i);
						Contact changeToContact = passengerInfo.changeToContact();
						contacts.add(changeToContact);
					}
				}
				// The passengers reach the hotel screen through this static field rather than the
				// Intent, and any list stored there before is replaced.
				CacheData.Contacts = contacts;
				Intent goAct = new Intent(context, HotelListActivity.class);
				context.startActivity(goAct);
				
			}else if("目的地景点".equals(name)){
				// The city code goes in the Intent, but the passengers go through TicketDataCache,
				// which must be set before the activity starts.
				Intent goAct = new Intent(context, TicketNearSceneryActivity.class);
				goAct.putExtra("type", 0);
				goAct.putExtra("CityCode", CacheFlightCityCompose.getInstance().getFlightCity(hbInfo.getDdjc()).getCityCode());
				
				ArrayList<Contact> contacts =new ArrayList<Contact>();
				List<FlightOrderDetailPassengerInfo> passengers = parseOrderJson.getCjrjh();
				if(passengers != null){
					for (int i = 0; i < passengers.size(); i++) {
						FlightOrderDetailPassengerInfo passengerInfo = passengers.get(i);
						Contact changeToContact = passengerInfo.changeToContact();
						contacts.add(changeToContact);
					}
				}
				TicketDataCache.getInstance().setChooseContact(contacts);
				
				context.startActivity(goAct);
			}else if("接机".equals(name)){//目的地接送机
				// The number decides which time field gives the date: 2 uses getDdsj and 3 uses
				// getCfsj (see goToJieSongji).
				goToJieSongji(context, 2,hbInfo);
			}else if("送机".equals(name)){//出发地接送机
				goToJieSongji(context, 3, hbInfo);
			}else if("在线值机".equals(name)){
				ArrayList<Contact> contacts =new ArrayList<Contact>();
				List<FlightOrderDetailPassengerInfo> passengers = parseOrderJson.getCjrjh();
				if(passengers != null){
					for (int i = 0; i < passengers.size(); i++) {
						FlightOrderDetailPassengerInfo passengerInfo = passengers.get(i);
						Contact changeToContact = passengerInfo.changeToContact();
						contacts.add(changeToContact);
					}
				}
				// Exactly one passenger skips the dialog. Zero passengers still open it with an
				// empty list, where confirming just closes it.
				if(contacts.size() == 1){
					Contact contact = contacts.get(0);
					gotoZj(contact, context,hbInfo.getHbh(),hbInfo.getCfjc());
				}else{
					final CustomDialog customdialog = new CustomDialog(context);
					View view = LayoutInflater.from(context).inflate(R.layout.flight_search_cabinchoose_dialog, null);
					TextView canclebutton = (TextView)view.findViewById(R.id.flightsearch_cabinlist_canclebutton);
					TextView verifybutton = (TextView)view.findViewById(R.id.flightsearch_cabinlist_verifybutton);
					TextView titlename = (TextView)view.findViewById(R.id.dialog_titlename);
					ListView passengerlist = (ListView)view.findViewById(R.id.flightsearch_cabinlist_lv);
					// The adapter is given the same contacts list, so changes made by setCheck in
					// the listeners show up once the adapter is notified.
					final FlightOrderDetailDialogChoosePassengerAdapter passengeradapter = new FlightOrderDetailDialogChoosePassengerAdapter(context, contacts);
					passengerlist.setAdapter(passengeradapter);
					
					passengerlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							// Keeps a single selection: every checked flag is cleared, then only
							// the tapped row (arg2) is set. Tapping row 2 after row 0 leaves only
							// row 2 checked.
							if(contacts != null && contacts.size() >0){
								for (int i = 0; i < contacts.size(); i++) {
									Contact flightOrderDetailPassengerInfo = contacts.get(i);
									if(flightOrderDetailPassengerInfo.isCheck()){
										flightOrderDetailPassengerInfo.setCheck(false);
									}
								}
								Contact flightOrderDetailPassengerInfo = contacts.get(arg2);
								flightOrderDetailPassengerInfo.setCheck(true);
								
								passengeradapter.notifyDataSetChanged();
								
							}
						}
					});
					SetViewUtils.setView(titlename, "请选择要值机的乘机人");
					canclebutton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							customdialog.dismiss();
						}
					});
					
					verifybutton.setOnClickListener( new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The first checked passenger, if any, is sent to gotoZj. With none
							// checked, checkChooseCheckInPassengerData shows a toast. The dialog
							// is dismissed in both cases.
							if(contacts != null && !contacts.isEmpty()){
							Contact contact = checkChooseCheckInPassengerData(contacts);
							if(contact != null){
								gotoZj(contact, context,hbInfo.getHbh(),hbInfo.getCfjc());
							}
							}
							customdialog.dismiss();
						}
					});
					customdialog.setContentView(view);
					customdialog.setType(1);
					customdialog.showDialogBottom();
				}
				
			}
		}
	}
	/**
	 * 选择值机的人
	 */
	public void gotoZj(Contact contact, Context context,String flightNo,String cfjcsx) {
		FlightGetFlightFromAirwaysRequest request = new FlightGetFlightFromAirwaysRequest();
		// The two-character prefix is taken after removing "*", e.g. "XY*123" becomes "XY123" and
		// then "XY". A stripped value shorter than two characters makes substring throw
		// StringIndexOutOfBoundsException.
		String substring = flightNo.replace("*", "");
		if(!TextUtils.isEmpty(flightNo)){
			substring = substring.substring(0,2);
		}
		request.setHkgs(substring);
		request.setCkmc(contact.getName());
		// Only the first document in the list is used. Its type is matched against
		// OrderLogic.cardCode entries 0, 1 and 7. Any other type leaves both the document type and
		// number unset on the request.
		ArrayList<ZJDX> zjlist = contact.getZjjh();
		if(zjlist != null && !zjlist.isEmpty()){
			ZJDX zjdx = zjlist.get(0);
			String zjlx = zjdx.getZjlx();
			if(OrderLogic.cardCode[0].equals(zjlx)){//身份证
				request.setZjlx("NI");
				request.setZjhm(zjdx.getZjhm());
			}else if(OrderLogic.cardCode[1].equals(zjlx)){//护照
				request.setZjlx("PP");
				request.setZjhm(zjdx.getZjhm());
			}else if(OrderLogic.cardCode[7].equals(zjlx)){
				request.setZjlx("ID");
				request.setZjhm(zjdx.getZjhm());
			}
		}
		request.setLxsj(contact.getPhone());
		request.setCfcs(cfjcsx);
		
		// The target screen receives the filled request together with the full Contact, with flag
		// "0".
		Intent goAct = new Intent(context, FlightCheckInSearchActivity.class);
		goAct.putExtra("flag", "0");
		goAct.putExtra("airwaysRequest", request);
		goAct.putExtra("contact", contact);
		context.startActivity(goAct);
	}
	/**
	 * 跳接送机功能
	 * @param context
	 * @param value	2表示接机（目的地），3表示送机（出发地）
	 */
	public void goToJieSongji(Context context,int value,FlightOrderDetailHbInfo hbInfo){
		DynamicQuickBen dynamicQuickBean = new DynamicQuickBen();
		dynamicQuickBean.setCfjc(hbInfo.getCfjc());
		dynamicQuickBean.setDdjc(hbInfo.getDdjc());
		dynamicQuickBean.setHbh(hbInfo.getHbh());
		// A value other than 2 or 3 leaves Qfrq unset, but the activity is still started.
		if(value == 2){
			//目的地接送机
			String ddsj = hbInfo.getDdsj();
			// Same date-part extraction as in the jump methods: the text before the first space,
			// or nothing if the string is only spaces.
			String[] split = ddsj.split(" ");
			if(split != null && split.length > 0){
				String qfrq = split[0];
				dynamicQuickBean.setQfrq(qfrq);
			}
		}else if(value == 3){
			//出发地接送机
			String cfsj = hbInfo.getCfsj();
			String[] split = cfsj.split(" ");
			if(split != null && split.length > 0){
				String qfrq = split[0];
				dynamicQuickBean.setQfrq(qfrq);
			}
		}
		
		Intent goAct = new Intent(context, RentCarSpecialCarSearchActivity.class);
		// JUMP_TO carries the 2 or 3 through to the target screen, and TYPE is always 2 here.
		goAct.putExtra("JUMP_TO", value);
		goAct.putExtra("TYPE", 2);
		goAct.putExtra("DynamicQuickBen", dynamicQuickBean);
		context.startActivity(goAct);
	}
	/**
	 * 跳转到航班动态界面
	 * @param context
	 * @param flightData
	 */
	public void goToHbdt(Context context,FlightData flightData){
		// Shared by both jump methods. The FlightData passed in must already hold Hbh and, if one
		// could be derived, Hbrq.
		Intent goAct = new Intent(context, FlightDynamicDetailInfoActivity.class);
		goAct.putExtra("type", 0);
		goAct.putExtra("flightData", flightData);
		context.startActivity(goAct);
	}
	/**
	 * Returns the first passenger with isCheck set. With a null list, an empty list or none
	 * checked, it shows a toast and returns null, so callers must handle null.
	 */
	private Contact checkChooseCheckInPassengerData(List<Contact> pif) {
		if(pif != null && pif.size() > 0){
			for (int i = 0; i < pif.size(); i++) {
				Contact passengerInfo = pif.get(i);
				if(passengerInfo.isCheck()){
					return passengerInfo;
				}
			}
		}
		ToastUtils.Toast_default("请选择需要值机的乘机人");
		return null;
	}
	/**
	 * 改签详情点击跳转到不同功能页面
	 */
	public void jumpOrderEndorsedetailToOtherGn(final String name,final Context context, FlightGetChangeOrderByNumRes parseendorseorderJson,final FlightRefundNewAndOldHbInfo hbInfo){
		// Mirrors jumpOrderdetailToOtherGn for a change order. Flight data comes from
		// FlightRefundNewAndOldHbInfo, and passengers come from FlightGetChangeOrderByNumRes.
		if(!TextUtils.isEmpty(name)){
			if("航班动态".equals(name)){
				FlightData flightData = new FlightData();
				String cfsj = hbInfo.getCfsj();
				String[] split = cfsj.split(" ");
				if(split != null && split.length > 0){
					String hbrq = split[0];
					flightData.setHbrq(hbrq);
				}
				flightData.setHbh(hbInfo.getHbh());
				goToHbdt(context, flightData);
			}else if("目的地酒店".equals(name)){
				HotelCache.getInstance().cleanAllData();
				GetHotelListRequest request = HotelCache.getInstance().getHotelListRequest();
				//得到三字码城市code
				String jc = hbInfo.getDdjc();
				// As for an ordinary order, the arrival code is mapped to a city code and Szcs is
				// set from it, with no null check on the lookup.
				request.setSzcs(CacheFlightCityCompose.getInstance().getFlightCity(jc).getCityCode());
				//得到入住日期
				String cfsj = hbInfo.getCfsj();
				String[] split = cfsj.split(" ");
				if(split != null && split.length >0){
					String rzrq = split[0];
					request.setRzrq(rzrq);
				}
				//得到离店日期
				String ddsj = hbInfo.getDdsj();
				String[] split2 = ddsj.split(" ");
				if(split2 != null && split2.length >0){
					String ldrq = split2[0];
					// The value for setLdrq comes from the date part of getDdsj, passed through
					// VeDate.getNextDay with "1", as in the ordinary-order branch.
					String nextDate = VeDate.getNextDay(ldrq, "1");
					request.setLdrq(nextDate);
				}
				
				ArrayList<Contact> contacts = new ArrayList<Contact>();
				// Each FlightChangeOrderPassengerInfo is turned into a Contact with its own
				// changeToContact, so the caches hold the same type as for an ordinary order.
				List<FlightChangeOrderPassengerInfo> passengers = parseendorseorderJson.getCjrjh();
				if(passengers != null){
					for (int i = 0; i < passengers.size(); i++) {
						FlightChangeOrderPassengerInfo passengerInfo = passengers.get(i);
						Contact changeToContact = passengerInfo.changeToContact();
						contacts.add(changeToContact);
					}
				}
				CacheData.Contacts = contacts;
				Intent goAct = new Intent(context, HotelListActivity.class);
				context.startActivity(goAct);
				
			}else if("目的地景点".equals(name)){
				Intent goAct = new Intent(context, TicketNearSceneryActivity.class);
				goAct.putExtra("type", 0);
				// The city code comes from getDdjc through CacheFlightCityCompose. The passengers
				// follow through TicketDataCache.
				goAct.putExtra("CityCode", CacheFlightCityCompose.getInstance().getFlightCity(hbInfo.getDdjc()).getCityCode());
				
				ArrayList<Contact> contacts =new ArrayList<Contact>();
				List<FlightChangeOrderPassengerInfo> passengers = parseendorseorderJson.getCjrjh();
				if(passengers != null){
					for (int i = 0; i < passengers.size(); i++) {
						FlightChangeOrderPassengerInfo passengerInfo = passengers.get(i);
						Contact changeToContact = passengerInfo.changeToContact();
						contacts.add(changeToContact);
					}
				}
				TicketDataCache.getInstance().setChooseContact(contacts);
				
				context.startActivity(goAct);
			}else if("接机".equals(name)){
				// Passes the change-order flight info, so the private goToJieSongjiendorse is used
				// instead of goToJieSongji.
				goToJieSongjiendorse(context, 2, hbInfo);
			}else if("送机".equals(name)){
				goToJieSongjiendorse(context, 3, hbInfo);
			}else if("在线值机".equals(name)){
				ArrayList<Contact> contacts =new ArrayList<Contact>();
				List<FlightChangeOrderPassengerInfo> passengers = parseendorseorderJson.getCjrjh();
				if(passengers != null){
					for (int i = 0; i < passengers.size(); i++) {
						FlightChangeOrderPassengerInfo passengerInfo = passengers.get(i);
						Contact changeToContact = passengerInfo.changeToContact();
						contacts.add(changeToContact);
					}
				}
				
				// As in the ordinary-order branch, one passenger goes straight to gotoZj, and zero
				// or several open the picker dialog.
				if(contacts.size() == 1){
					Contact contact = contacts.get(0);
					gotoZj(contact, context,hbInfo.getHbh(),hbInfo.getCfjc());
				}else{
					final CustomDialog customdialog = new CustomDialog(context);
					View view = LayoutInflater.from(context).inflate(R.layout.flight_search_cabinchoose_dialog, null);
					TextView canclebutton = (TextView)view.findViewById(R.id.flightsearch_cabinlist_canclebutton);
					TextView verifybutton = (TextView)view.findViewById(R.id.flightsearch_cabinlist_verifybutton);
					TextView titlename = (TextView)view.findViewById(R.id.dialog_titlename);
					ListView passengerlist = (ListView)view.findViewById(R.id.flightsearch_cabinlist_lv);
					final FlightOrderDetailDialogChoosePassengerAdapter passengeradapter = new FlightOrderDetailDialogChoosePassengerAdapter(context, contacts);
					passengerlist.setAdapter(passengeradapter);
					
					passengerlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							// The same single-selection rule: all flags are cleared and only the
							// tapped row is marked, then the adapter is refreshed.
							if(contacts != null && contacts.size() >0){
								for (int i = 0; i < contacts.size(); i++) {
									Contact flightOrderDetailPassengerInfo = contacts.get(i);
									if(flightOrderDetailPassengerInfo.isCheck()){
										flightOrderDetailPassengerInfo.setCheck(false);
									}
								}
								Contact flightOrderDetailPassengerInfo = contacts.get(arg2);
								flightOrderDetailPassengerInfo.setCheck(true);
								
								passengeradapter.notifyDataSetChanged();
								
							}
						}
					});
					SetViewUtils.setView(titlename, "请选择要值机的乘机人");
					canclebutton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							customdialog.dismiss();
						}
					});
					
					verifybutton.setOnClickListener( new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Confirming checks in only the first checked passenger, using the
							// change-order flight number and departure code. The dialog closes
							// whether or not one was chosen.
							if(contacts != null && !contacts.isEmpty()){
							Contact contact = checkChooseCheckInPassengerData(contacts);
							if(contact != null){
								gotoZj(contact, context,hbInfo.getHbh(),hbInfo.getCfjc());
							}
							}
							customdialog.dismiss();
						}
					});
					customdialog.setContentView(view);
					customdialog.setType(1);
					customdialog.showDialogBottom();
				}
				
			}
		}
	
	}
		/**
		 * 跳接送机功能
		 * @param context
		 * @param i	2表示接机（目的地），3表示送机（出发地）
		 */
		private void goToJieSongjiendorse(Context context, int i,
				FlightRefundNewAndOldHbInfo hbInfo) {
			// Builds the same DynamicQuickBen as goToJieSongji, from the change-order flight info.
			DynamicQuickBen dynamicQuickBean = new DynamicQuickBen();
			dynamicQuickBean.setCfjc(hbInfo.getCfjc());
			dynamicQuickBean.setDdjc(hbInfo.getDdjc());
			dynamicQuickBean.setHbh(hbInfo.getHbh());
			// With 2 the date part of getDdsj is used; with 3 the date part of getCfsj is used.
			// Any other value leaves Qfrq unset.
			if(i == 2){
				//目的地接送机
				String ddsj = hbInfo.getDdsj();
				String[] split = ddsj.split(" ");
				if(split != null && split.length > 0){
					String qfrq = split[0];
					dynamicQuickBean.setQfrq(qfrq);
				}
			}else if(i == 3){
				//出发地接送机
				String cfsj = hbInfo.getCfsj();
				String[] split = cfsj.split(" ");
				if(split != null && split.length > 0){
					String qfrq = split[0];
					dynamicQuickBean.setQfrq(qfrq);
				}
			}
			
			Intent goAct = new Intent(context, RentCarSpecialCarSearchActivity.class);
			// Unlike goToJieSongji, only JUMP_TO and the bean are added here, with no TYPE extra.
			goAct.putExtra("JUMP_TO", i);
			goAct.putExtra("DynamicQuickBen", dynamicQuickBean);
			context.startActivity(goAct);
		}
}
