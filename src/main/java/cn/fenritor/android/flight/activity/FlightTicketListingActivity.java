/*
 * Shows a flight ticket listing. It reads an optional query from the intent and builds an outbound
 * search request (plus a return one for round trips) into the static CacheFlightCommonData cache.
 * It then hosts a calendar, a listing and a sort fragment. On the first resume it searches the leg
 * chosen by CacheFlightCommonData.getSearchTravle(), as a change-ticket search when isEndorse is
 * set, and feeds the parsed response to the listing and sort fragments. The fragments call
 * ListingInterface to rerun the search after a date change and to update the result count. The
 * back key, back button and swipe-back all go through goBack, which clears cached state for the
 * current leg and finishes.
 */
package cn.fenritor.android.flight.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2CData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingQueryInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightB2GListingTicketSortFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightListingTicketInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightListingTicketCalenderFragment;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flight_ticketlisting_layout)
public class FlightTicketListingActivity extends BaseActivity{

	/**
	 * The fragment instances are created with the activity and reused, so the isAdded checks in
	 * initWidget keep each one from being attached twice.
	 */
	private FlightListingTicketCalenderFragment calenderFragment=new FlightListingTicketCalenderFragment();
	public FlightListingTicketInfoFragment infoFragment=new FlightListingTicketInfoFragment() ;
	private FlightB2GListingTicketSortFragment sortFragment=new FlightB2GListingTicketSortFragment();
	private FragmentManager fragmentManager ;
	public static final int SCREENREQUESTCODE=125;
	@ViewInject(R.id.flightticketlisting_topview)  TopView  topview;
	@ViewInject(R.id.flightticketlisting_sort_lineral)  public LinearLayout  sort_lineral;
	@ViewInject(R.id.flightticketlisting_calender_lineral)  LinearLayout  calender_lineral;
	@ViewInject(R.id.flightticketlisting_flightticketlisting_lineral)  LinearLayout  flightticketlisting_lineral;
	@Override
	public void initWidget() {
		// initData must run first: it sets the calendar container's visibility and fills the
		// cached requests that onResume's first dorequestData reads.
		initData();
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		// Each container is cleared of leftover child views before its fragment replaces into it.
		// Only the calendar and listing fragments get ListingInterface; the sort fragment gets the
		// listing adapter later, in dorequestData.
		if(!calenderFragment.isAdded()){
			if(calender_lineral.getChildCount()>0){
				calender_lineral.removeAllViews();
			}
			calenderFragment.setListingInterface(ListingInterface);
			beginTransaction.replace(R.id.flightticketlisting_calender_lineral, calenderFragment);
		}
		if(!infoFragment.isAdded()){
			if(flightticketlisting_lineral.getChildCount()>0){
				flightticketlisting_lineral.removeAllViews();
			}
			infoFragment.setListingInterface(ListingInterface);
			beginTransaction.replace(R.id.flightticketlisting_flightticketlisting_lineral, infoFragment);
		}
		if(!sortFragment.isAdded()){
			if(sort_lineral.getChildCount()>0){
				sort_lineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightticketlisting_sort_lineral, sortFragment);
		}
		// All three replacements go in one transaction, so they are attached together.
		beginTransaction.commit();
		topview.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				goBack();
			}
		});
		setSwipeBackInterface(new SwipeBackInterface() {
			
			@Override
			public boolean finishActivity() {
				// Returning true after goBack reports the swipe as handled, and goBack itself
				// finishes the activity.
				goBack();
				return true;
			}
		});
	}
	private void initData() {
		// With no query extra, the calendar is shown and the cached requests are left as they are
		// instead of being rebuilt.
		FlightTicketListingQueryInfo ticketlistingqueryinfo = (FlightTicketListingQueryInfo) getIntent().getSerializableExtra("ListingQueryInfo");
		if(ticketlistingqueryinfo!=null){
			SetViewUtils.setVisible(calender_lineral, false);
			int flighttraveltype=ticketlistingqueryinfo.getFlight_traveltype();
			int flighttype=ticketlistingqueryinfo.getFlight_type();
			int cllx=ticketlistingqueryinfo.getCllx();
			List<Contact> cxrjh=ticketlistingqueryinfo.getCxrjh();
			CityContent cfcityContent=ticketlistingqueryinfo.getCfcityContent();
			CityContent ddcityContent=ticketlistingqueryinfo.getDdcityContent();
			String cfrq=ticketlistingqueryinfo.getCfrq();
			FlightB2GSearchRequest searchticketrequest=new FlightB2GSearchRequest();
			// The outbound request uses the departure city, the arrival city and cfrq. A city
			// whose iscitycode is "1" sets the matching cfszmbs or ddszmbs flag to "1".
			searchticketrequest.setCfcs(cfcityContent.getCityCode());
			searchticketrequest.setDdcs(ddcityContent.getCityCode());
			searchticketrequest.setCfrq(cfrq);
			if("1".equals(cfcityContent.getIscitycode())){
				searchticketrequest.setCfszmbs("1");
			}
			if("1".equals(ddcityContent.getIscitycode())){
				searchticketrequest.setDdszmbs("1");
			}
			// Only in B2G mode is cllx sent, as a string, and only when cllx is 1 are the
			// passengers attached.
			if("B2G".equals(apptraveltype)){
				searchticketrequest.setCllx(""+cllx);
				if(cllx==1){
					setTravelInfo(searchticketrequest, cxrjh);
				}
			}
			// The city names are stored in SharedPreferences because refreshTopView reads them
			// back to build the title.
			SharedPreferencesUtils.put("DepartCityNAME", cfcityContent.getCityName());
			SharedPreferencesUtils.put("ArrivelCityNAME", ddcityContent.getCityName());
			CacheFlightCommonData.goSearchRequest=searchticketrequest;
			// For travel type 2 the return request swaps the two cities and their flags and uses
			// fhrq as its date. For example, a trip from city A to city B gets a return request
			// from B to A.
			if(flighttraveltype==2){//往返
				String fhrq=ticketlistingqueryinfo.getFhrq();
				FlightB2GSearchRequest backsearchticketrequest=new FlightB2GSearchRequest();
				backsearchticketrequest.setCfcs(ddcityContent.getCityCode());
				backsearchticketrequest.setDdcs(cfcityContent.getCityCode());
				backsearchticketrequest.setCfrq(fhrq);
				if("1".equals(ddcityContent.getIscitycode())){
					backsearchticketrequest.setCfszmbs("1");
				}
				if("1".equals(cfcityContent.getIscitycode())){
					backsearchticketrequest.setDdszmbs("1");
				}
				if("B2G".equals(apptraveltype)){
					backsearchticketrequest.setCllx(""+cllx);
					if(cllx==1){
						setTravelInfo(backsearchticketrequest, cxrjh);
					}
				}
				CacheFlightCommonData.backSearchRequest=backsearchticketrequest;
			}
			CacheFlightCommonData.setFlighttravle_type(flighttraveltype);
			CacheFlightCommonData.setFlight_type(flighttype);
			// Dropping orderHbListCaches keeps flight selections from an earlier search from
			// carrying over.
			CacheFlightCommonData.orderHbListCaches=null;
			// CacheData.Contacts is replaced only when flighttype is 0 and the passenger list is
			// non-empty; otherwise the existing contacts stay.
			if("B2G".equals(apptraveltype)&&cllx==1){
				CacheB2GData.setSearchType(cllx);
				if(flighttype==0){
					if(cxrjh!=null&&!cxrjh.isEmpty()){
						CacheData.Contacts.clear();
						CacheData.Contacts.addAll(cxrjh);
					}
				}
			}
		}else{
			SetViewUtils.setVisible(calender_lineral, true);
		}
	}
	/**
	 * Maps each contact to a passenger entry with its type and employee id, using type "3" when
	 * the contact's type is empty. A null or empty contact list still sets an empty list rather
	 * than null. For example, two contacts with types "1" and "" give cxrlx values "1" and "3".
	 */
	public void setTravelInfo(FlightB2GSearchRequest searchticketrequest,List<Contact>contacts){
		List<FlightTravelPassengerInfo> cxrjh=new ArrayList<FlightTravelPassengerInfo>();
		if(contacts!=null&&!contacts.isEmpty()){
			for (int i = 0; i < contacts.size(); i++) {
				Contact contact=contacts.get(i);
				FlightTravelPassengerInfo passengerinfo=new FlightTravelPassengerInfo();
				String lx=contact.getLx();
				if(TextUtils.isEmpty(lx)){
					lx="3";
				}
				passengerinfo.setCxrlx(lx);
				passengerinfo.setCxrid(contact.getEmpId());
				cxrjh.add(passengerinfo);
			}
		}
		searchticketrequest.setCxrjh(cxrjh);
	}
	/**
	 * isfirst limits the automatic search to the first onResume, so coming back from another
	 * screen keeps the current results.
	 */
	boolean isfirst=true;
	@Override
	protected void onResume() {
		if(isfirst){
			dorequestData();
			isfirst=false;
		}
		super.onResume();
	}
	public void dorequestData() {
		// The sort fragment works on the same adapter as the listing, so sorting reorders what the
		// listing shows.
		sortFragment.setadapter(infoFragment.getAdaper());
		// A searchTravle of 1 searches the outbound request; any other value searches the return
		// request.
		if(CacheFlightCommonData.getSearchTravle()==1){
			refreshFlightData(CacheFlightCommonData.goSearchRequest);
		}else{
			refreshFlightData(CacheFlightCommonData.backSearchRequest);
		}
	}

	private void refreshFlightData(final FlightB2GSearchRequest goSearchRequest) {
		// A one-way trip (flighttravle_type 1) passes 0, so the title gets no leg marker.
		if(CacheFlightCommonData.flighttravle_type==1){
			refreshTopView(goSearchRequest.getCfcs(),goSearchRequest.getDdcs(),0);
		}else {
			refreshTopView(goSearchRequest.getCfcs(),goSearchRequest.getDdcs(),CacheFlightCommonData.getSearchTravle());
		}
		// Clearing the adapter before the request keeps old results from showing while the new
		// ones load.
		infoFragment.cleanadapter();
		// In endorse mode the change-ticket search is sent, and the sort fragment's filters are
		// not reapplied.
		if (CacheFlightCommonData.isEndorse) {
			new ProgressDialog(FlightTicketListingActivity.this, true,true).startNetWork(new RequestForJson(apptraveltype).searchChangeTicket(goSearchRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String json) {
					// The isFinishing check skips view updates when the response arrives after the
					// activity has started closing.
					if(FlightTicketListingActivity.this!=null&&!FlightTicketListingActivity.this.isFinishing()){
						FilghtTicketListingResponseInfo listingresponse =PraseUtils.parseJson(json, FilghtTicketListingResponseInfo.class);
						refreshListinfoViewShow(listingresponse, goSearchRequest);
					}
					return null;
				}
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					// Any network failure shows the generic network error in the listing area.
					infoFragment.contralFailViewShow(getResources().getString(R.string.flight_interneterror), 0);
				}
			});
		}else{
			// While a filter is active, sid and sfsx are blanked on the passed request object.
			// That object is the cached request, so the cleared values stay for later searches.
			if(sortFragment.screenflag){
				goSearchRequest.setSid("");
				goSearchRequest.setSfsx("");
			}
			new ProgressDialog(FlightTicketListingActivity.this, true,true).startNetWork(new RequestForJson(apptraveltype).searchTicket(goSearchRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String json) {
					if(FlightTicketListingActivity.this!=null&&!FlightTicketListingActivity.this.isFinishing()){
						FilghtTicketListingResponseInfo listingresponse =PraseUtils.parseJson(json, FilghtTicketListingResponseInfo.class);
						refreshListinfoViewShow(listingresponse, goSearchRequest);
						// When a filter is active it is applied again to the fresh response, after
						// the full list has been shown.
						if(sortFragment.screenflag){
							FlightCommonLogic.screenHblistData(sortFragment.screenlistinginterface, sortFragment.screenResaultList, listingresponse);
						}
					}
					return null;
				}
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					infoFragment.contralFailViewShow(getResources().getString(R.string.flight_interneterror), 0);
				}
			});
		}
	
	}
	private void refreshListinfoViewShow(FilghtTicketListingResponseInfo listingresponse, FlightB2GSearchRequest goSearchRequest) {
		// On success both fragments get the request and the data, and the sort view is refreshed.
		// On failure the sort fragment still gets the request and response, and the listing shows
		// the server's rtp message.
		if(listingresponse.isSuccess()){
			infoFragment.contralSuccessViewShow();
			infoFragment.setRefeshSearchRequest(goSearchRequest);//设置查询参数refreshSearch
			sortFragment.setRefreshSearchRequest(goSearchRequest);//设置查询参数refreshSearch
			infoFragment.setRefreshData(listingresponse);//刷新listing中数据
			sortFragment.setresponseData(listingresponse);//刷新listing中返回数据
			sortFragment.setRefreshViewShow();
		}else{
			sortFragment.setRefreshSearchRequest(goSearchRequest);//设置查询参数refreshSearch
			sortFragment.setresponseData(listingresponse);//刷新listing中返回数据
			infoFragment.contralFailViewShow(listingresponse.getRtp(), 0);
		}
	}

	/**
	 * Builds the title from the city names saved in SharedPreferences. With depart "A" and arrive
	 * "B", searchTravle 0 gives "A-B", 1 gives "(去)A-B" and 2 gives "(回)B-A".
	 */
	private void refreshTopView(String departcityszm,String arrivecityszm,int searchTravle) {
		String title="";
		if(searchTravle==0){
			title="";
		}else if(searchTravle==1){
			title="(去)";
		}else{
			title="(回)";
		}
		String departcityname=SharedPreferencesUtils.get("DepartCityNAME");
		String arrivelcityname=SharedPreferencesUtils.get("ArrivelCityNAME");
		if(topview!=null){
			StringBuilder sb_title=new StringBuilder();
			sb_title.append(title);
			if(searchTravle==2){//回：到-出
				sb_title.append(arrivelcityname);
				sb_title.append("-");
			}else{//去或单：出-到
				sb_title.append(departcityname);
				sb_title.append("-");
			}
			if(searchTravle==2){//回：到-出
				sb_title.append(departcityname);
				}else{//去或单：出-到
				sb_title.append(arrivelcityname);
			}
			topview.setTitle(sb_title.toString());
		}
		
	}
	//变更日期选中
	FlightTicketListingInterface ListingInterface=new FlightTicketListingInterface() {
		@Override
		public void changeSearchFlightDate() {
			dorequestData();//刷新界面
		}
		@Override
		public void refreshTitleHbCount(int conut) {
			// Both branches give the same "共N条" format, so a count of 0 shows "共0条".
			if (conut == 0) {
				topview.setTitleBelowText("共0条");
			} else {
				topview.setTitleBelowText("共" + conut + "条");
			}
		}
		@Override
		public void refreshFlightCabinData(Object listingresponsenew) {
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is the Android back key. It is routed to goBack so cache cleanup happens; any
		// other key returns false without reaching the superclass.
		if(4==keyCode){
			goBack();
			return true;
		}
		return false;
	}
	/**
	 * On the outbound leg, an endorse flow clears only the endorse cache for the app type.
	 * Otherwise it clears the app-type cache, refreshes the screen and cabin list data, and clears
	 * the common cache. On the return leg it drops the chosen outbound flight and the return-leg
	 * filter results, so the outbound flight is picked again. Any other leg value only finishes.
	 */
	public void goBack(){
		if(CacheFlightCommonData.getSearchTravle()==1){
			if(CacheFlightCommonData.isEndorse){
				if("B2G".equals(apptraveltype)){
					CacheFlightB2GData.clean_endorseData();
				}else if("B2C".equals(apptraveltype)){
					CacheFlightB2CData.clean_endorseData();
				}
			}else{
				if("B2G".equals(apptraveltype)){
					CacheFlightB2GData.cleanData();
				}else if("B2C".equals(apptraveltype)){
					CacheFlightB2CData.cleanData();
				}
				FlightCommonLogic.refreshSearchScreenCabinListData();
				CacheFlightCommonData.clearn_data();
			}
		}else if(CacheFlightCommonData.getSearchTravle()==2){
			CacheFlightCommonData.travelDataMap.remove("GO_FLIGHT_DATA");
			CacheFlightCommonData.backlastScreenResaultList=null;
			CacheFlightCommonData.backnowScreenResaultList=null;
			if("B2G".equals(apptraveltype)){
				CacheFlightB2GData.backweibei=false;
			}
		}
		finish();
	}
}
