/*
 * Prices and submits a flight booking from the order edit screen. On creation it places a
 * CommonBottomPriceFragment in its layout and reads the outbound cache entry, plus the return
 * entry when flighttravle_type is 2, from CacheFlightCommonData. Sibling fragments of
 * FlightTicketOrderEditActivity push passengers, insurance, fare rows and delivery choices in
 * through the public refresh and init methods. Each of these ends in refreshTalPriceShow, which
 * rebuilds the per-leg FlightTicketDetailPrice totals and redraws the bottom bar and its breakdown
 * list. Tapping the submit button runs local checks, then the validWhite request(s), then a
 * flightGpVerify request when a leg's zclx is "GP", and finally bookTicket; each step starts the
 * next only on success. A successful booking opens the order list or detail screen and clears the
 * flight caches.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2CData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.LinkInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.entity.FlightBookTicketContactInsuranceInfo;
import cn.fenritor.android.flight.entity.FlightGPassengerVerify;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketContactInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketContactTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.entity.b2gentity.ValidWhitePassenger;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightGPVerifyRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightBookTicketRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightTicketPatRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightValidWhiteReuqest;
import cn.fenritor.android.flight.request.b2grequest.FlightVerificationTicketPriceRequest;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.FlightBookTicketResponse;
import cn.fenritor.android.flight.response.FlightGPVerifyResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryStandPriceResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightValidWhiteResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.x;

/**
 * Screen-level state lives in the fields below. The public refresh methods overwrite the inputs
 * and then recompute talprice and the two detail price objects, so any change to an input must go
 * through one of them for the bottom bar to stay in step.
 */
public class FlightOrderEditSubmitOrderFragment extends BaseFragment {

