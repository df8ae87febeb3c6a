package cn.fenritor.android.flight.fragment.commonfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Departure/arrival city picker shared by the flight, train and hotel searches.
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class StartorArriveCityFragment extends BaseFragment implements View.OnClickListener{

	private BarButton from_city;
	private BarButton to_city;
	private ImageView change_city;
	// Mode selector, read back from the arguments in onCreateView; values 0 to 4 are handled, and
	// any other value gets no defaults and no stored preferences.
	private int type;
	// Optional listener told of both cities after defaults load and after each picker, dialog or
	// location result; it stays null until setStartOrArriveCityFragmentInterface is called.
	private StartOrArriveCityFragmentInterface fragmentInterface;
	// Set only through the two-argument constructor; when non-null and the app travel type is B2G,
	// each city result asks it to fetch the travel standard price again.
	private CommonFragmentInterface commonfragmentinterface;
	private ImageView backimgviewline;
	// Restrictions set by setTravelXckzInfo; when its getCfcs or getDdcs list is non-empty and
	// istssqd is false, flight and train taps open the restricted choice dialog instead of the
	// full city list.
	private TravelXckzInfo xckzInfo;
	
	// True while the rows show their original layout. A swap only exchanges the tags and animates
	// the text views, so once this is false the departure name and code live on to_city and the
	// arrival ones on from_city, although from_city's tag still holds the departure. Example:
	// after one swap, a picked departure goes into from_city's tag but into to_city's value and
	// code.
	private boolean noChange=true;
	// No-argument form used when the framework recreates the fragment; type then comes only from
	// the saved arguments.
	public StartorArriveCityFragment(){
		
	}
	
	// Use this constructor. type is also kept in the arguments, which a recreated fragment reads;
	// the interface cannot be, so a recreated fragment has none and asks for no travel standard.
	public StartorArriveCityFragment(int type,CommonFragmentInterface commonfragmentinterface){
		this.type = type;
		this.commonfragmentinterface = commonfragmentinterface;
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}
	
	// Reads type from the arguments before any view setup, so the mode is right after recreation.
	// Type 3 hides the swap icon and makes both buttons unclickable; type 4 clears their left
	// images. Defaults are loaded here, before click listeners exist.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view= inflater.inflate(R.layout.startorarrivecityfragment, container,false);
		if (getArguments() != null) {
			type = getArguments().getInt("type");
		}
		from_city=(BarButton) view.findViewById(R.id.flight_search_from_city);
		to_city=(BarButton) view.findViewById(R.id.flight_search_to_city);
		backimgviewline=(ImageView) view.findViewById(R.id.flight_search_to_city_line);
		change_city=(ImageView) view.findViewById(R.id.flight_search_change_city);
		if(type != 1){
			if(type == 3){
				change_city.setVisibility(View.INVISIBLE);
				from_city.setClickable(false);
				to_city.setClickable(false);
			}else if(type == 4){
				from_city.setLeftImage(null);
				to_city.setLeftImage(null);
			}
		}
		initDefaultCity();
		return view;
	}
	
	// Wires clicks and applies the hotel layout, then starts a nearest-place lookup unless
	// CacheFlightCommonData.isEndorse is set, in which case the loaded defaults stand.
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		from_city.setOnClickListener(this);
		to_city.setOnClickListener(this);
		change_city.setOnClickListener(this);
		initView();
		if (!CacheFlightCommonData.isEndorse) {
			doLocation();
		}
		super.onViewCreated(view, savedInstanceState);
	}

	// Uses only the first returned Dzdx. The code field taken depends on type: getJcbm for 0,
	// getZzbm for 1 and getCsbh for 2. That code is looked up in the matching local cache,
	// converted with changeTo and applied as the departure. Empty lists, blank codes, cache
	// misses, failures and types 3 and 4 leave the buttons unchanged.
	private void doLocation() {
		GetNearPlaceRequest nearPlaceRequest = new GetNearPlaceRequest();
		nearPlaceRequest.setYwlx("1");
		HotelLogic.getNearPlace(getActivity(), nearPlaceRequest, new HotelInter.LocationCallBack() {
			
			@Override
			public void requestSuccess(BaseResponse resultsinfo) {
				if (resultsinfo instanceof GetNearPlaceResponse) {
					GetNearPlaceResponse nearplaceresponse = (GetNearPlaceResponse) resultsinfo;
					List<Dzdx> dzjh = nearplaceresponse.getDzjh();
					if (dzjh != null && !dzjh.isEmpty()) {
						Dzdx dzdx = dzjh.get(0);
						if (type == 0) {
							CacheFlightCityCompose flighCache = new CacheFlightCityCompose();
							String acd = dzdx.getJcbm();
							if (!TextUtils.isEmpty(acd)) {
								FlightCity flightCity = flighCache.getFlightCity(acd);
								if (flightCity != null) {
									CityContent cityContent = flightCity.changeTo();
									setCfcsCityContentResult(cityContent);
								}
							}
						} else if (1 == type) {
							CacheTrainCityCompose cityCompose = new CacheTrainCityCompose();
							String tcd = dzdx.getZzbm();
							if (!TextUtils.isEmpty(tcd)) {
								TrainCity trainCity = cityCompose.getTrainCity(tcd);
								if (trainCity != null) {
									CityContent cityContent = trainCity.changeTo();
									setCfcsCityContentResult(cityContent);
								}
							}
						} else if (2 == type) {
							CacheHotelCityCompose hotelCache = new CacheHotelCityCompose();
							String cid = dzdx.getCsbh();
							if (!TextUtils.isEmpty(cid)) {
								HotelCity hotelCiyt = hotelCache.getHotelCityByCode(cid);
								if (hotelCiyt != null) {
									CityContent cityContent = hotelCiyt.changeTo();
									setCfcsCityContentResult(cityContent);
								}
							}
						} 
					}
				}
			}
			
			@Override
			public void requestFail() {
				
			}
			
			@Override
			public void loading() {
				
			}
		});
	}

	// Hotels choose a single city, so the arrival button, its divider line and the swap icon are
	// removed from layout.
	private void initView() { 
		if(type==2){// hotel
			to_city.setTitle("\u51fa \u53d1 \u5730");
			to_city.setVisibility(View.GONE);
			backimgviewline.setVisibility(View.GONE);
			change_city.setVisibility(View.GONE);
		}
	}

	// Request 100 carries a departure and 101 an arrival, both as a serializable cityContent
	// extra. Any result with an intent is applied whatever resultCode is, and a null intent is
	// ignored. For type 4 the picker was started from the parent fragment, so that fragment
	// receives those results instead of this one.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data!=null){
			switch(requestCode){
			case 100:
				CityContent cc=(CityContent) data.getSerializableExtra("cityContent");
				setCfcsCityContentResult(cc);
				break;
			case 101:
				CityContent ccc=(CityContent) data.getSerializableExtra("cityContent");
				setDdcsCityContentResult(ccc);
				break;
			}
		} 
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Sets the arrival city.
	 * 
	 * @param ccc
	 */
	private void setDdcsCityContentResult(CityContent ccc) { 
		// Persists the arrival under type-specific keys before touching the view; types 2 and 3
		// store nothing. The tag always receives the arrival, but when the rows are swapped the
		// name and code go onto from_city, because that is where the arrival is shown.
		if(type==0){
			SharedPreferencesUtils.put("flight_toCode", ccc.getCityCode());
			SharedPreferencesUtils.put("flight_toCity", ccc.getCityName());
			SharedPreferencesUtils.put("flight_toCityflag", ccc.getGngj());
		}else if(type==1){
			SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYNAME", ccc.getCityName());
			SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYCODE", ccc.getCityCode());
		} else if (type == 4) {
			SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_NAME", ccc.getCityName());
			SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_CODE", ccc.getCityCode());
		}
		if(ccc!=null){
			to_city.setTag(ccc);
			if(noChange){
				to_city.setValue(ccc.getCityName());
				to_city.setCode(ccc.getCityCode());
			}else{
				from_city.setValue(ccc.getCityName());
				from_city.setCode(ccc.getCityCode());
			}
		}
		// Compares the two button codes. This still works after a swap, because each button keeps
		// holding one of the two cities; the warning does not stop the update.
		if(to_city.getCode().equals(from_city.getCode())){
			ToastUtils.Toast_default("\u51fa\u53d1\u57ce\u5e02\u4e0d\u80fd\u4e0e\u5230\u8fbe\u57ce\u5e02\u76f8\u540c");
		}
		if(fragmentInterface!=null)
			fragmentInterface.refreshCityContent(getDepartCityContent(), getArriveCityContent());
		// Runs only in B2G mode with the constructor-supplied interface, so a recreated fragment
		// skips it.
		if("B2G".equals(VeApplication.getAppTravelType()) && commonfragmentinterface != null)
			commonfragmentinterface.againGetTravelStandPrice();
	}

	// Departure counterpart of setDdcsCityContentResult. Type 2 keeps its single city under the
	// hotel history keys, and type 4 stores the departure under the FLIGHT_NAMIC_TO keys, which
	// setFlightDynamicHistoryCity reads back into from_city.
	private void setCfcsCityContentResult(CityContent cc) {
		if(type==0){
			SharedPreferencesUtils.put("flight_fromCode", cc.getCityCode());
			SharedPreferencesUtils.put("flight_fromCity", cc.getCityName());
			SharedPreferencesUtils.put("flight_fromCityflag",cc.getGngj());
		}else if(type==1){
			SharedPreferencesUtils.put("TRAIN_HISTORY_CITYNAME", cc.getCityName());
			SharedPreferencesUtils.put("TRAIN_HISTORY_CITYCODE", cc.getCityCode());
		} else if (type == 2) {
			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", cc.getCityName());
			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", cc.getCityCode());
		} else if (type == 4) {
			SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_NAME", cc.getCityName());
			SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_CODE", cc.getCityCode());
		}
		if(cc!=null){
			from_city.setTag(cc);
			if(noChange){
				from_city.setValue(cc.getCityName());
				from_city.setCode(cc.getCityCode());
			}else{
				to_city.setValue(cc.getCityName());
				to_city.setCode(cc.getCityCode());
			}
		}
		if(fragmentInterface!=null)
			fragmentInterface.refreshCityContent(getDepartCityContent(), getArriveCityContent());
		if("B2G".equals(VeApplication.getAppTravelType()) && commonfragmentinterface != null)
			commonfragmentinterface.againGetTravelStandPrice();
	}
	
	// Sets the departure tag and visible name only. The button code is not changed, so code-based
	// checks such as the same-city warning and the restriction lookups still see the earlier code;
	// no listener is notified and nothing is stored.
	public void setStartCity(CityContent cityContent){
		if(cityContent!=null){
			from_city.setTag(cityContent);
			if(noChange){
				from_city.setValue(cityContent.getCityName());
			}else{
				to_city.setValue(cityContent.getCityName());
			} 
		}
	}
	
	// Arrival counterpart of setStartCity with the same scope; the name goes to from_city when the
	// rows are swapped.
	public void setArriveCity(CityContent cityContent){
		if(cityContent!=null){
			to_city.setTag(cityContent);
			if(noChange){
				to_city.setValue(cityContent.getCityName());
			}else{
				from_city.setValue(cityContent.getCityName());
			} 
		}
	}

	// Departure and arrival taps do nothing for type 3. For types 0 and 1 in B2G mode with a
	// non-empty restriction list and istssqd false, a dialog limited to that list opens and is
	// given the code currently shown for that side. Otherwise CityListActivity opens with MODEL
	// set to type, flag 0 or 1, and the current tag.
	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		switch(v.getId()){
		case R.id.flight_search_from_city: 
			if(type!=3){
				if((type==0||type==1)&&"B2G".equals(VeApplication.getAppTravelType())&&xckzInfo!=null&&!TextUtils.isEmpty(xckzInfo.getCfcs())&&!xckzInfo.istssqd()){
					// The code is taken from whichever button currently shows the departure, which
					// depends on noChange.
					VipTravelLogic.getInstance().showCanChooseQueryCityDialog(getActivity(), xckzInfo.getCfcs(), type, noChange ? from_city.getCode() : to_city.getCode(), new QueryCityDialogInter() {
						
						@Override
						public void ChooseCityContent(CityContent cityContent) {
							setCfcsCityContentResult(cityContent);
						}
					});
				}else{
					if(type==1&&"B2G".equals(VeApplication.getAppTravelType())&&xckzInfo!=null&&!TextUtils.isEmpty(xckzInfo.getCfcs())&&!xckzInfo.istssqd()){
						
					}else{
						// Request code 100 routes the picked city to setCfcsCityContentResult in
						// onActivityResult.
						intent=new Intent(v.getContext(),CityListActivity.class);
						bundle=new Bundle();
						bundle.putInt("MODEL",type);
						bundle.putInt("flag", 0);
						bundle.putSerializable("CURRENT_CITY", (CityContent) from_city.getTag());
						intent.putExtras(bundle); 
						if(type==4){
							// Starting from the parent fragment means the result is delivered to
							// the parent, not to this fragment's onActivityResult.
							getParentFragment().startActivityForResult(intent,100);
						}else{
							startActivityForResult(intent,100);
						} 
					} 
				}
			}
			break;
		case R.id.flight_search_to_city: 
			if(type!=3){
				if((type==0||type==1)&&"B2G".equals(VeApplication.getAppTravelType())&&xckzInfo!=null&&!TextUtils.isEmpty(xckzInfo.getDdcs())&&!xckzInfo.istssqd()){
					VipTravelLogic.getInstance().showCanChooseQueryCityDialog(getActivity(), xckzInfo.getDdcs(), type, noChange ? to_city.getCode() : from_city.getCode(), new QueryCityDialogInter() {
						
						@Override
						public void ChooseCityContent(CityContent cityContent) {
							setDdcsCityContentResult(cityContent);
						}
					});
				}else{
					if(type==1&&"B2G".equals(VeApplication.getAppTravelType())&&xckzInfo!=null&&!TextUtils.isEmpty(xckzInfo.getDdcs())&&!xckzInfo.istssqd()){
						
					}else{
						intent=new Intent(v.getContext(),CityListActivity.class);
						bundle=new Bundle();
						bundle.putInt("MODEL",type);
						bundle.putInt("flag", 1);
						bundle.putSerializable("CURRENT_CITY", (CityContent) to_city.getTag());
						// The arrival picker also receives the departure tag as CF_CITY.
						bundle.putSerializable("CF_CITY", (CityContent) from_city.getTag());
						intent.putExtras(bundle); 
						if(type==4){
							getParentFragment().startActivityForResult(intent,101);
						}else{
							startActivityForResult(intent,101);
						} 
					}
				}
			}
			break;
		case R.id.flight_search_change_city:
			// swap departure and arrival
			animateCitySwap(from_city,to_city);
			// The animation has already flipped noChange; now the tags are exchanged. Values and
			// codes stay on their buttons and only the text views move, so after a swap
			// getDepartCityContent returns the former arrival while from_city still holds its old
			// code.
			CityContent temp=(CityContent) from_city.getTag();
			from_city.setTag(to_city.getTag());
			to_city.setTag(temp); 
			break;
		}
	}
	
	/** Animates swapping the two city labels. */
	private void animateCitySwap(BarButton v,BarButton v2) {
		// Uses translateYCity on the first swap and translateYCity2 on the way back, with each
		// button's height as the distance, then flips noChange. Swapping twice sets noChange back
		// to true.
		if (noChange) {
			AnimatorUtils.translateYCity(v.getTextView(), true,v.getHeight());
			AnimatorUtils.translateYCity(v2.getTextView(),false, v2.getHeight());
		} else { 
			AnimatorUtils.translateYCity2(v.getTextView(), false,v.getHeight());
			AnimatorUtils.translateYCity2(v2.getTextView(), true, v2.getHeight());
			
		}
		if(noChange){
			noChange=false;
		}else{
			noChange=true;
		}
	}
	
	/**
	 * Initializes the default cities.
	 */
	private void initDefaultCity() {
		// Fills values and codes per type, preferring saved history, then a saved default, then
		// fixed fallback cities. The tags are then built from whatever the buttons hold, gngj
		// included. Type 2 builds no arrival tag, so getArriveCityContent returns null for it, and
		// type 3 sets no values here, so its tags come from the buttons' initial state.
		if(type==0){
			setFlightDefaultCity(); 
			setFlightHistoryCity();
		}else if(type == 1){
			// A saved pair is used only when both name and code are non-blank: the history pair
			// wins, then the TRAIN_DEPAIT pair, then a fixed fallback.
			String historyCityName = SharedPreferencesUtils.get("TRAIN_HISTORY_CITYNAME");
			String historyCityCode = SharedPreferencesUtils.get("TRAIN_HISTORY_CITYCODE");
			if (StringUtils.isNotBlank(historyCityName) && StringUtils.isNotBlank(historyCityCode)) {
				from_city.setCode(historyCityCode);
				from_city.setValue(historyCityName);
			}else{
				String cityName = SharedPreferencesUtils.get("TRAIN_DEPAIT_CITYNAME");
				String cityCode = SharedPreferencesUtils.get("TRAIN_DEPAIT_CITYCODE");
				if (StringUtils.isNotBlank(cityName) && StringUtils.isNotBlank(cityCode)) {
					from_city.setCode(cityCode);
					from_city.setValue(cityName);
				}else{
					from_city.setValue("\u6b66\u6c49");
					from_city.setCode("WHN"); 
				}
			}
			String cityName_to = SharedPreferencesUtils.get("TRAIN_ARRIVE_CITYNAME");
			String cityCode_to = SharedPreferencesUtils.get("TRAIN_ARRIVE_CITYCODE");
			if (StringUtils.isNotBlank(cityName_to) && StringUtils.isNotBlank(cityCode_to)) {
				to_city.setValue(cityName_to);
				to_city.setCode(cityCode_to);
			}else{
				to_city.setValue("\u5317\u4eac");
				to_city.setCode("BJP");
			}
			
		}else if(type==2){
			// The hotel city goes on from_city only: history keys first, then the
			// HOTEL_CITY_DEFAULT keys, then a fixed fallback.
			String checkCityName = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
			String checkCityCode = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
			if (StringUtils.isNotBlank(checkCityName) && StringUtils.isNotBlank(checkCityCode)) {
				from_city.setCode(checkCityCode);
				from_city.setValue(checkCityName);
			}else{
				String dafaultCityName = SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_NAME");
				String dafaultCityCode = SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_CODE");
				if(StringUtils.isNotBlank(dafaultCityName)&&StringUtils.isNotBlank(dafaultCityCode)){
					from_city.setCode(dafaultCityCode);
					from_city.setValue(dafaultCityName);
				}else{
					from_city.setCode("10458"); 
					from_city.setValue("\u6b66\u6c49"); 
				} 
			}
		} else if (type == 4) {
			// Type 4 starts from the flight defaults but overrides them from its own FLIGHT_NAMIC
			// keys rather than from the flight history.
			setFlightDefaultCity();
			setFlightDynamicHistoryCity();
		}
		CityContent from=new CityContent();
		from.setCityName(from_city.getValue());
		from.setCityCode(from_city.getCode());
		from.setGngj(from_city.getGngj());
		from_city.setTag(from);
		if(type!=2){
			CityContent to=new CityContent();
			to.setCityName(to_city.getValue());
			to.setCityCode(to_city.getCode());
			to.setGngj(to_city.getGngj()); 
			to_city.setTag(to);
		}
		if(fragmentInterface!=null)
			fragmentInterface.refreshCityContent(getDepartCityContent(), getArriveCityContent());
	}
	
 	// The departure comes from DEFAULT_CITYNAME and DEFAULT_CITYCODE when both are non-blank, and
 	// that branch leaves gngj unset; otherwise a fixed fallback with gngj "1" is used. The arrival
 	// always gets a fixed code, name and gngj "1". Callers then overwrite these from history.
 	private void  setFlightDefaultCity(){
		String defaultCityName= SharedPreferencesUtils.get("DEFAULT_CITYNAME");
		String defaultCityCode= SharedPreferencesUtils.get("DEFAULT_CITYCODE");
		if(StringUtils.isNotBlank(defaultCityName)&&StringUtils.isNotBlank(defaultCityCode)){
			from_city.setValue(defaultCityName);
			from_city.setCode(defaultCityCode); 
		}else{// fallback departure city
			from_city.setValue("\u6b66\u6c49");
			from_city.setCode("WUH");
			from_city.setGngj("1"); 
		}
		to_city.setCode("PEK");// default arrival: Beijing
		to_city.setValue("\u5317\u4eac\u9996\u90fd");
		to_city.setGngj("1");
	}
 	
 	// Each side is overridden independently, and only when both its saved name and code are
 	// non-empty; the gngj flag is copied as stored. It writes the buttons directly, without
 	// rebuilding tags or notifying anyone.
 	public void setFlightHistoryCity(){
 	 	String flight_fromCity=SharedPreferencesUtils.get("flight_fromCity");
 	 	String flight_fromCode= SharedPreferencesUtils.get("flight_fromCode");
		if(!TextUtils.isEmpty(flight_fromCity)&&!TextUtils.isEmpty(flight_fromCode)){
			 
			from_city.setCode(SharedPreferencesUtils.get("flight_fromCode"));
			from_city.setValue(SharedPreferencesUtils.get("flight_fromCity"));
			from_city.setGngj(SharedPreferencesUtils.get("flight_fromCityflag")); 
		}
		
		String flight_toCity=SharedPreferencesUtils.get("flight_toCity");
		String flight_toCode= SharedPreferencesUtils.get("flight_toCode");
		if(!TextUtils.isEmpty(flight_toCity)&&!TextUtils.isEmpty(flight_toCode)){
			to_city.setCode(SharedPreferencesUtils.get("flight_toCode"));
			to_city.setValue(SharedPreferencesUtils.get("flight_toCity"));
			to_city.setGngj(SharedPreferencesUtils.get("flight_toCityflag")); 
		}
	}
 	
 	// FLIGHT_NAMIC_TO goes to from_city and FLIGHT_NAMIC_FO to to_city, matching how the two
 	// result setters write them for type 4. No gngj is stored for this mode.
 	private void setFlightDynamicHistoryCity() {
		String flight_namic_to_code = SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_CODE");
		String flight_namic_to_name = SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_NAME");
		if (!TextUtils.isEmpty(flight_namic_to_code) && !TextUtils.isEmpty(flight_namic_to_name)) {

			from_city.setCode(SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_CODE"));
			from_city.setValue(SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_NAME"));
		}
		String flight_namic_fo_code = SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_CODE");
		String flight_namic_fo_name = SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_NAME");
		if (!TextUtils.isEmpty(flight_namic_fo_code) && !TextUtils.isEmpty(flight_namic_fo_name)) {
			to_city.setCode(SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_CODE"));
			to_city.setValue(SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_NAME"));
		}
	}
 	
	// The tag stays the departure even after a swap; this is valid only after onCreateView has
	// found the buttons.
	public CityContent getDepartCityContent(){
		return (CityContent) from_city.getTag();
	}
	public CityContent getArriveCityContent(){
		return (CityContent) to_city.getTag();
	}
	
	// Writes the current tags back to the type's preference keys. Call it after onCreateView so
	// the tags exist; type 2 reads no arrival, and types 3 and any other value store nothing.
	public void saveCityData(){
		CityContent departCityContent=getDepartCityContent();
		CityContent arriveCityContent=null;
		if(type!=2){
			arriveCityContent=getArriveCityContent();
		}
		if(type==0){
			SharedPreferencesUtils.put("flight_fromCode", departCityContent.getCityCode());
			SharedPreferencesUtils.put("flight_fromCity", departCityContent.getCityName());		
			SharedPreferencesUtils.put("flight_fromCityflag",departCityContent.getGngj());
			SharedPreferencesUtils.put("flight_toCode", arriveCityContent.getCityCode());
			SharedPreferencesUtils.put("flight_toCity", arriveCityContent.getCityName());
			SharedPreferencesUtils.put("flight_toCityflag", arriveCityContent.getGngj());
		}else if(type == 1){
			SharedPreferencesUtils.put("TRAIN_HISTORY_CITYNAME", departCityContent.getCityName());
			SharedPreferencesUtils.put("TRAIN_HISTORY_CITYCODE", departCityContent.getCityCode());
			SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYNAME", arriveCityContent.getCityName());
			SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYCODE", arriveCityContent.getCityCode());
		}else if(type==2){// hotel
			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", departCityContent.getCityName());
			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", departCityContent.getCityCode());
		} else if (type == 4) {
			SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_NAME", departCityContent.getCityName());
			SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_CODE", departCityContent.getCityCode());
			SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_NAME", arriveCityContent.getCityName());
			SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_CODE", arriveCityContent.getCityCode());
		}
	}
	
	// Set this before onCreateView so the listener also receives the defaults pushed by
	// initDefaultCity.
	public void setStartOrArriveCityFragmentInterface(StartOrArriveCityFragmentInterface fragmentInterface){
		this.fragmentInterface=fragmentInterface;
	}
	
	// Stores the restrictions and checks the departure and arrival codes currently shown against
	// getCfcs and getDdcs. A CityContent handed back through either callback is applied as that
	// side's result. It reads the buttons, so call it after onCreateView.
	public void setTravelXckzInfo(TravelXckzInfo xckzInfo){
		this.xckzInfo=xckzInfo;
		if(xckzInfo!=null){
			String cfcs=xckzInfo.getCfcs();
			VipTravelLogic.getInstance().booleanKzcsIsContainThisCityCode(getActivity(), cfcs, type, noChange ? from_city.getCode() : to_city.getCode(), new QueryCityDialogInter() {
				
				@Override
				public void ChooseCityContent(CityContent cityContent) {
					setCfcsCityContentResult(cityContent);
				}
			});
			String ddcs=xckzInfo.getDdcs();
			VipTravelLogic.getInstance().booleanKzcsIsContainThisCityCode(getActivity(), ddcs, type, noChange ? to_city.getCode() : from_city.getCode(), new QueryCityDialogInter() {
				
				@Override
				public void ChooseCityContent(CityContent cityContent) {
					setDdcsCityContentResult(cityContent);
				}
			});
		}
	}
	
	// Implemented by the host to receive both cities. The arguments are the button tags, so either
	// may be null, as the hotel arrival is.
	public interface StartOrArriveCityFragmentInterface {
		void refreshCityContent(CityContent departCityContent, CityContent arriveCityContent);
	}
	
}
