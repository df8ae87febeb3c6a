/*
 * Collects a pick-up point, a destination train station, a passenger and a use time, and turns
 * them into a car-product search request. Taps in onClick open picker activities, each with its
 * own request code. onActivityResult and the public refresh methods, which the host activity
 * calls, store the results in goPoi, loactionResponse, cchzl and item. The query button checks
 * these fields, fills the shared search request in SpecialCache through formatRequstData and
 * checks the trip distance. When the app travel type is "B2G", a VipTravelFragment child is added
 * and its travel info also feeds the request.
 */
package cn.fenritor.android.rentcar.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 送火车
 */
public class SendTrainFargment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes that tell results apart in onActivityResult; both login routes share
     * LOGIN_CHOOSE_PERSON, so either one ends in the host's loginedRequ.
     */
    private final static int ADDRESS = 643;
    private final static int TRAIN_GROUND = 18;
    private final static int JUMP_CHOOSE_PERSON = 400;
    private final static int LOGIN_CHOOSE_PERSON = 166;
    /**
     * Set only by the query button in B2G mode, then read by formatRequstData to fill clsx; it
     * stays null in other modes.
     */
    CommonTravelInfo travelInfo = null;
    /**
     * The chosen destination station. It comes from the TRAIN_GROUND result or
     * refreshArriveTrainData, supplies the destination fields of the request, and its csbh is
     * compared with the pick-up city.
     */
    private HzlBen cchzl;
    private CacheTrainCityCompose compose = new CacheTrainCityCompose();
    /**
     * Singleton that holds the search request filled by formatRequstData, the flag set before the
     * model list opens and the chosen contacts handed to the contact picker.
     */
    SpecialCache cache = SpecialCache.getInstance();
    @ViewInject(R.id.send_train_address)
    BarButton send_train_address_lly;

    /**
     * Not injected; onViewCreated takes it from the BarButton, so it is null until then.
     */
    TextView send_train_select_tv;

    @ViewInject(R.id.send_train_where_go)
    BarButton send_train_where_go_lly;

    TextView send_train_area_select_tv;

    @ViewInject(R.id.special_car_service_fragment_travel_starand_lly)
    LinearLayout travel_starand_lly;
    @ViewInject(R.id.special_car_service_fragment_travel_starand_tv)
    TextView travel_starand_tv;

    @ViewInject(R.id.send_train_query_person_layout)
    private RelativeLayout send_train_query_person_layout;

    @ViewInject(R.id.send_train_query_person)
    private TextView send_train_query_person;

    @ViewInject(R.id.send_train_use_car_time)
    private LinearLayout send_train_use_car_time_lly;

    @ViewInject(R.id.send_train_query)
    SubmitButton send_train_query_btn;
    @ViewInject(R.id.send_train_tip)
    TextView send_train_tip_tv;
    /**
     * Pick-up source for formatRequstData. It starts from the cached location and is replaced by a
     * chosen POI or nearby site; choosing a station also writes that station's coordinates and
     * city into it.
     */
    Dzdx loactionResponse = cache.getLoactionResponse();

    private FragmentTransaction beginTransaction;
    private UseCarTimeFragment useCarTimeFragment;
    private CacheTrainCityCompose cacheTrainCity = new CacheTrainCityCompose();//缓存类
    VipTravelFragment fragment;
    /**
     * Callback handed to VipTravelFragment; only refreshTravelType acts, forwarding the type when
     * the host is RentCarSpecialCarSearchActivity.
     */
    CommonFragmentInterface cfi = new CommonFragmentInterface() {
        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo travelXckzInfo) {
        }

        @Override
        public void refreshTravelType(int travelType) {
            if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
                ((RentCarSpecialCarSearchActivity) getActivity()).sysTravleType(travelType);
            }
        }

        @Override
        public void againGetTravelStandPrice() {
        }
    };

    @ViewInject(R.id.send_train_vip_layout)
    LinearLayout send_train_vip_layout;
    private boolean isFirst = true;
    @ViewInject(R.id.send_train_query_person_icon)
    ImageView send_train_query_person_icon;

    /**
     * Pager and page index given to the two-argument constructor, used to register this page's
     * view with the pager.
     */
    private ViewPagerForScrollView viewPagerForScrollView;
    private int pos;

    public SendTrainFargment() {
    }

    /**
     * A fragment rebuilt by the system uses the no-argument constructor, so viewpage and pos are
     * then unset; the null check in onCreateView allows for that.
     */
    @SuppressLint("ValidFragment")
    public SendTrainFargment(ViewPagerForScrollView viewpage, int pos) {
        this();
        this.viewPagerForScrollView = viewpage;
        this.pos = pos;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.send_train_fargment, container, false);

        // Injection must come before any use of the annotated views, including initControl further
        // down.
        x.view().inject(this, view);

        // One transaction adds both child fragments and is committed once below; it uses the
        // child fragment manager, as refreshVipView does.
        beginTransaction = getChildFragmentManager().beginTransaction();
        useCarTimeFragment = new UseCarTimeFragment();
        if (!useCarTimeFragment.isAdded()) {
            if (send_train_use_car_time_lly.getChildCount() > 0) {
                // Clears any views already in the container before the time fragment takes it
                // over.
                send_train_use_car_time_lly.removeAllViews();
            }
            beginTransaction.replace(R.id.send_train_use_car_time, useCarTimeFragment);
        }
        useCarTimeFragment.setPromotMsg("愿等30分钟,更容易被接单");
        // In B2G mode the travel-standard child is added in the same transaction, with its TYPE
        // argument and the cfi callback.
        if ("B2G".equals((VeApplication.getAppTravelType()))) {
            fragment = new VipTravelFragment();
            Bundle b = new Bundle();
            b.putInt("TYPE", 23);
            fragment.setArguments(b);
            fragment.setFragmentinterface(cfi);
            beginTransaction.replace(R.id.send_train_vip_layout, fragment);
        }
        // commit schedules the transaction, so the child fragments are attached later, not by the
        // time this method returns.
        beginTransaction.commit();
        initControl();


        // Only set when the fragment was built by the pager constructor.
        if (viewPagerForScrollView != null) {
            viewPagerForScrollView.setObjectForPosition(view, pos);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        send_train_select_tv = send_train_address_lly.getTextView();
        send_train_select_tv.setHint("在哪儿上车？");
        send_train_area_select_tv = send_train_where_go_lly.getTextView();
        send_train_area_select_tv.setHint("请选择到达火车站");
        if ("B2G".equals((VeApplication.getAppTravelType()))) {
            SetViewUtils.setVisible(send_train_vip_layout, true);
        } else {
            SetViewUtils.setVisible(send_train_vip_layout, false);
        }
        // A HotelPoi passed by the host fixes the pick-up point; because goPoi is then non-null,
        // refreshNearbySite ignores later located sites.
        goPoi = (HotelPoi) getActivity().getIntent().getSerializableExtra("HotelPoi");
        if (goPoi != null) {
            loactionResponse = goPoi.changeToDzdx();
            SetViewUtils.setView(send_train_select_tv, goPoi.getPnm());
        }
    }

    /**
     * Turns off passenger choosing by hiding the icon and removing the listener set in
     * initControl; the view must already be created.
     */
    public void setChooseImgGone() {
        SetViewUtils.setVisible(send_train_query_person_icon, false);
        send_train_query_person_layout.setOnClickListener(null);
    }

    /**
     * Rebuilds the travel-standard child with a fresh instance; commitAllowingStateLoss lets it
     * run even after the activity has saved its state.
     */
    public void refreshVipView() {
        if ("B2G".equals((VeApplication.getAppTravelType()))) {
            SetViewUtils.setVisible(send_train_vip_layout, true);
            fragment = new VipTravelFragment();
            Bundle b = new Bundle();
            b.putInt("TYPE", 23);
            fragment.setArguments(b);
            fragment.setFragmentinterface(cfi);
            getChildFragmentManager().beginTransaction().replace(R.id.send_train_vip_layout, fragment).commitAllowingStateLoss();
        } else {
            SetViewUtils.setVisible(send_train_vip_layout, false);
        }
    }

    /**
     * Pushes the type only when it differs. Example: the child reports 1 and type is 2, so
     * setTravel(false) is called; type 1 gives setTravel(true).
     */
    public void refreshTravleType(int type) {
        if (fragment != null && fragment.getTravelType() != type)
            fragment.setTravel(1 == type);
    }

    /**
     * Ignored while a POI is chosen. If no station is chosen yet, or the located city differs from
     * the station's city, the pick-up text is cleared, so the query stops at the empty pick-up
     * check.
     */
    public void refreshNearbySite(Dzdx locationresponse) {
        if (locationresponse != null && goPoi == null) {
            loactionResponse = locationresponse;
            if (cchzl == null || !loactionResponse.getCsbh().equals(cchzl.getCsbh())) {
                SetViewUtils.setView(send_train_select_tv, "");
            } else {
                SetViewUtils.setView(send_train_select_tv, locationresponse.getDbm());
            }
        }
    }

    /**
     * Applies a station like the TRAIN_GROUND result and also clears the pick-up text when the
     * station is in a different city from the current pick-up.
     */
    public void refreshArriveTrainData(HzlBen hzlBen) {
        if (hzlBen != null) {
            this.cchzl = hzlBen;
            if (loactionResponse == null) loactionResponse = new Dzdx();
            if (loactionResponse == null || !cchzl.getCsbh().equals(loactionResponse.getCsbh())) {
                SetViewUtils.setView(send_train_select_tv, "");
            }
            loactionResponse.setLon(cchzl.getZdgdjd());
            loactionResponse.setLat(cchzl.getZdgdwd());
            loactionResponse.setCsbh(cchzl.getCsbh());
            loactionResponse.setCsmc(cchzl.getZdcs());
            SetViewUtils.setView(send_train_area_select_tv, hzlBen.getZdmc());
        }
    }

    /**
     * Needs the injected views, so it runs only after injection in onCreateView.
     */
    public void initControl() {
        send_train_address_lly.setOnClickListener(this);
        send_train_where_go_lly.setOnClickListener(this);
        send_train_query_btn.setOnClickListener(this);
        send_train_query_person_layout.setOnClickListener(this);
    }

    HotelPoi goPoi;

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            //地址
            case R.id.send_train_address:
                Intent intents = new Intent(getActivity(), RentCarSpecialCarMapActivity.class);
                // Passes the current pick-up, possibly null, so the map can start from it.
                intents.putExtra("NearLocationResponse", loactionResponse);
                startActivityForResult(intents, ADDRESS);
                break;
            //去哪儿
            case R.id.send_train_where_go:
                // Opens the station list with the type extra "2"; the answer arrives as
                // TRAIN_GROUND.
                intent = new Intent(getActivity(), CityHzlListViewActivity.class).putExtra("type", "2");
                startActivityForResult(intent, TRAIN_GROUND);
                break;
            case R.id.send_train_query_person_layout:
                //先登录再选联系人
                if (!CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)) {
                    if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                        intent = new Intent(getActivity(), PhoneLoginActivity.class);
                        intent.putExtra("YYCJ", 1);
                        intent.putExtra("TITLE_VALUE", "信息验证");
                        intent.putExtra("PROMOT_MESSAGE", getResources().getString(R.string.temporary_login_hint));
                        startActivityForResult(intent, LOGIN_CHOOSE_PERSON);
                    } else {
                        Intent ii = new Intent(v.getContext(), SelectCommonContactsActivity.class);
                        ii.putExtra("MODEL", 23);
                        ii.putExtra("MAXCOUNT", 1);
                        ii.putExtra("contacts", (Serializable) SpecialCache.getInstance().getChoosesContact());
                        startActivityForResult(ii, JUMP_CHOOSE_PERSON);
                    }

                } else {
                    Intent ii = new Intent(v.getContext(), WXEntryActivity.class);
                    startActivityForResult(ii, LOGIN_CHOOSE_PERSON);
                }
                break;
            //查报价
            case R.id.send_train_query:

				// In B2G mode an incomplete travel-standard form stops the query with no toast;
				// otherwise getContact runs and the current travel info is read from CacheB2GData.
				if ("B2G".equals((VeApplication.getAppTravelType()))) {
					if(!fragment.booleanTravelInfoIsComplete()){
						break;
					}
					fragment.getContact();
					travelInfo = CacheB2GData.getCurrenttravelinfo();
				}
				// Checks run in order (pick-up text, station text, passenger), and only the first
				// failing one shows a toast.
				if(StringUtils.isNotBlank(send_train_select_tv.getText().toString())){
					if(StringUtils.isNotBlank(send_train_area_select_tv.getText().toString())){
						// Set only through refreshChoosePerson, so a passenger the host never
						// reports here blocks the query.
						if(item!=null){
							if (CacheLoginMemberInfo.isLogin() && "0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
								intent = new Intent(getActivity(), PhoneLoginActivity.class);
								intent.putExtra("YYCJ", 1);
								intent.putExtra("TITLE_VALUE", "信息验证");
								intent.putExtra("PROMOT_MESSAGE", getResources().getString(R.string.temporary_login_hint));
								startActivityForResult(intent, LOGIN_CHOOSE_PERSON);
							} else {
								//组织请求数据
								formatRequstData();
								SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
								// Coordinates must be numeric strings; parseDouble throws on null
								// or non-numeric text.
								double distance = RentCarLogic.getDistance(Double.parseDouble(request.getCfjd()), Double.parseDouble(request.getCfwd()), Double.parseDouble(request.getMdjd()), Double.parseDouble(request.getMdwd()));
								// The limit of 300 is inclusive and uses the units returned by
								// RentCarLogic.getDistance. Within it, B2G search type 1 asks the
								// host for the trip standard; other cases open the model list.
								if(distance<=300){
									cache.setFlg(2);
									if(getActivity() instanceof RentCarSpecialCarSearchActivity && "B2G".equals((VeApplication.getAppTravelType())) && 1 == CacheB2GData.getSearchType()){
										((RentCarSpecialCarSearchActivity)getActivity()).getTripStandard(2, "100004");
									}else{
										intent = new Intent(getActivity(), RentCarModelListActivity.class);
										startActivity(intent);
									}
								}else{
									ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
								}
							}
						}else{
							ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
						}
					}else{
						ToastUtils.Toast_default("请选择到达火车站");
					}
				}else{
					ToastUtils.Toast_default("请选择在哪儿上车");
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Null data, for example after a cancelled picker, skips the switch, but the login code
		// below still runs whatever the data and result code are.
		if(null != data){
			switch (requestCode) {
			case TRAIN_GROUND:
				// The station also overwrites the longitude, latitude, city code and city name of
				// the pick-up object, creating one if none exists.
				cchzl = (HzlBen) data.getSerializableExtra("hzldx");
				if(loactionResponse == null)loactionResponse = new Dzdx();
				loactionResponse.setLon(cchzl.getZdgdjd());
				loactionResponse.setLat(cchzl.getZdgdwd());
				loactionResponse.setCsbh(cchzl.getCsbh());
				loactionResponse.setCsmc(cchzl.getZdcs());
				SetViewUtils.setView(send_train_area_select_tv, cchzl.getZdmc());
				break;
			case JUMP_CHOOSE_PERSON:
				// Unchecked cast of the serialized list; a null list leaves the earlier choice in
				// the cache.
				List<Contact> chooses = (List<Contact>) data.getSerializableExtra("contacts");
				if(chooses!=null){
					SpecialCache.getInstance().setChoosesContact(chooses);
					if(getActivity() instanceof RentCarSpecialCarSearchActivity)
						((RentCarSpecialCarSearchActivity)getActivity()).sysChoosePerson();
				}
				break;
			case ADDRESS:
				// A chosen POI replaces the pick-up entirely and blocks later nearby-site updates.
				HotelPoi choosePoi = (HotelPoi) data.getSerializableExtra("POI");
				if(choosePoi!=null){
					goPoi = choosePoi;
					loactionResponse = goPoi.changeToDzdx();
					SetViewUtils.setView(send_train_select_tv, goPoi.getPnm());
				}
				break;
			default:
				break;
			}
		}
		// The host is cast without a type check, so this fragment relies on being inside
		// RentCarSpecialCarSearchActivity.
		if(LOGIN_CHOOSE_PERSON == requestCode) {
			((RentCarSpecialCarSearchActivity) getActivity()).loginedRequ();
		}
    }

    public void loadData() {
        send_train_tip_tv.setVisibility(View.VISIBLE);
    }
    
    /**
     * 组织请求报价数据
     */
    private void formatRequstData() {
    	// The shared request is cleared first. Origin and destination fields stay unset when
    	// loactionResponse or cchzl is null, and jslx is the same code later passed to
    	// getTripStandard.
    	SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
    	request.cleanData();
		if(travelInfo!=null){
			request.setClsx(travelInfo.getTravelitems());
		}
    	request.setJslx("100004");
    	if(loactionResponse!=null){
    		request.setCfjd(loactionResponse.getLon());
        	request.setCfwd(loactionResponse.getLat());
        	request.setCfcs(loactionResponse.getCsbh());
        	request.setQyid(loactionResponse.getQybm());
        	request.setJsfwsfd(loactionResponse.getDbm());
        	request.setCfxxdz(loactionResponse.getDz());
    	}
    	if(cchzl!=null){
    		// The destination name is the cached station name plus ckmc, with a null ckmc treated
    		// as empty. Example: station "X" with ckmc null gives "X".
    		request.setJsfwmdd(cacheTrainCity.getTrainCity(cchzl.getZdbh()).getTrainName()+(cchzl.getCkmc()==null?"":cchzl.getCkmc()));
    		request.setMdcs(cchzl.getCsbh());
    		// Destination coordinates come from zdjd/zdwd, while the pick-up copy made from the
    		// station used zdgdjd/zdgdwd.
    		request.setMdjd(cchzl.getZdjd());//到达地经度
    		request.setMdwd(cchzl.getZdwd());//到达地纬度
    		request.setZddh(cchzl.getZdbh());
    		request.setCzkdh(cchzl.getCkdh());
    		request.setDdxxdz(cacheTrainCity.getTrainCity(cchzl.getZdbh()).getTrainName()+(cchzl.getCkmc()==null?"":cchzl.getCkmc()));
    	}
		request.setCkid(CacheLoginMemberInfo.getVipMember().getClkid());
		// The use time is read straight from the child fragment's current field at query time.
		request.setYcsj(useCarTimeFragment.current);
	}

	Contact item = null;
	/**
	 * A null contact is ignored and the earlier one kept. The display joins name and phone with
	 * two spaces, e.g. name "A" and phone "123" give "A  123"; a blank phone shows the name alone.
	 */
	public void refreshChoosePerson(Contact item) {
		if(item !=null){
			this.item = item;
			StringBuilder result = new StringBuilder();
			result.append(item.getName());
			if(StringUtils.isNotBlank(item.getPhone())){
				result.append("  "+item.getPhone());
			}
			SetViewUtils.setView(send_train_query_person, result.toString());
		}
	}
	 /**三级标准发生变化*/
	public void refreshTripStandardshow(){
		// Without a response the row stays as it was; otherwise it shows clbz of the first gkjh
		// entry, so that list must not be empty.
		if(CacheB2GData.tripStandardResponse!=null){
			SetViewUtils.setVisible(travel_starand_lly,true);
			SetViewUtils.setView(travel_starand_tv,CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz());
		}
	}

}