	/**
	 * Copied from writeHbareaFragment in onResume. The value "1" keeps return-leg service fees;
	 * any other value zeroes them in initFlightStandPriceData and leaves them out of the return
	 * service total.
	 */
	public String serviceType;
	/**
	 * Upper bound on the passenger list, copied in onResume and enforced first among the passenger
	 * checks in checkOrderBaseInfo; it stays 0 until onResume has run.
	 */
	private int maxpassengercount;
	/**
	 * These three flags start true and are overwritten in onResume; checkPersonsInfo rejects any
	 * passenger of a category whose flag is false.
	 */
	public boolean isCanChooseAdult = true;
	public boolean isCanChooseChildren = true;
	public boolean isCanChooseBaby = true;
	/**
	 * Delivery fee set by refreshJourneyInfo; it is added once, to the outbound total only, and
	 * listed as its own row when nonzero.
	 */
	private double journeyprice;
	/**
	 * When true, checkOrderBaseInfo needs a non-null deliveryTypeInfo and the booking request
	 * carries its fields; when false the request sends pslx "11".
	 */
	private boolean hascheckedjourney;
	/**
	 * Grand total of both legs, recomputed by refreshTalPriceShow and shown formatted in the
	 * bottom bar.
	 */
	private double talprice;
	/**
	 * Created lazily by initFlightStandPriceData for round trips only; while it is null, every
	 * return-leg price step and breakdown row is skipped.
	 */
	private FlightTicketDetailPrice backTicketDetailPrice;
	/**
	 * When true, return-leg insurance unit prices and totals are forced to 0, and the insurance
	 * rows are not marked with the whole-trip suffix or doubled.
	 */
	private boolean notaddbackinsurance;
	/**
	 * Shown in the layout container from onCreateView and redrawn by refreshBootomPrice.
	 */
	private CommonBottomPriceFragment bottompricefragment = new CommonBottomPriceFragment();
	/**
	 * Outbound price model; fare, tax and fee units come from setGoAndBackDetailPrice, while
	 * counts and totals are rewritten on each refreshTalPriceShow.
	 */
	private FlightTicketDetailPrice goTicketDetailPrice = new FlightTicketDetailPrice();
	public boolean standpricerequestfail;
	/**
	 * Reset to false together with againtravelstandflag whenever refreshContactSize receives a new
	 * passenger list.
	 */
	private boolean doagaintravelstands;
	/**
	 * Passenger list rebuilt by checkPersonsInfo on each successful check, reordered by
	 * CommonlyLogic.getOneAdultandOneBabyList when babies are present. The booleanIsGkyd check and
	 * the booking request both read it, so it is only valid after checkOrderBaseInfo has returned
	 * true.
	 */
	private List<Contact> chulicontact;
	/**
	 * Outbound cache entries read in onCreateView; every price, validation and booking step reads
	 * hbh, sid, cwdm, zcid and related values from these.
	 */
	private FilghtTicketListingInfo gocachelistinfo;
	private FlightTicketDetailResInfo gocachedetailres;
	/**
	 * Return cache entries, filled only when flighttravle_type is 2 at creation time; otherwise
	 * they stay null.
	 */
	private FilghtTicketListingInfo backcachelistinfo;
	private FlightTicketDetailResInfo backcachedetailres;
	/**
	 * Current passengers, replaced (not copied) by refreshContactSize; category counts, validation
	 * and white-list requests all read it.
	 */
	private List<Contact> contactlist = new ArrayList<Contact>();
	/**
	 * Contact details copied from contactFragment's LinkInfo in checkOrderBaseInfo and written
	 * into the booking request.
	 */
	private String contactname;
	private String contactphone;
	private String contactemail;
	/**
	 * Session ids copied from writeHbareaFragment in checkOrderBaseInfo; the return id is copied
	 * only when getSearchTravle() is 2.
	 */
	private String gosessionid;
	private String backssessionid;
	private FlightQueryStandPriceResponse pricestandresponse;
	/**
	 * Fare rows from jjjh that match each leg's hbh and cwdm; backpfs stays null until a
	 * round-trip call of initFlightStandPriceData, and its null state gates all return-leg
	 * pricing.
	 */
	private ArrayList<FlightQueryStandPriceResponseInfo> gopfs;
	private ArrayList<FlightQueryStandPriceResponseInfo> backpfs;
	/**
	 * Selected insurance list, stored by reference in refreshChooseInsuranceInfoList; entries of
	 * type 2 add nothing to the price sums but still get breakdown rows and request entries.
	 */
	private ArrayList<CommonInsuranceTypeInfo> insuranceinsos;
	/**
	 * Delivery details set by refreshJourneyInfo; only read when hascheckedjourney is true.
	 */
	private CommonDeliveryTypeInfo deliveryTypeInfo;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated without attaching, as onCreateView must return the root to the
		// framework.
		View view = inflater.inflate(R.layout.flightordereditsubmitorderfragment, container, false);
		x.view().inject(this, view);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.flightordereditsubmitorderfragment_layout_view);
		// The bottom bar fragment replaces whatever is in the container via the activity's
		// fragment manager; commit only schedules the transaction, so the child view is not ready
		// when this method returns.
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.flightordereditsubmitorderfragment_layout_view, bottompricefragment);
		fragmentTransaction.commit();
		// Precondition: the map must already hold a GO_FLIGHT_DATA entry, because getCachelistinfo
		// is called on it without a null check.
		FlightTicketOrderCache go = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
		gocachelistinfo = go.getCachelistinfo();
		gocachedetailres = go.getCachedetailres();
		FlightTicketOrderCache back = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
		// The return entry is read only for round trips (type 2); in the one-way case the return
		// fields stay null, and later return-leg code is guarded by a trip-type or null check.
		if (CacheFlightCommonData.flighttravle_type == 2) {
			backcachelistinfo = back.getCachelistinfo();
			backcachedetailres = back.getCachedetailres();
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		// Cabin limits and service type are pulled from writeHbareaFragment on every resume,
		// before super, so checks at submit time see the latest values from that fragment.
		serviceType = ((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.serviceType;
		maxpassengercount = ((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.maxPassengersCount;
		isCanChooseAdult = ((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.isCanChooseAdult;
		isCanChooseChildren = ((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.isCanChooseChildren;
		isCanChooseBaby = ((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.isCanChooseBaby;
		super.onResume();
	}
	public void refreshContactSize(List<Contact> contact){
		// The list is kept by reference, so later changes made by the caller to the same list are
		// seen at submit time; the flags are reset before the totals are recomputed for the new
		// counts.
		contactlist = contact;
		againtravelstandflag = 0;
		doagaintravelstands = false;
		refreshTalPriceShow();
	}
	/**
	 *处理航班舱位阶价信息
	 * @param pricestandresponse
	 */
	public void initFlightStandPriceData(FlightQueryStandPriceResponse pricestandresponse) {
		// Filters the fare rows for each leg and feeds them into the price models. With a null or
		// empty jjjh both filtered lists stay empty, and the detail price objects keep whatever
		// unit prices they already held.
		List<FlightQueryStandPriceResponseInfo> jjjh = pricestandresponse.getJjjh();
		gopfs = new ArrayList<FlightQueryStandPriceResponseInfo>();
		// Uses getSearchTravle() rather than flighttravle_type; the return cache fields read here
		// must be non-null, which holds only when onCreateView saw trip type 2.
		if (CacheFlightCommonData.getSearchTravle() == 2) {
			backpfs = new ArrayList<FlightQueryStandPriceResponseInfo>();
			if (jjjh != null && !jjjh.isEmpty()) {
				String backhbh = "";
				// An empty hbh or cwdm falls back to "", so the equals checks below never see null
				// on the left side; such a leg then matches only rows whose own value is "".
				if (!TextUtils.isEmpty(backcachelistinfo.getHbh())) {
					backhbh = backcachelistinfo.getHbh();
				}
				String cwdm = "";
				if (!TextUtils.isEmpty(backcachedetailres.getCwdm())) {
					cwdm = backcachedetailres.getCwdm();
				}
				for (int i = 0; i < jjjh.size(); i++) {
					FlightQueryStandPriceResponseInfo flightQueryStandPriceResponseInfo = jjjh.get(i);
					if(flightQueryStandPriceResponseInfo != null){
						// A row joins backpfs only when both its hbh and cwdm equal the return
						// leg's; for example hbh "A1" with cwdm "Y" picks every row carrying
						// exactly "A1" and "Y", one per passenger category.
						if(backhbh.equals(flightQueryStandPriceResponseInfo.getHbh()) && cwdm.equals(flightQueryStandPriceResponseInfo.getCwdm()) ){
							backpfs.add(flightQueryStandPriceResponseInfo);
						}
					}
				}
				
			}
		}
		String gohbh = "";
		if (!TextUtils.isEmpty(gocachelistinfo.getHbh())) {
			gohbh = gocachelistinfo.getHbh();
		}
		String go = "";
		if (!TextUtils.isEmpty(gocachedetailres.getCwdm())) {
			go = gocachedetailres.getCwdm();
		}
		// Same filter for the outbound leg; null rows are skipped rather than failing the loop.
		if (jjjh != null && !jjjh.isEmpty()) {
			for (int i = 0; i < jjjh.size(); i++) {
				FlightQueryStandPriceResponseInfo flightQueryStandPriceResponseInfo = jjjh.get(i);
				if(flightQueryStandPriceResponseInfo != null){
					if(gohbh.equals(flightQueryStandPriceResponseInfo.getHbh()) && go.equals(flightQueryStandPriceResponseInfo.getCwdm()) ){
						gopfs.add(flightQueryStandPriceResponseInfo);
					}
				}
			}
		}
		setGoAndBackDetailPrice(gopfs, goTicketDetailPrice);
		// The adult ticket price is written back into the cached outbound detail before
		// writeHbareaFragment is asked to redraw.
		gocachedetailres.setXsj(goTicketDetailPrice.getTicketPriceAdult());
		// Return pricing runs only when backpfs was created above; the detail price object is made
		// on first use and reused after that, so stale return units stay unless new rows overwrite
		// them.
		if (backpfs != null) {
			if (CacheFlightCommonData.getSearchTravle() == 2) {
				if(backTicketDetailPrice == null){
					backTicketDetailPrice = new FlightTicketDetailPrice();
				}
				setGoAndBackDetailPrice(backpfs, backTicketDetailPrice);
				// With any serviceType other than "1", all three return service fee units are
				// cleared after the fare rows were applied, so rows carrying fwf cannot bring them
				// back.
				if(!"1".equals(serviceType)){
					backTicketDetailPrice.setServicePrice(0);
					backTicketDetailPrice.setChildrenServicePrice(0);
					backTicketDetailPrice.setBabyServicePrice(0);
				}
				backcachedetailres.setXsj(backTicketDetailPrice.getTicketPriceAdult());
			}
		}
		// Totals are recomputed before the sibling fragment refresh, so both see the new unit
		// prices.
		refreshTalPriceShow();
		((FlightTicketOrderEditActivity) getActivity()).writeHbareaFragment.refreshHbLinerViewShow();
	}
	/**
	 * 刷新总的单机票价信息展示
	 */
	public void refreshTalPriceShow() {
		// getCklxCount returns counts indexed 0 adult, 1 child, 2 baby; these counts drive every
		// per-category product below.
		int[] cklxCount = FlightCommonLogic.getCklxCount((ArrayList)contactlist);
		goTicketDetailPrice.setAdultCount(cklxCount[0]);
		goTicketDetailPrice.setChildrenCount(cklxCount[1]);
		goTicketDetailPrice.setBadyCount(cklxCount[2]);
		double insurancepricetal = 0.00;
		int[] insurancecklxsz = new int[3];
		// Sums bxjg times insurancechooseCount over every insurance not of type 2; an unparsable
		// bxjg is skipped silently. For example "20" chosen once and "30" chosen twice give 20 +
		// 60 = 80.
		if (insuranceinsos != null && !insuranceinsos.isEmpty()) {
			for (int i = 0; i < insuranceinsos.size(); i++) {
				CommonInsuranceTypeInfo commonInsuranceTypeInfo = insuranceinsos.get(i);
				boolean haszengsongbaoxian = 2 == commonInsuranceTypeInfo.getType();
				if (!haszengsongbaoxian) {
					try {
						double xsj = Double.valueOf(commonInsuranceTypeInfo.getBxjg());
						int insurancechooseCount = commonInsuranceTypeInfo.getInsurancechooseCount();
						double mul = Arith.mul(xsj, insurancechooseCount);
						insurancepricetal = Arith.add(mul, insurancepricetal);
					} catch (Exception e) {
					}
				}
			}
			// Insured headcounts per category come only from the first insurance's contact list;
			// the combined sum is then used as the per-person insurance price for all three
			// categories.
			CommonInsuranceTypeInfo commonInsuranceTypeInfo = insuranceinsos.get(0);
			List<Contact> contactList = commonInsuranceTypeInfo.getContactList();
			insurancecklxsz = FlightCommonLogic.getCklxCount((ArrayList)contactList);
		}
		// Example: with a sum of 80, two insured adults and one insured child, insurancetal below
		// is 80×2 + 80×1 = 240.
		goTicketDetailPrice.setInsurancePriceAdult(insurancepricetal);
		goTicketDetailPrice.setInsurancePriceBaby(insurancepricetal);
		goTicketDetailPrice.setInsurancePriceChildren(insurancepricetal);
		goTicketDetailPrice.setInsurancePriceAdultCount(insurancecklxsz[0]);
		goTicketDetailPrice.setInsurancePriceChildrenCount(insurancecklxsz[1]);
		goTicketDetailPrice.setInsurancePriceBabyCount(insurancecklxsz[2]);
		goTicketDetailPrice.setJourneyPrice(journeyprice);
		// The same jlje is used as the per-passenger fandian for all three categories; the fandian
		// total is stored in the detail but is not part of gotalprice.
		goTicketDetailPrice.setFandianPriceAdult(gocachedetailres.getJlje());
		goTicketDetailPrice.setFandianPriceChildren(gocachedetailres.getJlje());
		goTicketDetailPrice.setFandianPriceBaby(gocachedetailres.getJlje());
		// Ticket subtotal per category; for example adult 1000 × 2 plus child 500 × 1 gives
		// tatalgoprice 2500.
		double goPriceAdult = Arith.mul(goTicketDetailPrice.getTicketPriceAdult(), goTicketDetailPrice.getAdultCount());
		double goPriceChildren = Arith.mul(goTicketDetailPrice.getTicketPriceChildren(), goTicketDetailPrice.getChildrenCount());
		double goPriceBaby = Arith.mul(goTicketDetailPrice.getTicketPriceBady(), goTicketDetailPrice.getBadyCount());
		double tatalgoprice =Arith.add(goPriceAdult, Arith.add(goPriceChildren, goPriceBaby));
		// Airport and fuel charges per category times that category's count; for example adults
		// with 50 and 140 at count 2 give (50×2)+(140×2) = 380.
		double goBuliderAdultandgoFuelAdult = Arith.add(Arith.mul(goTicketDetailPrice.getFlightAdultBulider(), goTicketDetailPrice.getAdultCount()), Arith.mul(goTicketDetailPrice.getFlightAdultFuel(), goTicketDetailPrice.getAdultCount()));
		double goBuliderAdultandgoFuelChildren = Arith.add(Arith.mul(goTicketDetailPrice.getFlightChildrenBulider(), goTicketDetailPrice.getChildrenCount()),Arith.mul(goTicketDetailPrice.getFlightChildrenFuel(), goTicketDetailPrice.getChildrenCount()));
		double goBuliderAdultandgoFuelBaby = Arith.add(Arith.mul(goTicketDetailPrice.getFlightBadyBulider(), goTicketDetailPrice.getBadyCount()), Arith.mul(goTicketDetailPrice.getFlightBadyFuel(), goTicketDetailPrice.getBadyCount()));
		double tatalBuliderAdultandgoFuel = Arith.add(goBuliderAdultandgoFuelAdult,Arith.add(goBuliderAdultandgoFuelChildren, goBuliderAdultandgoFuelBaby));
		double goFandianAdult = Arith.mul(goTicketDetailPrice.getFandianPriceAdult(), goTicketDetailPrice.getAdultCount());
		double goFandianChildren = Arith.mul(goTicketDetailPrice.getFandianPriceChildren(), goTicketDetailPrice.getChildrenCount());
		double goFandianbaby = Arith.mul(goTicketDetailPrice.getFandianPriceBaby(), goTicketDetailPrice.getBadyCount());
		double gotalFandian = Arith.add(goFandianAdult, Arith.add(goFandianChildren, goFandianbaby));
		//--------服务费-------
			double goadultservice = Arith.mul(goTicketDetailPrice.getServicePrice(), goTicketDetailPrice.getAdultCount());
			double gochildrenservice = Arith.mul(goTicketDetailPrice.getChildrenServicePrice(), goTicketDetailPrice.getChildrenCount());
			double gobabyservice = Arith.mul(goTicketDetailPrice.getBabyServicePrice(), goTicketDetailPrice.getBadyCount());
			double goServiceAdult = Arith.add(goadultservice, Arith.add(gochildrenservice, gobabyservice));
		double adultinsurance = Arith.mul(goTicketDetailPrice.getInsurancePriceAdult(), goTicketDetailPrice.getInsurancePriceAdultCount());
		double childreninsurance = Arith.mul(goTicketDetailPrice.getInsurancePriceChildren(), goTicketDetailPrice.getInsurancePriceChildrenCount());
		double babyinsurance = Arith.mul(goTicketDetailPrice.getInsurancePriceBaby(), goTicketDetailPrice.getInsurancePriceBabyCount());
		double insurancetal = Arith.add(adultinsurance, Arith.add(childreninsurance, babyinsurance));
		goTicketDetailPrice.setTicketPriceTal(tatalgoprice);
		goTicketDetailPrice.setFlightBadyBuliderAndFuelTal(tatalBuliderAdultandgoFuel);
		goTicketDetailPrice.setInsurancePriceTal(insurancetal);
		goTicketDetailPrice.setServicePriceTal(goServiceAdult);
		goTicketDetailPrice.setJourneyPrice(journeyprice);
		goTicketDetailPrice.setFandianPriceTal(gotalFandian);
		// Outbound total = tickets + airport/fuel + insurance + service + delivery fee, using
		// Arith for each step. Example: 2500 + 380 + 240 + 60 + 20 = 3200.
		double gotalprice =Arith.add(tatalgoprice,Arith.add(tatalBuliderAdultandgoFuel,Arith.add(insurancetal,Arith.add(goServiceAdult,journeyprice))));
		double backtalprice =0.0;
		double backServiceAdult = 0.0;
		// Return totals are rebuilt only when fare rows were filtered for a round trip and the
		// return model exists; counts and insured counts reuse the outbound figures.
		if (backpfs != null) {
			if (CacheFlightCommonData.getSearchTravle() == 2) {
				if (backTicketDetailPrice != null) {
					backTicketDetailPrice.setAdultCount(cklxCount[0]);
					backTicketDetailPrice.setChildrenCount(cklxCount[1]);
					backTicketDetailPrice.setBadyCount(cklxCount[2]);
					backTicketDetailPrice.setFandianPriceAdult(backcachedetailres.getJlje());
					backTicketDetailPrice.setFandianPriceChildren(backcachedetailres.getJlje());
					backTicketDetailPrice.setFandianPriceBaby(backcachedetailres.getJlje());
					backTicketDetailPrice.setInsurancePriceAdultCount(insurancecklxsz[0]);
					backTicketDetailPrice.setInsurancePriceChildrenCount(insurancecklxsz[1]);
					backTicketDetailPrice.setInsurancePriceBabyCount(insurancecklxsz[2]);
					// With notaddbackinsurance set, the return insurance units are zeroed here and
					// the return insurance total is forced to 0.0 again below.
					if(notaddbackinsurance){
						backTicketDetailPrice.setInsurancePriceAdult(0);
						backTicketDetailPrice.setInsurancePriceChildren(0);
						backTicketDetailPrice.setInsurancePriceBaby(0);
					}else{
						backTicketDetailPrice.setInsurancePriceAdult(insurancepricetal);
						backTicketDetailPrice.setInsurancePriceChildren(insurancepricetal);
						backTicketDetailPrice.setInsurancePriceBaby(insurancepricetal);
					}
					double backPriceAdult = Arith.mul(backTicketDetailPrice.getTicketPriceAdult(), backTicketDetailPrice.getAdultCount());
					double backPriceChildren = Arith.mul(backTicketDetailPrice.getTicketPriceChildren(), backTicketDetailPrice.getChildrenCount());
					double backPriceBaby = Arith.mul(backTicketDetailPrice.getTicketPriceBady(), backTicketDetailPrice.getBadyCount());
					double backPricceTal =Arith.add(backPriceAdult, Arith.add(backPriceChildren, backPriceBaby));
					double backBuliderAdultAdbackFuelAdult = Arith.add(Arith.mul(backTicketDetailPrice.getFlightAdultBulider(), backTicketDetailPrice.getAdultCount()), Arith.mul(backTicketDetailPrice.getFlightAdultFuel(), backTicketDetailPrice.getAdultCount()));
					double backBuliderAdultAdbackFuelChildren = Arith.add(Arith.mul(backTicketDetailPrice.getFlightChildrenBulider(), backTicketDetailPrice.getChildrenCount()),Arith.mul(backTicketDetailPrice.getFlightChildrenFuel(), backTicketDetailPrice.getChildrenCount()));
					double backBuliderAdultAdbackFuelBaby = Arith.add(Arith.mul(backTicketDetailPrice.getFlightBadyBulider(), backTicketDetailPrice.getBadyCount()), Arith.mul(backTicketDetailPrice.getFlightBadyFuel(), backTicketDetailPrice.getBadyCount()));
					double backBuliderAdultAdbackFuelTal = Arith.add(backBuliderAdultAdbackFuelAdult,Arith.add(backBuliderAdultAdbackFuelChildren, backBuliderAdultAdbackFuelBaby));
					double backFandianAdult = Arith.mul(backTicketDetailPrice.getFandianPriceAdult(), backTicketDetailPrice.getAdultCount());
					double backFandianChildren = Arith.mul(backTicketDetailPrice.getFandianPriceChildren(), backTicketDetailPrice.getChildrenCount());
					double backFandianbaby = Arith.mul(backTicketDetailPrice.getFandianPriceBaby(), backTicketDetailPrice.getBadyCount());
					double backtalFandian = Arith.add(backFandianAdult, Arith.add(backFandianChildren, backFandianbaby));
					//--------服务费-------
					if("1".equals(serviceType)){
						double backadultservice = Arith.mul(backTicketDetailPrice.getServicePrice(), backTicketDetailPrice.getAdultCount());
						double backchildrenservice = Arith.mul(backTicketDetailPrice.getChildrenServicePrice(), backTicketDetailPrice.getChildrenCount());
						double backbabyservice = Arith.mul(backTicketDetailPrice.getBabyServicePrice(), backTicketDetailPrice.getBadyCount());
						backServiceAdult = Arith.add(backadultservice, Arith.add(backchildrenservice, backbabyservice));
					}else{
						backServiceAdult = Arith.mul(0.0, contactlist.size());
					}
					double backadultinsurance = Arith.mul(backTicketDetailPrice.getInsurancePriceAdult(), backTicketDetailPrice.getInsurancePriceAdultCount());
					double backchildreninsurance = Arith.mul(backTicketDetailPrice.getInsurancePriceChildren(), backTicketDetailPrice.getInsurancePriceChildrenCount());
					double backbabyinsurance = Arith.mul(backTicketDetailPrice.getInsurancePriceBaby(), backTicketDetailPrice.getInsurancePriceBabyCount());
					double backinsurancetal = Arith.add(backadultinsurance, Arith.add(backchildreninsurance, backbabyinsurance));
					if(notaddbackinsurance){
						backinsurancetal = 0.0;
					}
					backTicketDetailPrice.setTicketPriceTal(backPricceTal);
					backTicketDetailPrice.setFlightBadyBuliderAndFuelTal(backBuliderAdultAdbackFuelTal);
					backTicketDetailPrice.setInsurancePriceTal(backinsurancetal);
					backTicketDetailPrice.setServicePriceTal(backServiceAdult);
					backTicketDetailPrice.setFandianPriceTal(backtalFandian);
					// Return total has no delivery fee, since that is already counted once in
					// gotalprice.
					backtalprice = Arith.add(backPricceTal,Arith.add(backBuliderAdultAdbackFuelTal,Arith.add(backServiceAdult, backinsurancetal)));
				}
			}
		}
		// The service fragment shows the outbound fee alone for one-way trips (type 1) and the sum
		// of both legs otherwise.
		double servicetal =Arith.add(goServiceAdult, backServiceAdult);
		if(CacheFlightCommonData.flighttravle_type == 1){
			((FlightTicketOrderEditActivity)getActivity()).serviceFragment.refreshServiceInfoViewShow("\u00a5"+FormatUtils.formatPrice(goServiceAdult), "");
		}else{
			((FlightTicketOrderEditActivity)getActivity()).serviceFragment.refreshServiceInfoViewShow("\u00a5"+FormatUtils.formatPrice(servicetal), "");
		}
		// The grand total must be set before refreshBootomPrice, which reads talprice.
		talprice = Arith.add(gotalprice, backtalprice);
		refreshBootomPrice();
	}
	
	/**
	 * Rebuilds the bottom bar from scratch each time: one submit button, the formatted total, and
	 * the breakdown list from initPriceInfoListData.
	 */
	private void refreshBootomPrice() {
		// 刷新底部费用展示栏
		final BottomPriceInfo priceInfo = new BottomPriceInfo();
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig config;
		config = new GroupButton.ButtonConfig();
		config.setTitle("提交订单");
		buttons.add(config);
		// The listener dispatches on the button title, so the title set above and the one compared
		// here must match exactly for the click to reach OnclickdoSubmitOrder.
		priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(final View v, GroupButton.ButtonConfig config) {
				if ("提交订单".equals(config.getTitle())) {
					OnclickdoSubmitOrder();
				}
			}

		});
		priceInfo.setButtons(buttons);
		priceInfo.setPrice(FormatUtils.formatPrice(talprice));
		priceInfo.setIsviewheightmatch_parent(true);
		bottompricefragment.refreshBootomPriceViewShow(priceInfo);
		ArrayList<PriceInfo> dataList = new ArrayList<PriceInfo>();
		// The breakdown list is filled in place and then handed to the bottom fragment, with the
		// price detail dialog turned on.
		initPriceInfoListData(dataList);
		bottompricefragment.refreshPriceData(dataList);
		bottompricefragment.setUserPriceInfoDialog(true);
	}
	/**
	 * Appends breakdown entries in a fixed order: outbound fare, return fare, outbound service,
	 * return service, insurance, delivery fee. Each entry carries a total and optional sub-items
	 * built by addPriceItem.
	 */
	private void initPriceInfoListData(ArrayList<PriceInfo> dataList){
		//--------------计算单程机票价信息
		PriceInfo danjiageprice = new PriceInfo(); 
		// Trip type 2 labels the first entry as the outbound leg; any other type labels it as
		// one-way.
		if(CacheFlightCommonData.flighttravle_type == 2){
			danjiageprice.setName("去程(包含机建/燃油)");
		}else{
			danjiageprice.setName("单程(包含机建/燃油)");
		}
		double goticketPriceTal = goTicketDetailPrice.getTicketPriceTal();
		double goflightBadyBuliderAndFuelTal = goTicketDetailPrice.getFlightBadyBuliderAndFuelTal();
		// The fare entry total is tickets plus airport/fuel, without insurance or service; for
		// example 2500 + 380 = 2880.
		double goticketpriceallTal = Arith.add(goticketPriceTal, goflightBadyBuliderAndFuelTal);
		double backticketpricetTal = 0.0;
		if(CacheFlightCommonData.flighttravle_type == 2 && backTicketDetailPrice != null){
			double ticketPriceTal = backTicketDetailPrice.getTicketPriceTal();
			double flightBadyBuliderAndFuelTal = backTicketDetailPrice.getFlightBadyBuliderAndFuelTal();
			backticketpricetTal = Arith.add(ticketPriceTal, flightBadyBuliderAndFuelTal);
		}
		danjiageprice.setTotoalPrice(goticketpriceallTal);
		ArrayList<PriceItem> gopricejh = new ArrayList<PriceItem>();
		//成人
		int goadultCount = goTicketDetailPrice.getAdultCount();
		// A category with zero passengers adds no rows; otherwise three rows are added (fare,
		// airport, fuel), each carrying that category's count.
		if(goadultCount != 0){
			double ticketPriceAdult = goTicketDetailPrice.getTicketPriceAdult();
			double flightAdultBulider = goTicketDetailPrice.getFlightAdultBulider();
			double flightAdultFuel = goTicketDetailPrice.getFlightAdultFuel();
			addPriceItem(gopricejh, goadultCount, "成人",FormatUtils.formatPrice(ticketPriceAdult));
			addPriceItem(gopricejh, goadultCount, "机建",FormatUtils.formatPrice(flightAdultBulider));
			addPriceItem(gopricejh, goadultCount, "燃油",FormatUtils.formatPrice(flightAdultFuel));
		}
		//儿童
		int gochildrenCount = goTicketDetailPrice.getChildrenCount();
		if(gochildrenCount != 0){
			double ticketPriceChildren = goTicketDetailPrice.getTicketPriceChildren();
			double flightChildrenBulider = goTicketDetailPrice.getFlightChildrenBulider();
			double flightChildrenFuel = goTicketDetailPrice.getFlightChildrenFuel();
			addPriceItem(gopricejh, gochildrenCount, "儿童",FormatUtils.formatPrice(ticketPriceChildren));
			addPriceItem(gopricejh, gochildrenCount, "机建",FormatUtils.formatPrice(flightChildrenBulider));
			addPriceItem(gopricejh, gochildrenCount, "燃油",FormatUtils.formatPrice(flightChildrenFuel));
		}
		//婴儿
		int gobadyCount = goTicketDetailPrice.getBadyCount();
		if(gobadyCount != 0){
			double ticketpricebaby = goTicketDetailPrice.getTicketPriceBady();
			double flightBadyBulider = goTicketDetailPrice.getFlightBadyBulider();
			double flightBadyFuel = goTicketDetailPrice.getFlightBadyFuel();
			addPriceItem(gopricejh, gobadyCount, "婴儿",FormatUtils.formatPrice(ticketpricebaby));
			addPriceItem(gopricejh, gobadyCount, "机建",FormatUtils.formatPrice(flightBadyBulider));
			addPriceItem(gopricejh, gobadyCount, "燃油",FormatUtils.formatPrice(flightBadyFuel));
		}
		danjiageprice.setFjjh(gopricejh);
		dataList.add(danjiageprice);
		//-------------若是往返，回程机票价信息
		if(CacheFlightCommonData.flighttravle_type == 2 && backTicketDetailPrice != null){
			PriceInfo backjiageprice = new PriceInfo();
			backjiageprice.setName("回程(包含机建/燃油)");
			backjiageprice.setTotoalPrice(backticketpricetTal);
			ArrayList<PriceItem> backpricejh = new ArrayList<PriceItem>();
			//成人
			int backadultCount = backTicketDetailPrice.getAdultCount();
			if(backadultCount != 0){
				double ticketPriceAdult = backTicketDetailPrice.getTicketPriceAdult();
				double flightAdultBulider = backTicketDetailPrice.getFlightAdultBulider();
				double flightAdultFuel = backTicketDetailPrice.getFlightAdultFuel();
				addPriceItem(backpricejh, backadultCount, "成人",FormatUtils.formatPrice(ticketPriceAdult));
				addPriceItem(backpricejh, backadultCount, "机建",FormatUtils.formatPrice(flightAdultBulider));
				addPriceItem(backpricejh, backadultCount, "燃油",FormatUtils.formatPrice(flightAdultFuel));
			}
			//儿童
			int backchildrenCount = backTicketDetailPrice.getChildrenCount();
			if(backchildrenCount != 0){
				double ticketPriceChildren = backTicketDetailPrice.getTicketPriceChildren();
				double flightChildrenBulider = backTicketDetailPrice.getFlightChildrenBulider();
				double flightChildrenFuel = backTicketDetailPrice.getFlightChildrenFuel();
				addPriceItem(backpricejh, backchildrenCount, "儿童",FormatUtils.formatPrice(ticketPriceChildren));
				addPriceItem(backpricejh, backchildrenCount, "机建",FormatUtils.formatPrice(flightChildrenBulider));
				addPriceItem(backpricejh, backchildrenCount, "燃油",FormatUtils.formatPrice(flightChildrenFuel));
			}
			//婴儿
			int backbadyCount = backTicketDetailPrice.getBadyCount();
			if(backbadyCount != 0){
				double ticketpricebaby = backTicketDetailPrice.getTicketPriceBady();
				double flightBadyBulider = backTicketDetailPrice.getFlightBadyBulider();
				double flightBadyFuel = backTicketDetailPrice.getFlightBadyFuel();
				addPriceItem(backpricejh, gobadyCount, "婴儿",FormatUtils.formatPrice(ticketpricebaby));
				addPriceItem(backpricejh, gobadyCount, "机建",FormatUtils.formatPrice(flightBadyBulider));
				addPriceItem(backpricejh, gobadyCount, "燃油",FormatUtils.formatPrice(flightBadyFuel));
			}
			backjiageprice.setFjjh(backpricejh);
			dataList.add(backjiageprice);
		}
		//--------乘机人数
		int passengercount = (goTicketDetailPrice.getAdultCount()+goTicketDetailPrice.getChildrenCount()+goTicketDetailPrice.getBadyCount());
		//---------------服务费总数-----------
			double servicetalprice = 0.0;
			
			// Service entries appear only when the combined fee is above 0, and each leg's entry
			// only when its own total is above 0; a zeroed return fee therefore drops the return
			// entry.
			servicetalprice = Arith.add(goTicketDetailPrice.getServicePriceTal(), servicetalprice);
			if(CacheFlightCommonData.flighttravle_type == 2  && backTicketDetailPrice != null){
				servicetalprice = Arith.add(backTicketDetailPrice.getServicePriceTal(), servicetalprice);
			}
		if(servicetalprice > 0){
			//----------------去程-----------
		if(goTicketDetailPrice.getServicePriceTal() > 0){
			//---------服务费
			PriceInfo gofwfpriceinfo = new PriceInfo();
			if(CacheFlightCommonData.flighttravle_type == 2){
				gofwfpriceinfo.setName("去程服务费("+passengercount+")人");
			}else{
				gofwfpriceinfo.setName("单程服务费("+passengercount+")人");
			}
			gofwfpriceinfo.setTotoalPrice(goTicketDetailPrice.getServicePriceTal());
			ArrayList<PriceItem> gofwffjjh = new ArrayList<PriceItem>();
			// Sub-rows list only categories with passengers, each showing the unit fee and its
			// count.
			if(goadultCount != 0){
				addPriceItem(gofwffjjh, goadultCount, "成人服务费",FormatUtils.formatPrice(goTicketDetailPrice.getServicePrice()));
			}
			if(gochildrenCount != 0){
				addPriceItem(gofwffjjh, gochildrenCount, "儿童服务费",FormatUtils.formatPrice(goTicketDetailPrice.getChildrenServicePrice()));
			}
			if(gobadyCount != 0){
				addPriceItem(gofwffjjh, gobadyCount, "婴儿服务费",FormatUtils.formatPrice(goTicketDetailPrice.getBabyServicePrice()));
			}
			gofwfpriceinfo.setFjjh(gofwffjjh);
			dataList.add(gofwfpriceinfo);
		}
		//----------------回程-----------
		if(CacheFlightCommonData.flighttravle_type == 2  && backTicketDetailPrice != null ){
			if(backTicketDetailPrice.getServicePriceTal() > 0){
				//---------服务费
				PriceInfo backfwfpriceinfo = new PriceInfo();
				backfwfpriceinfo.setName("回程服务费("+passengercount+")人");
				backfwfpriceinfo.setTotoalPrice(backTicketDetailPrice.getServicePriceTal());
				ArrayList<PriceItem> backfwffjjh = new ArrayList<PriceItem>();
				//成人
				int backadultCount = backTicketDetailPrice.getAdultCount();
				if(backadultCount != 0){	
					addPriceItem(backfwffjjh, backadultCount, "成人服务费",FormatUtils.formatPrice(backTicketDetailPrice.getServicePrice()));
				}
				//儿童
				int backchildrenCount = backTicketDetailPrice.getChildrenCount();
				if(backchildrenCount != 0){
					addPriceItem(backfwffjjh, backchildrenCount, "儿童服务费",FormatUtils.formatPrice(backTicketDetailPrice.getChildrenServicePrice()));
				}
				//婴儿
				int backbadyCount = backTicketDetailPrice.getBadyCount();
				if(backbadyCount != 0){
					addPriceItem(backfwffjjh, backbadyCount, "婴儿服务费",FormatUtils.formatPrice(backTicketDetailPrice.getBabyServicePrice()));
				}
				backfwfpriceinfo.setFjjh(backfwffjjh);
				dataList.add(backfwfpriceinfo);
			}
		}
		}
		//------------保险---------------
		double insurancetal = 0.0;
		//-----计算去程单保险总数
			insurancetal = Arith.add(goTicketDetailPrice.getInsurancePriceTal(), insurancetal);
		//-----计算回程单保险总数
		if(CacheFlightCommonData.flighttravle_type == 2 && backTicketDetailPrice != null && !notaddbackinsurance){
			insurancetal = Arith.add(backTicketDetailPrice.getInsurancePriceTal(), insurancetal);
		}
		boolean booleanHasZsBx = FlightCommonLogic.booleanHasZsBx(insuranceinsos);
		// The insurance entry appears when the total is positive, or when
		// FlightCommonLogic.booleanHasZsBx returns true for the list, so type 2 entries that add
		// nothing can still be listed.
		if(insurancetal > 0 || booleanHasZsBx){
			PriceInfo bxpriceinfo = new PriceInfo();
			bxpriceinfo.setName("保险");
			bxpriceinfo.setTotoalPrice(insurancetal);
			ArrayList<PriceItem> bxxiPriceitemInfos = getBxxiPriceitemInfos();
			bxpriceinfo.setFjjh(bxxiPriceitemInfos );
			dataList.add(bxpriceinfo);
		}
		
		//-----------行程单价格---------------------
		double journeyPrice = goTicketDetailPrice.getJourneyPrice();
		// Delivery fee row only when nonzero; it has no sub-items.
		if(journeyPrice != 0){
			PriceInfo journeyprice = new PriceInfo();
			journeyprice.setName("配送费");
			journeyprice.setTotoalPrice(journeyPrice);
			dataList.add(journeyprice);
		}
		}
	/**
	 * Every row made here has type 1; the count goes in as the number and the formatted unit price
	 * as a string.
	 */
	private void addPriceItem(ArrayList<PriceItem> pricejh, int goadultCount,String name, String unitPrice) {
		PriceItem goadultitem = new PriceItem();
		goadultitem.setType(1);
		goadultitem.setName(name);
		goadultitem.setUnitPrice(unitPrice);
		goadultitem.setNumber(goadultCount);
		pricejh.add(goadultitem);
	}
	/**
	 *保险信息集合数据处理
	 * @return
	 */
	private ArrayList<PriceItem> getBxxiPriceitemInfos() {
		// One row per selected insurance, named from bxmc with a suffix for type 2. An empty or
		// null list returns an empty list.
		ArrayList<PriceItem> bxfjjh = new ArrayList<PriceItem>();
		if (insuranceinsos != null && !insuranceinsos.isEmpty()) {
			for (int i = 0; i < insuranceinsos.size(); i++) {
				CommonInsuranceTypeInfo commonInsuranceTypeInfo = insuranceinsos.get(i);
				StringBuffer insurancebuffer = new StringBuffer();
				insurancebuffer.append(commonInsuranceTypeInfo.getBxmc());
				String bxjg = commonInsuranceTypeInfo.getBxjg();
				int insurancechooseCount = commonInsuranceTypeInfo.getInsurancechooseCount();
				PriceItem item = new PriceItem();
				item.setType(1);
				StringBuffer contactinfobuffer = new StringBuffer();
				// For round trips with return insurance, the name gets a whole-trip suffix and the
				// unit price is doubled; for example "20" becomes "40.0". If bxjg does not parse,
				// the original string is kept.
				if(CacheFlightCommonData.flighttravle_type == 2 && !notaddbackinsurance){
					insurancebuffer.append("(全程)");
					insurancechooseCount *= 1;
					try {
						Double aDouble = Double.valueOf(bxjg);
						double mul = Arith.mul(aDouble, 2);
						bxjg = String.valueOf(mul);
					} catch (Exception e) {
					}
				}
				int type = commonInsuranceTypeInfo.getType();
				if(1 == type){
					//正常
				}else if(2 == type){
					insurancebuffer.append("(赠保)");
				}
				item.setName(insurancebuffer.toString());
				item.setUnitPrice(bxjg);
				item.setNumber(insurancechooseCount);
				// getContactList must be non-null for every entry, as its size is read directly
				// for the person count.
				item.setPersionNum(commonInsuranceTypeInfo.getContactList().size());
				bxfjjh.add(item);
			}
		}
		return bxfjjh;
	}
	private void OnclickdoSubmitOrder() {
		//提交机票订单下单部分
		boolean hbIsWeiBei = false;
		// The violation flag is computed only for B2G with searchType 1; otherwise false goes to
		// checkOrderBaseInfo.
		if("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1){
			hbIsWeiBei = FlightCommonLogic.getHbContactIsWeiBei(contactlist);
		}
		// Local checks run first; besides validating, they rebuild chulicontact and copy contact
		// and session data, which the steps below depend on.
		boolean checkOrderBaseInfo = checkOrderBaseInfo(hbIsWeiBei);
		if(checkOrderBaseInfo){
			boolean goneedwhite = false;
			boolean backwhite = false;
			boolean gocontral = true;
			boolean backcontral = true;
			// A bmdyz of "1" on a leg means that leg needs a validWhite request before booking.
			if("1".equals(gocachedetailres.getBmdyz())){
				goneedwhite = true;
			}
			if("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1){
				// For B2G searchType 1, the first passenger that booleanIsGkyd returns stops the
				// submit with a dialog naming that passenger.
				final Contact contact = FlightCommonLogic.booleanIsGkyd((ArrayList<Contact>) chulicontact);
				if(contact != null){
					final CustomDialog dialog = new CustomDialog(getActivity());
					dialog.setTitle("提示");
					dialog.setMessage("乘机人:"+contact.getName()+"由于管控方式设定不允许预订，请重新选择乘机人");
					dialog.setLeftButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.showDialog();
					return;
				}
			}
			// The return leg's bmdyz is read only for round trips, as the return cache is null
			// otherwise.
			if(CacheFlightCommonData.flighttravle_type == 2){
				if("1".equals(backcachedetailres.getBmdyz())){
					backwhite = true;
				}
			}
			if(gocontral && backcontral){
				if(goneedwhite || backwhite){
					// White-list passengers are built from contactlist in its original order;
					// certificate number and type are added only when getShowZjdx returns a
					// certificate.
					final FlightValidWhiteReuqest whiterequest = new FlightValidWhiteReuqest();
					List<ValidWhitePassenger> passengers = new ArrayList<ValidWhitePassenger>();
					for (int i = 0; i < contactlist.size(); i++) {
						Contact contact = contactlist.get(i);
						ValidWhitePassenger whitePassenger = new ValidWhitePassenger();
						ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
						whitePassenger.setLkxm(contact.getName());
						if(showZjdx != null){
							whitePassenger.setZjhm(showZjdx.getZjhm());
							whitePassenger.setZjlx(showZjdx.getZjlx());
						}
						passengers.add(whitePassenger );
					}
					whiterequest.setCjrjh(passengers);
					// The first request covers the outbound leg when it needs the check; only when
					// it does not is the return leg checked first.
					if(goneedwhite){
						whiterequest.setZcid(gocachedetailres.getZcid());
						whiterequest.setHbh(gocachelistinfo.getHbh());
						whiterequest.setCw(gocachedetailres.getCwdm());
						whiterequest.setSid(gocachelistinfo.getSid());
					}else if(backwhite){
						whiterequest.setZcid(backcachedetailres.getZcid());
						whiterequest.setHbh(backcachelistinfo.getHbh());
						whiterequest.setCw(backcachedetailres.getCwdm());
						whiterequest.setSid(backcachelistinfo.getSid());
					}
					// Copies for the anonymous callbacks, which can only capture effectively final
					// locals.
					final boolean finalGoneedwhite = goneedwhite;
					final boolean finalBackwhite = backwhite;
					ProgressDialog progressDialog = new ProgressDialog(getActivity(), true);
					progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).validWhite(whiterequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){
						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
							
						}
						@Override
						public String onSuccess(String json) {
							// The response is ignored when the activity is gone or finishing, so
							// no dialog is attached to a dead window.
							if(getActivity() != null && !getActivity().isFinishing()){
								FlightValidWhiteResponse parseJson = PraseUtils.parseJson(json, FlightValidWhiteResponse.class);
								if(parseJson.isSuccess() && getActivity() != null && !getActivity().isFinishing()){
									String yzjg = parseJson.getYzjg();
									String yzbtgmd =TextUtils.isEmpty( parseJson.getYzbtgmd() ) ? "" : parseJson.getYzbtgmd();
									// A yzjg of "1" passes. When both legs need the check, the
									// same request object is re-pointed at the return leg and sent
									// again, and only that second pass continues to
									// doCheckVerificationTicketPrice.
									if("1".equals(yzjg)){
										if(finalGoneedwhite && finalBackwhite){
											whiterequest.setZcid(backcachedetailres.getZcid());
											whiterequest.setHbh(backcachelistinfo.getHbh());
											whiterequest.setCw(backcachedetailres.getCwdm());
											whiterequest.setSid(backcachelistinfo.getSid());
											ProgressDialog progressDialog2 = new ProgressDialog(getActivity(), true);
											progressDialog2.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).validWhite(whiterequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){
												@Override
												public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
												}
												@Override
												public String onSuccess(String json) {
													FlightValidWhiteResponse parseJson = PraseUtils.parseJson(json, FlightValidWhiteResponse.class);
													if(parseJson.isSuccess() && getActivity() != null && !getActivity().isFinishing()){
														String yzzt = parseJson.getYzjg();
														String yzbtgmd =TextUtils.isEmpty( parseJson.getYzbtgmd() ) ? "" : parseJson.getYzbtgmd();
														if("1".equals(yzzt)){
															doCheckVerificationTicketPrice();
														}else{
															final CustomDialog customDialog = new CustomDialog(getActivity());
												 			customDialog.setTitle("提示");
												 			customDialog.setMessage(yzbtgmd+"乘机人第二段白名单验证不通过；此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其它产品预订或联系客服人员咨询!");
												 			customDialog.setRightButton("", new View.OnClickListener() {
																@Override
																public void onClick(View v) {
																	customDialog.dismiss();
																}
															});
												 			customDialog.setCanceledOnTouchOutside(true);
												 			customDialog.showDialog();
														}
													}
													return null;
												}});
										}else{
											doCheckVerificationTicketPrice();
										}
									}else{
										final CustomDialog customDialog = new CustomDialog(getActivity());
							 			customDialog.setTitle("提示");
							 			// The first-segment message is used when the outbound leg
							 			// was checked, the second-segment message otherwise;
							 			// yzbtgmd, or "" when empty, is put in front of it.
							 			if(finalGoneedwhite){
							 				if(CacheFlightCommonData.flighttravle_type == 1){
												customDialog.setMessage(yzbtgmd+"乘机人第一段白名单验证不通过；此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其它产品预订或联系客服人员咨询!");
											}else{
												customDialog.setMessage(yzbtgmd+"乘机人第一段白名单验证不通过；此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其它产品预订或联系客服人员咨询!");
											}
							 			}else{
							 				customDialog.setMessage(yzbtgmd+"乘机人第二段白名单验证不通过；此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其它产品预订或联系客服人员咨询!");
							 			}
							 			customDialog.setRightButton("", new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												customDialog.dismiss();
											}
										});
							 			customDialog.setCanceledOnTouchOutside(true);
							 			customDialog.showDialog();
									}
								}else{
									// A non-success response returns rtp, or a default message
									// when rtp is null, to the ProgressDialog callback instead of
									// opening a dialog here.
									return parseJson.getRtp() == null ? "白名单验证失败!" : parseJson.getRtp();
								}
							}
							return null;
						}
						
					});
				}else{
					// No leg needs the white-list check, so the flow goes straight on to the next
					// step.
					doCheckVerificationTicketPrice();
				}
			}else{
				FlightCommonLogic.createFlightTicketGkNoticeDialog(getActivity());
			}
		}
	}

	/**
	 *接收获取的价格来设置去程 去程中的价格信息
	 * @param pfs
	 * @param ticketDetailPrice
	 */
	private void setGoAndBackDetailPrice(List<FlightQueryStandPriceResponseInfo> pfs,FlightTicketDetailPrice ticketDetailPrice) {
		// Parses xsj, jcjsf, rys and fwf of each row into doubles; any that fails to parse stays
		// 0.0. cjrlx "1", "2" and "3" fill the adult, child and baby fields in turn, other values
		// are ignored, and a later row of the same cjrlx overwrites an earlier one. Example: a row
		// with cjrlx "2" and xsj "500" sets the child ticket price to 500.
		for (int i = 0; i < pfs.size(); i++) {
			FlightQueryStandPriceResponseInfo flightQueryStandPriceResponseInfo = pfs.get(i);
			String ptp = flightQueryStandPriceResponseInfo.getCjrlx();
			double price = 0.0;
			double Bulider = 0.0;
			double Fiel = 0.0;
			double fwf = 0.0;
			try {
				price = Double.valueOf(flightQueryStandPriceResponseInfo.getXsj());
			} catch (Exception e) {
			}
			try {
				Bulider = Double.valueOf(flightQueryStandPriceResponseInfo.getJcjsf());
			} catch (Exception e) {
			}
			try {
				Fiel = Double.valueOf(flightQueryStandPriceResponseInfo.getRys());
			} catch (Exception e) {
			}
			try {
				fwf = Double.valueOf(flightQueryStandPriceResponseInfo.getFwf());
			} catch (Exception e) {
			}
			if ("1".equals(ptp)) {
				ticketDetailPrice.setTicketPriceAdult(price);
				ticketDetailPrice.setFlightAdultBulider(Bulider);
				ticketDetailPrice.setFlightAdultFuel(Fiel);
				ticketDetailPrice.setServicePrice(fwf);
			} else if ("2".equals(ptp)) {
				ticketDetailPrice.setTicketPriceChildren(price);
				ticketDetailPrice.setFlightChildrenBulider(Bulider);
				ticketDetailPrice.setFlightChildrenFuel(Fiel);
				ticketDetailPrice.setChildrenServicePrice(fwf);
			} else if ("3".equals(ptp)) {
				ticketDetailPrice.setTicketPriceBady(price);
				ticketDetailPrice.setFlightBadyBulider(Bulider);
				ticketDetailPrice.setFlightBadyFuel(Fiel);
				ticketDetailPrice.setBabyServicePrice(fwf);
			}
		}
	}

	/**
	 * Goes straight on to doCheckAgainGetTravelStands; no price check runs on this path.
	 */
	private void doCheckVerificationTicketPrice() {
			doCheckAgainGetTravelStands();
	}

	private void doBackVerification(FlightTicketPatRequest backpatRequest, FlightVerificationTicketPriceRequest backticketpricerequest) {
		// getVerificationPriceType on the return detail picks the path: 0 continues at once, 1
		// runs the pat price check, 2 runs the ticket price check; any other value stops here.
		int verificationPriceType = FlightCommonLogic.getVerificationPriceType(backcachedetailres);
		if (verificationPriceType == 0) {
			doCheckAgainGetTravelStands();
		} else if (verificationPriceType == 1) {
			FlightCommonLogic.doCheckPatPriceVerificationTicketPriceLogic(getActivity(), backpatRequest,backcachedetailres, this,new ResultImpl(){
				@Override
				public void onResult(boolean ok) {
					// The callback continues whatever ok holds, as long as the activity is still
					// alive.
					if(getActivity() != null && !getActivity().isFinishing()){
						doCheckAgainGetTravelStands();
					}
				}});
		} else if (verificationPriceType == 2) {
			FlightCommonLogic.doCheckVerificationTicketPriceLogic(getActivity(), backticketpricerequest,backcachedetailres, this,new ResultImpl(){
				@Override
				public void onResult(boolean ok) {
					if(getActivity() != null && !getActivity().isFinishing()){
						doCheckAgainGetTravelStands();
					}
				}});
		}
	}

	/**
	 * These fields hold state for a repeated travel-standard check; againtravelstandflag is reset
	 * to 0 by refreshContactSize.
	 */
	private int againtravelstandflag;
	private boolean againHbIsWeiBei;
	private List<FlightViolationInfo> againgoviolationList;
	private List<FlightViolationInfo> againbackviolationList;
	private boolean hbIsWeiBei;
	private void doCheckAgainGetTravelStands() {
		// A flightGpVerify request is needed when either leg's zclx is "GP"; the return value is
		// read only when the return detail exists.
		String gozclx = gocachedetailres.getZclx();
		String backzclx =null;
		if(backcachedetailres != null){
			backzclx= backcachedetailres.getZclx();
		}
		boolean needgpvefy =("GP".equals(gozclx) || "GP".equals(backzclx));
		if(needgpvefy){
			// The request always carries the outbound sid, hbh, cwdm and zcid, even when only the
			// return leg is "GP".
			FlightGPVerifyRequest gpVerifyRequest = new FlightGPVerifyRequest();
			gpVerifyRequest.setSid(gocachelistinfo.getSid());
			gpVerifyRequest.setHbh(gocachelistinfo.getHbh());
			gpVerifyRequest.setCw(gocachedetailres.getCwdm());
			gpVerifyRequest.setZcid(gocachedetailres.getZcid());
			List<FlightGPassengerVerify> cjrjhs = new ArrayList<FlightGPassengerVerify>();
			// Each passenger sends name, certificate when getShowZjdx finds one, and the gwylx,
			// khyh and ysdw values from Contact.
			if(contactlist != null && !contactlist.isEmpty()){
				for (int i = 0; i < contactlist.size(); i++) {
					Contact contact = contactlist.get(i);
					FlightGPassengerVerify verify = new FlightGPassengerVerify();
					ZJDX getcurrentCertNumberInfo = OrderLogic.getShowZjdx(contact.getZjjh());
					if(getcurrentCertNumberInfo != null){
						verify.setZjlx(getcurrentCertNumberInfo.getZjlx());
						verify.setZjhm(getcurrentCertNumberInfo.getZjhm());
					}
					verify.setLkxm(contact.getName());
					verify.setGwylx(contact.getGwylx());
					verify.setKhyh(contact.getKhyh());
					verify.setYsdw(contact.getYsdw());
					cjrjhs.add(verify);
				}
			}
			gpVerifyRequest.setCjrjh(cjrjhs);
			ProgressDialog progressDialog = new ProgressDialog(getActivity(), true, true);
			progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).flightGpVerify(gpVerifyRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){
				@Override
				public String onSuccess(String json) {
					FlightGPVerifyResponse verifyresponse = PraseUtils.parseJson(json, FlightGPVerifyResponse.class);
					// A yzjg of "1" goes on to booking; any other value toasts with yzbtgmd in the
					// message, and a failed response toasts rtp or a default message.
					if(verifyresponse.isSuccess()){
						String yzjg = verifyresponse.getYzjg();
						String yzbtgmd = TextUtils.isEmpty(verifyresponse.getYzbtgmd()) ? "" :  verifyresponse.getYzbtgmd();
						if("1".equals(yzjg)){
							doSubmitOrder();
						}else{
							ToastUtils.Toast_default("抱歉!公务员"+yzbtgmd+"身份验证不存在,请检查所填写的公务员身份信息!");
						}
					}else{
						ToastUtils.Toast_default(TextUtils.isEmpty(verifyresponse.getRtp()) ? "公务员验证失败!" : verifyresponse.getRtp());
					}
					return null;
				}
				
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				}
			});
		}else{
			doSubmitOrder();
		}
		
	}

	private void doSubmitOrder() {
		// The booking request depends on chulicontact and contact details, both set by
		// checkOrderBaseInfo earlier in the same submit.
		FlightBookTicketRequest bookTicketRequest = getBookB2GTicketRequest();
		String bookticketxml = bookTicketRequest.toXML();
		ProgressDialog progressDialog = new ProgressDialog(getActivity(), true,true);
		// apptraveltype here, not VeApplication.getAppTravelType(), selects the endpoint and later
		// the cache to clear.
		progressDialog.startNetWork(new RequestForJson(apptraveltype).bookTicket(bookticketxml), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				if (getActivity() != null && !getActivity().isFinishing()) {
					final FlightBookTicketResponse bootticketresponse = PraseUtils.parseJson(json, FlightBookTicketResponse.class);
					// Success needs a non-empty ddjh; an empty one is treated as a failure with
					// the rtp or a default toast.
					if (bootticketresponse.isSuccess()) {
						final ArrayList<FlightBookTicketInfo> btks = (ArrayList<FlightBookTicketInfo>) bootticketresponse.getDdjh();
						List<FlightDialogNoticeInfo> noticeinfolist = new ArrayList<FlightDialogNoticeInfo>();
						if(btks != null && !btks.isEmpty()){
							// Each order with a non-empty jebhtx becomes a notice titled by its
							// 1-based position; for example the second order's text is listed
							// under "订单2:".
							for (int i = 0; i < btks.size(); i++) {
								FlightBookTicketInfo flightBookTicketInfo = btks.get(i);
								String rpo = flightBookTicketInfo.getJebhtx();
								if(!TextUtils.isEmpty(rpo)){
									FlightDialogNoticeInfo noticeinfo = new FlightDialogNoticeInfo();
									noticeinfo.setTitle("订单"+(i+1)+":");
									noticeinfo.setContent(rpo);
									noticeinfolist.add(noticeinfo );
								}
							}
							// With any notices, the dialog's confirm opens the next screen and
							// cancel leaves the user here; with none the next screen opens at
							// once.
							if(noticeinfolist != null && !noticeinfolist.isEmpty()){
								FlightCommonLogic.showOrderSubmitNoticeInfoDialog(getActivity(), noticeinfolist, new FlightNoticeDialogInterface() {
									@Override
									public void confirm() {
										toNextActivity(btks);
									}
									@Override
									public void cancel() {
									}
								});
							}else{
								toNextActivity(btks);
							}
						}else{
							ToastUtils.Toast_default(TextUtils.isEmpty(bootticketresponse.getRtp()) ? "机票下单失败!" : bootticketresponse.getRtp());
						}
					} else {
						ToastUtils.Toast_default(TextUtils.isEmpty(bootticketresponse.getRtp()) ? "机票下单失败!" : bootticketresponse.getRtp());
					}
				}
				return null;
			}
			private void toNextActivity(final ArrayList<FlightBookTicketInfo> btks){
				// More than one order opens the order list; one order opens the detail screen with
				// flag 1 and the orders as the BTKS extra.
				if (btks != null && btks.size() > 1) {
					Intent intent = new Intent(getActivity(), PlaneOrderListActivity.class);
					startActivity(intent);
					// In both branches the activity finishes, the edit activity is cleaned from
					// VeApplication, and the B2G or B2C flight cache is cleared along with the
					// common cache, so the booking cannot be resubmitted from cached data.
					getActivity().finish();
					VeApplication.clean_acitivitys(FlightTicketOrderEditActivity.class);
					if("B2G".equals(apptraveltype)){
						CacheFlightB2GData.cleanData();
					}else if("B2C".equals(apptraveltype)){
						CacheFlightB2CData.cleanData();
					}
					CacheFlightCommonData.clearn_data();
				} else {
					Intent intent = new Intent(getActivity(), FlightOrderDetailActivity.class);
					intent.putExtra("flag", 1);
					intent.putExtra("BTKS", btks);
					startActivity(intent);
					getActivity().finish();
					VeApplication.clean_acitivitys(FlightTicketOrderEditActivity.class);
					if("B2G".equals(apptraveltype)){
						CacheFlightB2GData.cleanData();
					}else if("B2C".equals(apptraveltype)){
						CacheFlightB2CData.cleanData();
					}
					CacheFlightCommonData.clearn_data();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}

		});
	}

	/**
	 * Builds the request from the cached legs, contact details, delivery choice, chulicontact and
	 * insuranceinsos; it holds no state of its own.
	 */
	private FlightBookTicketRequest getBookB2GTicketRequest() {
		FlightBookTicketRequest bookTicketRequest = new FlightBookTicketRequest();
		List<FlightBookTicketTravelInfo> hcjh = new ArrayList<FlightBookTicketTravelInfo>();
		FlightBookTicketTravelInfo gotravelinfo = new FlightBookTicketTravelInfo();
		// Legs carry hdxh "1" for outbound and "2" for return; the return leg is added only for
		// trip type 2.
		gotravelinfo.setHdxh("1");
		gotravelinfo.setSid(gocachelistinfo.getSid());
		gotravelinfo.setHbh(gocachelistinfo.getHbh());
		gotravelinfo.setCwdm(gocachedetailres.getCwdm());
		gotravelinfo.setZcid(gocachedetailres.getZcid());
		hcjh.add(gotravelinfo);
		FlightBookTicketTravelInfo backtravelinfo = new FlightBookTicketTravelInfo();
		if (CacheFlightCommonData.flighttravle_type == 2) {
			backtravelinfo.setHdxh("2");
			backtravelinfo.setSid(backcachelistinfo.getSid());
			backtravelinfo.setHbh(backcachelistinfo.getHbh());
			backtravelinfo.setCwdm(backcachedetailres.getCwdm());
			backtravelinfo.setZcid(backcachedetailres.getZcid());
			hcjh.add(backtravelinfo);
		}
		bookTicketRequest.setHcjh(hcjh);
		// For B2G, cllx is the searchType as a string; searchType 1 also adds pid, travelitems,
		// apn and, when present, the reason's bh and yy from travelInfoFragment.
		if (VeApplication.getAppTravelType().equals("B2G")) {
			bookTicketRequest.setCllx(CacheB2GData.searchType+"");
			bookTicketRequest.setBz("");
			if (CacheB2GData.searchType == 1) {
				CommonTravelInfo currenttravelInfo = ((FlightTicketOrderEditActivity) getActivity()).travelInfoFragment.getCurrentTravelInfo();
				if(currenttravelInfo != null){
					bookTicketRequest.setXmdh(currenttravelInfo.getPid());
					bookTicketRequest.setCcsxsm(currenttravelInfo.getTravelitems());
					bookTicketRequest.setSpdh(currenttravelInfo.getApn());
					Reason reason = currenttravelInfo.getReason();
					if(reason != null){
						bookTicketRequest.setWbyybh(reason.getBh());
						bookTicketRequest.setWbyysm(reason.getYy());
					}
				}
			}
		}
		bookTicketRequest.setLxrsj(contactphone);
		bookTicketRequest.setLxrxm(contactname);
		bookTicketRequest.setLxryx(contactemail);
		//********************************行程单*****************************
		if(hascheckedjourney){
			if(deliveryTypeInfo != null){
				bookTicketRequest.setPslx(deliveryTypeInfo.getDeliveryType());
				bookTicketRequest.setSjr(deliveryTypeInfo.getRecipient());
				bookTicketRequest.setYzbm(deliveryTypeInfo.getPost());
				bookTicketRequest.setSjdz(deliveryTypeInfo.getDeliveryAddress());
				bookTicketRequest.setSjrdh(deliveryTypeInfo.getRecipPhone());
				bookTicketRequest.setZqrq(deliveryTypeInfo.getDeliveryDate());
				bookTicketRequest.setZqsj(deliveryTypeInfo.getDeliveryTime());
				bookTicketRequest.setPsrq(deliveryTypeInfo.getDeliveryDate());
				bookTicketRequest.setPssj(deliveryTypeInfo.getDeliveryTime());
				bookTicketRequest.setPsdz(deliveryTypeInfo.getDeliveryAddress());
				bookTicketRequest.setExpc(deliveryTypeInfo.getExpCompany());
				bookTicketRequest.setKdgs(deliveryTypeInfo.getExpCompany());
				bookTicketRequest.setPssf(deliveryTypeInfo.getProviceCode());
				bookTicketRequest.setPscs(deliveryTypeInfo.getCityCode());
				bookTicketRequest.setPsqx(deliveryTypeInfo.getAreaCode());
			}
		}else{
			bookTicketRequest.setPslx("11");
		}
		//********************************行程单*****************************
		List<FlightBookTicketContactInfo> cjrjh = new ArrayList<FlightBookTicketContactInfo>();
		// Passengers are sent in chulicontact order; a missing lx defaults to "3", and certificate
		// fields are set only when getShowZjdx finds one.
		if (chulicontact != null && !chulicontact.isEmpty()) {
			for (int i = 0; i < chulicontact.size(); i++) {
				Contact contact = chulicontact.get(i);
				if(contact != null){
					FlightBookTicketContactInfo contactinfo = new FlightBookTicketContactInfo();
					ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
					contactinfo.setXm(contact.getName());
					if(showZjdx != null){
						String certNumber = showZjdx.getZjhm();
						String certType = showZjdx.getZjlx();
						contactinfo.setGj(showZjdx.getZjqfg());
						contactinfo.setZjlx(certType);
						contactinfo.setZjhm(certNumber);
					}
					String lx  = TextUtils.isEmpty(contact.getLx()) ? "3" : contact.getLx();
					contactinfo.setCxrlx(lx);
					contactinfo.setCxrid(contact.getEmpId());
					String passengertype = contact.getPassengertype();
					contactinfo.setCjrlx(passengertype);
					// A passenger of type "3" takes as crxm the name of the entry before it, which
					// is why chulicontact is reordered; for the first entry the lookup throws and
					// is caught, leaving crxm unset.
					if("3".equals(passengertype)){
						try {
							Contact contact1 = chulicontact.get(i - 1);
							OrderLogic.getShowZjdx(contact1.getZjjh());
							contactinfo.setCrxm(contact1.getName());
						} catch (Exception e) {
						}
					}
					contactinfo.setXb(contact.getSex());
					contactinfo.setCsrq(contact.getBirthday());
					contactinfo.setCjrsj(contact.getPhone());
					// sfxybx is "1" when booleanIsNeedInsuranceThisContact returns true for this
					// passenger, else "0".
					boolean booleanIsNeedInsuranceThisContact = FlightCommonLogic.booleanIsNeedInsuranceThisContact(contact,insuranceinsos);
					if (booleanIsNeedInsuranceThisContact) {
						contactinfo.setSfxybx("1");
					} else {
						contactinfo.setSfxybx("0");
					}
					// These four fields are always sent as empty strings in the booking request.
					contactinfo.setSfgwy("");
					contactinfo.setGwylx("");
					contactinfo.setKhyh("");
					contactinfo.setYsdw("");
					// For B2G searchType 1, each passenger gets one travel entry per leg; the
					// outbound leg uses violationinfos[0] and the return leg violationinfos[1]
					// (only when there are two). Codes are set only when booleanIsShowWeiImg is
					// true and both wbsxdm and wbsxsm are non-empty.
					if (VeApplication.getAppTravelType().equals("B2G") && CacheB2GData.searchType == 1) {
						contactinfo.setCbzxdh(contact.getCct());
						List<FlightViolationInfo> violationinfos = contact.getViolationinfos();
						List<FlightBookTicketContactTravelInfo> clxxjh = new ArrayList<FlightBookTicketContactTravelInfo>();
						FlightBookTicketContactTravelInfo gocontacttravelinfo = new FlightBookTicketContactTravelInfo();
						gocontacttravelinfo.setHdxh("1");
						gocontacttravelinfo.setCbzxdh(contact.getCct());
						if(violationinfos != null && !violationinfos.isEmpty()){
							if(CacheB2GData.booleanIsShowWeiImg()){
								FlightViolationInfo flightViolationInfo = violationinfos.get(0);
								if(!TextUtils.isEmpty(flightViolationInfo.getWbsxdm()) && !TextUtils.isEmpty(flightViolationInfo.getWbsxsm())){
									gocontacttravelinfo.setWbsxdm(flightViolationInfo.getWbsxdm());
									gocontacttravelinfo.setWbsxsm(flightViolationInfo.getWbsxsm());
								}
							}
						}
						clxxjh.add(gocontacttravelinfo);
						if (CacheFlightCommonData.flighttravle_type == 2) {
							FlightBookTicketContactTravelInfo backcontacttravelinfo = new FlightBookTicketContactTravelInfo();
							backcontacttravelinfo.setHdxh("2");
							backcontacttravelinfo.setCbzxdh(contact.getCct());
							if(violationinfos != null && !violationinfos.isEmpty()){
								if(violationinfos.size() > 1){
									if(CacheB2GData.booleanIsShowWeiImg()){
										FlightViolationInfo flightViolationInfo = violationinfos.get(1);
										if(!TextUtils.isEmpty(flightViolationInfo.getWbsxdm()) && !TextUtils.isEmpty(flightViolationInfo.getWbsxsm())){
											backcontacttravelinfo.setWbsxdm(flightViolationInfo.getWbsxdm());
											backcontacttravelinfo.setWbsxsm(flightViolationInfo.getWbsxsm());
										}
									}
								}
							}
							clxxjh.add(backcontacttravelinfo);
						}
						contactinfo.setClxxjh(clxxjh );
					}
					cjrjh.add(contactinfo);
				}
			}
		}
		// One entry per insurance: bxfs is the chosen count as text, bxlx is bxbh, and sfzsbx is
		// "1" for type 2, otherwise "0".
		List<FlightBookTicketContactInsuranceInfo> bxjh = new ArrayList<FlightBookTicketContactInsuranceInfo>();
		if(insuranceinsos != null && !insuranceinsos.isEmpty()){
			for (int j = 0; j < insuranceinsos.size(); j++) {
				CommonInsuranceTypeInfo commonInsuranceTypeInfo = insuranceinsos.get(j);
				FlightBookTicketContactInsuranceInfo bookinsuranceinfo = new FlightBookTicketContactInsuranceInfo();
				bookinsuranceinfo.setBxfs(commonInsuranceTypeInfo.getInsurancechooseCount()+"");
				bookinsuranceinfo.setBxlx(commonInsuranceTypeInfo.getBxbh());
				if(2 == commonInsuranceTypeInfo.getType()){
					bookinsuranceinfo.setSfzsbx("1");
				}else{
					bookinsuranceinfo.setSfzsbx("0");
				}
				bxjh.add(bookinsuranceinfo );
			}
		}
		bookTicketRequest.setCjrjh(cjrjh);
		bookTicketRequest.setBxjh(bxjh);
		return bookTicketRequest;
	}
	/**
	 * Stops at the first problem with a toast and returns false; on success it rebuilds
	 * chulicontact, so it must run before the booking request is built.
	 */
	private boolean  checkPersonsInfo() {
		int[] cklxCount = FlightCommonLogic.getCklxCount((ArrayList<Contact>) contactlist);
			int adultcount = cklxCount[0];
			int childrencount = cklxCount[1];
			int babycount = cklxCount[2];
			// Cabin limits from onResume block any passenger of a disallowed category.
			if(!isCanChooseAdult){
				if(adultcount > 0){
					ToastUtils.Toast_default("当前航班舱位限制不能选择成人乘机人,请更换乘机人或选择其他舱位");
					return false;
				}
			}
			if(!isCanChooseChildren){
				if(childrencount > 0){
					ToastUtils.Toast_default("当前航班舱位限制不能选择儿童乘机人,请更换乘机人或选择其他舱位");
					return false;
				}
			}
			if(!isCanChooseBaby){
				if(babycount > 0){
					ToastUtils.Toast_default("当前航班舱位限制不能选择婴儿乘机人,请更换乘机人或选择其他舱位");
					return false;
				}
			}
			FlightBookControlResponse controlResponse = CacheFlightCommonData.getControlResponse();
			List<String> phoneNumberList = new ArrayList<String>();
			// Per passenger, in list order: name, certificate present, certificate type, then a
			// number rule by type, birthday for non-"1" types, and complete gwy info when isgwy.
			// The toast uses the 1-based position, so the third passenger is reported as "第3个".
			for (int i = 0; i < contactlist.size(); i++) {
				Contact contactinfo = contactlist.get(i);
				String name = contactinfo.getName();
				String phone = TextUtils.isEmpty(contactinfo.getPhone()) ? "" : contactinfo.getPhone();
				phoneNumberList.add(phone);
				ZJDX getcurrentCertNumberInfo = OrderLogic.getShowZjdx(contactinfo.getZjjh());
				int pasindex = i + 1;
				if (TextUtils.isEmpty(name)) {
					ToastUtils.Toast_default("第" + pasindex + "个乘机人姓名为空,请完善乘机人信息");
					return false;
				}
				String passengertype = contactinfo.getPassengertype();
				if (getcurrentCertNumberInfo == null) {
					ToastUtils.Toast_default("第" + pasindex + "个乘机人证件信息有误,请完善乘机人信息");
					return false;
				}
				String certType = getcurrentCertNumberInfo.getZjlx();
				String certNumber = getcurrentCertNumberInfo.getZjhm();
				if (TextUtils.isEmpty(certType)) {
					ToastUtils.Toast_default("第" + pasindex + "个乘机人，证件类型不能为空,请完善乘机人信息");
					return false;
				}

				// For zjcode[0] the number must pass CheckColumn.checkSFZ, where a non-blank
				// return means an error; for every other type only an empty or "." number is
				// rejected.
				if (CacheData.zjcode[0].equals(certType)) {
					if (TextUtils.isEmpty(certNumber)) {
						ToastUtils.Toast_default("第" + pasindex + "个乘机人，证件号码不能为空,请完善乘机人信息");
						return false;
					} else {
						String string = CheckColumn.checkSFZ(certNumber);
						if (StringUtils.isNotBlank(string)) {
							ToastUtils.Toast_default("第" + pasindex + "个乘机人，证件号码格式错误,请完善乘机人信息");
							return false;
						}
					}
				} else if (CacheData.zjcode[1].equals(certType)) {
					if (TextUtils.isEmpty(certNumber) || ".".equals(certNumber)) {
						ToastUtils.Toast_default("第" + pasindex + "个乘机人，护照号码不能为空,请完善乘机人信息");
						return false;
					}
				} else {
					if (TextUtils.isEmpty(certNumber) || ".".equals(certNumber)) {
						ToastUtils.Toast_default("第" + pasindex + "个乘机人，证件号码不能为空,请完善乘机人信息");
						return false;
					}
				}
				if (!"1".equals(passengertype)) {
					String birthday = contactinfo.getBirthday();
					if (TextUtils.isEmpty(birthday)) {
						ToastUtils.Toast_default("第" + pasindex + "个乘机人出生日期为空,请完善乘机人信息");
						return false;
					}
				}
				boolean isgwy = contactinfo.isgwy();
				if(isgwy){
					boolean gwyInfoCpmplete = contactinfo.isGwyInfoCpmplete();
					if(!gwyInfoCpmplete){
						ToastUtils.Toast_default("第" + pasindex + "个乘机人公务员信息不完整,请完善乘机人信息");
						return false;
					}
				}
			}
			
			// Adults plus children may not exceed 9; for example 7 adults and 3 children (10) are
			// rejected while babies are not counted.
			if (Arith.add(adultcount, childrencount) > 9) {
				ToastUtils.Toast_default("成人和儿童的不能超过9位!");
				return false;
			} else {
				chulicontact = new ArrayList<Contact>();
				chulicontact.clear();

				controlResponse.getChd_ydfs();
				controlResponse.getChd_fcy();
				controlResponse.getChd_mub();
				controlResponse.getInf_ydxz();

					// With no adults, any baby is rejected; a list with no babies is copied as is.
					if (adultcount == 0) {
						if (babycount > 0) {
							ToastUtils.Toast_default("婴儿不能单独预订机票");
							return false;
						} else {
							chulicontact.addAll(contactlist);
						}
					} else {
						ArrayList<Contact> clonecontactlist = new ArrayList<Contact>();
						
						clonecontactlist.addAll(contactlist);
						// Children without babies: up to two per adult, so 2 adults allow at most
						// 4 children.
						if (childrencount != 0 && babycount == 0) {
							int childrenmax = (int) Arith.mul(adultcount, 2);
							if (childrenmax < childrencount) {
								ToastUtils.Toast_default("一位成人最多携带两位成人");
								return false;
							} else {
								chulicontact.addAll(clonecontactlist);
							}
						} else if (childrencount == 0 && babycount != 0) {
							if (babycount > adultcount) {
								ToastUtils.Toast_default("一位成人只能携带一位婴儿!");
								return false;
							}
							ArrayList<Contact> oneAdultandOneBabyList = CommonlyLogic.getOneAdultandOneBabyList(clonecontactlist);
							chulicontact.addAll(oneAdultandOneBabyList);
						} else if (childrencount != 0 && babycount != 0) {
							int childrenmax = (int) Arith.mul(adultcount, 2);
							if (babycount > adultcount) {
								ToastUtils.Toast_default("一位成人只能携带一位婴儿!");
								return false;
							} else {
								if( childrenmax <= childrencount){
									ToastUtils.Toast_default("一位成人最多只能携带两个儿童!");
									return false;
								}else{
									ArrayList<Contact> oneAdultandOneBabyList = CommonlyLogic.getOneAdultandOneBabyList(clonecontactlist);
									chulicontact.addAll(oneAdultandOneBabyList);
								}
							}
						} else {
							chulicontact.addAll(clonecontactlist);
						}
					}
				return true;
			}
	}

	/**
	 * Returns true when phone equals any entry other than the one at index i; for example "123" at
	 * i 0 in ["123", "456", "123"] matches index 2.
	 */
	private boolean findThisPhoneNumber(String phone, int i, List<String> phoneNumberList) {
		for (int j = 0; j < phoneNumberList.size(); j++) {
			String s = phoneNumberList.get(j);
			if(j != i){
				if(phone.equals(s)){
					return true;
				}
			}
		}
		return false;
	}

	/***
	 * 判断选中的航空公司
	 * 
	 */
	private boolean booleanHasChooseTheseHkgs(String cjrxz_hkgs) {
		// Splits the list on "/" and compares each part with the outbound hkgs, or with either
		// leg's hkgs on round trips; for example "MU/CA" matches when either leg has "CA".
		String[] split = cjrxz_hkgs.split("/");
		for (int i = 0; i < split.length; i++) {
			String xz_hkgs = split[i];
			String gohkgs = TextUtils.isEmpty(gocachelistinfo.getHkgs()) ? "" : gocachelistinfo.getHkgs();
			if (CacheFlightCommonData.flighttravle_type == 1) {
				if (gohkgs.equals(xz_hkgs)) {
					return true;
				}
			} else {
				String backhkgs = backcachelistinfo.getHkgs();
				if (gohkgs.equals(xz_hkgs) || backhkgs.equals(xz_hkgs)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * One-way needs outbound hkgs "MU" with cwdm "B"; for other trip types both legs must match.
	 */
	private boolean booleanChooseCabinIsMUB() {
		String gohkgs = gocachelistinfo.getHkgs();
		String gocwdm = gocachedetailres.getCwdm();
		if (CacheFlightCommonData.flighttravle_type == 1) {
			if ("MU".equals(gohkgs) && "B".equals(gocwdm)) {
				return true;
			}
		} else {
			String backhkgs = backcachelistinfo.getHkgs();
			String backcwdm = backcachedetailres.getCwdm();
			if ("MU".equals(gohkgs) && "B".equals(gocwdm) && "MU".equals(backhkgs) && "B".equals(backcwdm)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the outbound cwdm is F, C or Y and, for round trips with a return detail, the
	 * return cwdm is one of these too; otherwise the outbound cabin alone decides.
	 */
	private boolean boolanChooseCabinIsFCY() {
		String gocwdm = gocachedetailres.getCwdm();
		if ("F".equals(gocwdm) || "C".equals(gocwdm) || "Y".equals(gocwdm)) {
			if (CacheFlightCommonData.flighttravle_type == 2 && backcachedetailres != null) {
				String backcwdm = backcachedetailres.getCwdm();
				if ("F".equals(backcwdm) || "C".equals(backcwdm) || "Y".equals(backcwdm)) {
					return true;
				}
			} else {
				return true;
			}
		}
		return false;
	}
	/**
	 * 检验一些订单信息
	 * @param hbIsWeiBei
	 * @return
	 */
	private boolean checkOrderBaseInfo(boolean hbIsWeiBei) {
		// Checks run in order: agreement box, non-empty passengers, max count, checkPersonsInfo,
		// contactFragment input, B2G completeness, delivery. True comes only at the two returns in
		// the final step; every earlier failure shows its own toast or screen and falls through to
		// false.
		boolean checkImg = ((FlightTicketOrderEditActivity)getActivity()).editYdxzFragment.isCheckImg();
		//判断是否同意旅客须知
		if(!checkImg){
			ToastUtils.Toast_default("请认真阅读并同意旅客须知");
		}else if(contactlist != null && contactlist.size() != 0){
			//判断乘机人
			if(contactlist.size()>maxpassengercount){
				ToastUtils.Toast_default("当前允许的最大乘机人数为"+maxpassengercount+"人");
			}else if(!checkPersonsInfo()){
				//判断人是否满足提交的要求
			}else{
				// checkInput(true) validates the contact fields; when it returns false nothing is
				// copied and the method returns false.
				boolean checkinput = ((FlightTicketOrderEditActivity)getActivity()).contactFragment.checkInput(true);//判断联系人
				if(checkinput){
					if("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1){
						CommonTravelInfo commontravelinfo = ((FlightTicketOrderEditActivity)getActivity()).travelInfoFragment.getCurrentTravelInfo();
						//如果是因公，校验因公订票信息的填写是否完整
						BookOrderTravelInfoIsCompleteResault bookOrderTravelInfoIsCompleteResault = CommonlyLogic.booleanBookOrderIsComplete(1, contactlist, CacheB2GData.searchType, commontravelinfo, getActivity(), hbIsWeiBei && CacheB2GData.booleanIsShowWeiImg());
						if(bookOrderTravelInfoIsCompleteResault != null){
							int type = bookOrderTravelInfoIsCompleteResault.getType();
							if( type == 0){
								((FlightTicketOrderEditActivity)getActivity()).travelInfoFragment.toTravelInfoSupplementActivity();
							}else{
								int index = bookOrderTravelInfoIsCompleteResault.getIndex();
								Contact contact = bookOrderTravelInfoIsCompleteResault.getContact();
								((FlightTicketOrderEditActivity)getActivity()).passengerinfoFragment.goToRegularEditPassengerActivity(contact,index);
							}
							return false;
						}
					}
					LinkInfo linkInfo = ((FlightTicketOrderEditActivity)getActivity()).contactFragment.getLinkInfo();
					contactname = linkInfo.getLinker();
					// The phone is trimmed before booking; getLinkTel must not return null here.
					contactphone = linkInfo.getLinkTel().trim();
					contactemail = linkInfo.getEmail();
					gosessionid = ((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.gosid;
					if (CacheFlightCommonData.getSearchTravle() == 2) {
						backssessionid = ((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.backsid;
					}
					// The contact and session copies above are made even when the delivery check
					// then fails, so they hold the latest values from the form.
					if (hascheckedjourney) {
						if (deliveryTypeInfo == null) {
							ToastUtils.Toast_default("请完成行程单信息");
						} else {
							return true;
						}
					} else {
						return true;
					}
				}
			}
		}else{
			ToastUtils.Toast_default("请添加相应的乘机人");
		}
		return false;
	}
	/**
	 * 刷新保险集合数据
	 * @param insuranceinsos
	 */
	public void refreshChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> insuranceinsos){
		// The list is kept by reference and the totals are recomputed at once, so the bottom bar
		// and request see the same selection.
		this.insuranceinsos = insuranceinsos;
		refreshTalPriceShow();
	}
	/**
	 *刷新行程单价格展示
	 * @param journeyprice
	 * @param hascheckedjourney
	 * @param deliveryTypeInfo
	 */
	public void refreshJourneyInfo( double journeyprice, boolean hascheckedjourney,CommonDeliveryTypeInfo deliveryTypeInfo) {
		// All three delivery values are stored together before the recompute; the fee affects only
		// the outbound total and its own breakdown row.
		this.journeyprice = journeyprice;
		this.hascheckedjourney = hascheckedjourney;
		this.deliveryTypeInfo = deliveryTypeInfo;
		refreshTalPriceShow();
	}
}
