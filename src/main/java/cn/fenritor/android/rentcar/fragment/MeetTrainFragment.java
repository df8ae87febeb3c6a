/*
 * Collects the inputs for a car that meets a train: a departure station, a pickup time, a
 * destination point and one passenger. It then fills the shared SearchCarProductListRequest in
 * SpecialCache and opens RentCarModelListActivity. The station and destination come back from
 * picker activities through onActivityResult, which stores them in hzldx/arrDzdx and arrivePoi.
 * The passenger is pushed in from outside through refreshChoosePerson. In B2G mode a child
 * VipTravelFragment must report complete travel info before a search may run. Several steps cast
 * the host to RentCarSpecialCarSearchActivity and call back into it.
 */
package cn.fenritor.android.rentcar.fragment;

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
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MeetTrainFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Request code for the station list; its result replaces hzldx and rebuilds arrDzdx.
	 */
	private final static int TRAIN_GROUND=212;
	///选择区域
	private final static int ADDRESS =678;

	/**
	 * Request code for the contact picker; the returned list is stored in SpecialCache and the
	 * host is told to sync.
	 */
	private final static int JUMP_CHOOSE_PERSON=400;

	/**
	 * Shared by the WeChat login and phone-verification screens; onActivityResult calls the host's
	 * loginedRequ for it even when no data comes back.
	 */
	private final static int LOGIN_CHOOSE_PERSON=119;

	/**
	 * Pickup time as "yyyy-MM-dd HH:mm", built by initView or set from the picker's code; it
	 * becomes the request's ycsj.
	 */
	private String chooseday;
	
	/**
	 * 出发火车站
	 */
	@ViewInject(R.id.meet_train_address)
	BarButton meet_train_address_lly;
	
	/**
	 * Not injected: taken from the BarButton in onViewCreated, so it is null before then; its text
	 * is what the search checks for a station.
	 */
	TextView meet_train_select_tv;
	/***时间选择**/
	@ViewInject(R.id.meet_train_car_time_hh_mm)
	BarButton car_time_hh_mm;
	
	TextView meet_train_rental_time_select_hh_mm;
	/****到哪区选择***/
	@ViewInject(R.id.meet_train_where_go)
	BarButton meet_train_where_go_tv;
	
	TextView meet_train_area_select_tv;
	/**
	 *查询 
	 */
	@ViewInject(R.id.meet_train_query)
	SubmitButton meet_train_query_tv;

	@ViewInject(R.id.meet_train_query_person)
	private TextView meet_train_query_person;
	/**
	 * 用户选择布局
	 */
	@ViewInject(R.id.meet_train_query_person_layout)
	private RelativeLayout meet_train_query_person_layout;
	
	/****提示语*****/
	@ViewInject(R.id.meet_train_tip)
	TextView meet_train_tip_tv;
	
	/**
	 * Destination point, preset from the "HotelPoi" intent extra or set from the ADDRESS result;
	 * cleared when the station's city changes.
	 */
	private HotelPoi arrivePoi ;
	
	@ViewInject(R.id.meet_train_query_person_icon)
	ImageView meet_train_query_person_icon;
	
	private FragmentTransaction beginTransaction;
	
	/**
	 * Only created in B2G mode, and the search dereferences it only in that mode.
	 */
	VipTravelFragment fragment;
	@ViewInject(R.id.meet_train_car_vip_layout)
	private LinearLayout meet_train_car_vip_layout;
	
	@ViewInject(R.id.special_car_service_fragment_travel_starand_lly)
	LinearLayout travel_starand_lly;
	@ViewInject(R.id.special_car_service_fragment_travel_starand_tv)
	TextView travel_starand_tv;
	
	
	/**
	 * Built on the first time click and reused afterwards, so the listener given at creation stays
	 * in force.
	 */
	private SpecailCarTimePickerView pickerView;
	/**
	 * Set only by the two-argument constructor; onCreateView registers the root view with it at
	 * pos.
	 */
	private ViewPagerForScrollView viewPagerForScrollView;
	private int pos;
	
	/**
	 * Filled from CacheB2GData during a B2G search and copied into the request as clsx.
	 */
	CommonTravelInfo travelInfo = null;
	SpecialCache cache = SpecialCache.getInstance();
	public MeetTrainFragment() {
	}
	/**
	 * Located station, used as the ZDDX extra for destination search while arrDzdx is still null.
	 */
	Dzdx locationResponse =new Dzdx();
	/**
	 * Departure station; its coordinates, city and station codes become the request's departure
	 * fields.
	 */
	private HzlBen hzldx =new HzlBen();
	private CacheTrainCityCompose cacheTrainCity=new CacheTrainCityCompose();

	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view= inflater.inflate(R.layout.meet_train_fragment, container,false);
		// Injection must run before initControl and onViewCreated touch the annotated views.
		x.view().inject(this, view);
		// This transaction is taken from the child manager.
		// refreshVipView uses the child manager for the same container.
		beginTransaction = getChildFragmentManager().beginTransaction();
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			fragment = new VipTravelFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("TYPE",23);
			fragment.setArguments(bundle);
			fragment.setFragmentinterface(cfi);
			beginTransaction.replace(R.id.meet_train_car_vip_layout, fragment);
			beginTransaction.commit();
		}
		
		initView();
		initControl();
		// The pager can only be present when the two-argument constructor was used.
		if(viewPagerForScrollView!=null)
			viewPagerForScrollView.setObjectForPosition(view, pos);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The inner text views are only reachable through their BarButtons, and the display
		// refreshes here and below write to them.
		meet_train_rental_time_select_hh_mm=car_time_hh_mm.getTextView();
		meet_train_select_tv=meet_train_address_lly.getTextView();
		meet_train_select_tv.setHint("请选择出发火车站");
		meet_train_area_select_tv=meet_train_where_go_tv.getTextView();
		meet_train_area_select_tv.setHint("你要去哪儿？");
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			SetViewUtils.setVisible(meet_train_car_vip_layout,true);
		}else {
			SetViewUtils.setVisible(meet_train_car_vip_layout,false);
		}
		// A host that starts with a "HotelPoi" extra gets its destination prefilled.
		arrivePoi = (HotelPoi) getActivity().getIntent().getSerializableExtra("HotelPoi");
		if (arrivePoi!=null) {
			SetViewUtils.setView(meet_train_area_select_tv,arrivePoi.getPnm());
		}
		// Repeats the time display refresh now that the time text view is bound, since initView
		// ran before it was assigned.
		refreshchoosedateviewShow();
	}
	
	/**
	 * Rebuilds the B2G child each time it is called; commitAllowingStateLoss lets this run after
	 * the host has saved its state without throwing.
	 */
	public void refreshVipView(){
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			SetViewUtils.setVisible(meet_train_car_vip_layout,true);
			fragment = new VipTravelFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("TYPE",23);
			fragment.setArguments(bundle);
			fragment.setFragmentinterface(cfi);
			getChildFragmentManager().beginTransaction().replace(R.id.meet_train_car_vip_layout, fragment).commitAllowingStateLoss();
		}else {
			SetViewUtils.setVisible(meet_train_car_vip_layout,false);
		}
	}
	
	/**
	 * Pushes a change only when the child's type differs; type 1 maps to true, any other value to
	 * false.
	 */
	public void refreshTravleType(int type){
		if(fragment!=null&&fragment.getTravelType()!=type)
			fragment.setTravel(1==type?true:false);
	}
	
	/**
	 * Hides the chooser icon and drops the click listener, so the passenger row no longer opens
	 * login or the contact picker.
	 */
	public void setChooseImgGone() {
		SetViewUtils.setVisible(meet_train_query_person_icon,false);
		meet_train_query_person_layout.setOnClickListener(null);
	}
	
	/**
	 * Example: at 14:37 the last digit is 7, so getPreTime gets 3 and then 60. Only the last
	 * minute digit is checked, so 14:30 gets just the 60.
	 */
	private void initView() {
		String currentHourMin = VeDate.getTimeHourMin();
		chooseday = VeDate.getStringDateShort() + " " + VeDate.getTimeHourMin();
		// 向上取整到10分钟，再往后推一小时
		if(!currentHourMin.endsWith("0")){
			int min = Integer.parseInt(currentHourMin.substring(currentHourMin.length()-1, currentHourMin.length()));
			chooseday = VeDate.getPreTime(chooseday,10-min);
		}
		chooseday = VeDate.getPreTime(chooseday,60);
		refreshchoosedateviewShow();
	}
	/**
	 * 设置周边站点信息
	 */
	public void refreshNearbySite(Dzdx info) {
		if(info!=null) {
			locationResponse=info;
			hzldx.setZdjd(locationResponse.getCzjd());
			hzldx.setZdwd(locationResponse.getCzwd());
			hzldx.setZdid(locationResponse.getCzzdid());
			hzldx.setCsbh(locationResponse.getCsbh());
			hzldx.setZdbh(locationResponse.getZzbm());
			hzldx.setZdmc(locationResponse.getZzmc());
			hzldx.setZdcs(locationResponse.getCsmc());
			SetViewUtils.setView(meet_train_select_tv, locationResponse.getZzmc());
		}
	}
	
	/**
	 * Takes the given station object as hzldx and rebuilds arrDzdx from its zdgdjd/zdgdwd. Unlike
	 * the TRAIN_GROUND result, it does not clear a destination from another city.
	 */
	public void refreshDepartTrainData(HzlBen info) {
		if(info!=null) {
			hzldx=info;
			if (arrDzdx==null) {
				arrDzdx=new Dzdx();
			}
			arrDzdx.setLon(hzldx.getZdgdjd());
			arrDzdx.setLat(hzldx.getZdgdwd());
			arrDzdx.setCsbh(hzldx.getCsbh());
			arrDzdx.setCsmc(hzldx.getZdcs());
			// The label shows the station name in the HzlBen just
			// passed in.
			SetViewUtils.setView(meet_train_select_tv, hzldx.getZdmc());
		}
	}
	/********刷新时间选择显示框*******************/
	private void refreshchoosedateviewShow()
	{
		SetViewUtils.setView(meet_train_rental_time_select_hh_mm,FormatUtils.formatDateShwo(chooseday, "yyyy-MM-dd HH:mm", false, true, true, true));
	}
	/**
	 * For pager hosts: stores the pager and index that onCreateView uses to register its view.
	 */
	public MeetTrainFragment(ViewPagerForScrollView viewPagerForScrollView,int pos) {
		this();
		this.viewPagerForScrollView=viewPagerForScrollView;
		this.pos=pos;
	}
	
	/**------控制器--------------------------------------------------------------------*/
	public void initControl()
	{
		car_time_hh_mm.setOnClickListener(this);
		meet_train_address_lly.setOnClickListener(this);
		meet_train_where_go_tv.setOnClickListener(this);
		meet_train_query_tv.setOnClickListener(this);
		meet_train_query_person_layout.setOnClickListener(this);
	}
	/**
	 * Centre and city of the picked station, passed to destination search so results stay near the
	 * station.
	 */
	Dzdx arrDzdx;
	@Override
	public void onClick(View v) {
		Intent intents=null;
		switch (v.getId()) {
		case R.id.meet_train_car_time_hh_mm:
			if (pickerView==null) {
				// 120 and 2 are passed again on reuse through refreshChooseTime, together with the
				// current chooseday, so the picker reopens at the shown time.
				pickerView=SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "用车时间选择",120,2, "愿等30分钟,更容易被接单",false, new SpecailCarTimePickerView.OnTimeSelectListener() {
					
					@Override
					public void onTimeSelect(String value, String code) {
						chooseday=code;
						refreshchoosedateviewShow();
					}
					
				});
				pickerView.show();
			}else {
				pickerView.refreshChooseTime(120,2, chooseday);
				pickerView.show();
			}
			break;
		case R.id.meet_train_address:
			// The "2" type extra is passed to the city/station list; its result arrives under
			// TRAIN_GROUND.
			startActivityForResult(new Intent(getActivity(), CityHzlListViewActivity.class).putExtra("type","2"), TRAIN_GROUND);
			break;
		case R.id.meet_train_where_go:
			intents = new Intent(getActivity(), RentCarSearchActivity.class);
			if (arrDzdx!=null) {
				intents.putExtra("ZDDX",arrDzdx);
			}else {
				intents.putExtra("ZDDX",locationResponse);
			}
			
			startActivityForResult(intents, ADDRESS);
			break;
		case R.id.meet_train_query_person_layout://选择用车人员
			// Three outcomes: not logged in opens WeChat login; a member whose zt is "0" must
			// verify by phone; anyone else picks one contact, preselected from SpecialCache.
			if (CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)) {
				Intent ii=new Intent(v.getContext(), WXEntryActivity.class);
				startActivityForResult(ii,LOGIN_CHOOSE_PERSON);
			}else {
				if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
					Intent intent=new Intent(getActivity(), PhoneLoginActivity.class);
					intent.putExtra("YYCJ", 1);
					intent.putExtra("TITLE_VALUE","信息验证");
					intent.putExtra("PROMOT_MESSAGE",getResources().getString(R.string.temporary_login_hint));
					startActivityForResult(intent, LOGIN_CHOOSE_PERSON);
				}else {
					Intent ii=new Intent(v.getContext(), SelectCommonContactsActivity.class);
					ii.putExtra("MODEL",23);
					ii.putExtra("MAXCOUNT",1);
					ii.putExtra("contacts",(Serializable)SpecialCache.getInstance().getChoosesContact());
					startActivityForResult(ii, JUMP_CHOOSE_PERSON);
				}
			}
			
			break;
		case R.id.meet_train_query://搜索
			// In B2G mode an incomplete travel form aborts the search without a toast here.
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				if (fragment.booleanTravelInfoIsComplete()) {
					fragment.getContact();
					travelInfo =  CacheB2GData.getCurrenttravelinfo();
				}else {
					return;
				}
			}
			// Checks run in order: station text, destination text, then passenger; each failure
			// shows its own toast.
			if (StringUtils.isNotBlank(meet_train_select_tv.getText().toString())) {
				if(StringUtils.isNotBlank(meet_train_area_select_tv.getText().toString())){
					if (item!=null) {
						 // A logged-in member whose zt is "0" is sent to verification instead of
						 // searching.
						 if (CacheLoginMemberInfo.isLogin()&&"0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
								Intent intent=new Intent(getActivity(), PhoneLoginActivity.class);
								intent.putExtra("YYCJ", 1);
								intent.putExtra("TITLE_VALUE","信息验证");
								intent.putExtra("PROMOT_MESSAGE",getResources().getString(R.string.temporary_login_hint));
								startActivityForResult(intent, LOGIN_CHOOSE_PERSON);
							return;
						}
						formatRequstData();
						SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
						// parseDouble throws if any coordinate is null or not numeric, so both
						// hzldx and arrivePoi must have supplied coordinates; a distance over 300
						// stops the search.
						if (RentCarLogic.getDistance(Double.parseDouble(request.getCfjd()),Double.parseDouble(request.getCfwd()),Double.parseDouble(request.getMdjd()),Double.parseDouble(request.getMdwd())) > 300) {
							ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
							return;
						}
						cache.setFlg(2);
						// Inside the special-car host in B2G mode with search type 1, the host
						// fetches the trip standard instead of this fragment opening the model
						// list.
						if(getActivity() instanceof RentCarSpecialCarSearchActivity && "B2G".equals(VeApplication.getAppTravelType())){
							if (1 == CacheB2GData.getSearchType()) {
								((RentCarSpecialCarSearchActivity )getActivity()).getTripStandard(2,"100003");
								return;
							}
						}
						startActivity(new Intent(getActivity(), RentCarModelListActivity.class));
					}else {
						ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
					}
				}else {
					ToastUtils.Toast_default("请输入去哪里");
				}
			}else {
				ToastUtils.Toast_default("请输入出发火车站");
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data skips the switch, but the login check below still runs.
		if(data!=null)//需要进行判空
		{
			switch (requestCode) {
			case TRAIN_GROUND:
				HzlBen hzldxBack=(HzlBen) data.getSerializableExtra("hzldx");
				if(hzldxBack!=null){
					// A changed or unknown city makes the old destination invalid, so the
					// destination text and arrivePoi are cleared.
					if (StringUtils.isBlank(hzldx.getCsbh())||!hzldx.getCsbh().equals(hzldxBack.getCsbh())) {
						SetViewUtils.setView(meet_train_area_select_tv,"");
						arrivePoi = null;
					}
					hzldx=hzldxBack;
					if (arrDzdx==null) {
						arrDzdx=new Dzdx();
					}
					arrDzdx.setLon(hzldx.getZdgdjd());
					arrDzdx.setLat(hzldx.getZdgdwd());
					arrDzdx.setCsbh(hzldx.getCsbh());
					arrDzdx.setCsmc(hzldx.getZdcs());
					
					SetViewUtils.setView(meet_train_select_tv, hzldx.getZdmc());
				}
				break;
			case JUMP_CHOOSE_PERSON:
				// Unchecked cast: the picker is expected to return a serialized List of Contact.
				List<Contact> chooses = (List<Contact>) data.getSerializableExtra("contacts");
				if (chooses!=null) {
					SpecialCache.getInstance().setChoosesContact(chooses);
					if(getActivity() instanceof RentCarSpecialCarSearchActivity)
						((RentCarSpecialCarSearchActivity )getActivity()).sysChoosePerson();
				}
				break;
			case ADDRESS://选择区域返回
				 HotelPoi choosePoi = (HotelPoi) data.getSerializableExtra("POI");
				 if (choosePoi!=null) {
					 arrivePoi = choosePoi;
					 SetViewUtils.setView(meet_train_area_select_tv,arrivePoi.getPnm());
				}
				 break;
			default:
				break;
			}
			
			
		}
		// Runs whatever the result code, and casts the host without a check, so this request code
		// needs a RentCarSpecialCarSearchActivity host.
		if (LOGIN_CHOOSE_PERSON==requestCode) {
			((RentCarSpecialCarSearchActivity )getActivity()).loginedRequ();
		}
	}
	/**
	 * Shows the tip text; nothing else is loaded here.
	 */
	public void loadData() {
		meet_train_tip_tv.setVisibility(View.VISIBLE);
	}
	//格式化请求数据
	private void formatRequstData(){
		SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
		request.cleanData();
		if (travelInfo!=null) {
			request.setClsx(travelInfo.getTravelitems());
		}
		request.setJslx("100003");
		request.setYcsj(chooseday);
		if (hzldx!=null) {
			request.setCfjd(hzldx.getZdjd());
			request.setCfwd(hzldx.getZdwd());
			request.setCfcs(hzldx.getCsbh());
			request.setZddh(hzldx.getZdbh());
			request.setCzkdh(hzldx.getCkdh());
			request.setCfxxdz(hzldx.getZdmc());
			request.setJsfwsfd(hzldx.getZdmc());
		}
		if (arrivePoi!=null) {
			
			request.setJsfwmdd(arrivePoi.getPnm());
			request.setDdxxdz(arrivePoi.getDz());
			request.setMdcs(arrivePoi.getCsbh());
			request.setQyid(arrivePoi.getQybm());
			request.setMdjd(arrivePoi.getLon());
			request.setMdwd(arrivePoi.getLat());
		}
		request.setCkid(CacheLoginMemberInfo.getVipMember().getClkid());
	}
	
	Contact item=null;
	/**
	 * Stores the passenger that gates the search and shows the name, followed by two spaces and
	 * the phone number when one is present.
	 */
	public void refreshChoosePerson(Contact info) {
		if(info!=null) {
			item=info;
			StringBuilder result=new StringBuilder();
			result.append(info.getName());
			if (StringUtils.isNotBlank(item.getPhone())) {
				result.append("  "+item.getPhone());
			}
			SetViewUtils.setView(meet_train_query_person, result.toString());
		}
	}
	
	/**
	 * Callback for the B2G child: only the travel-type change does anything, forwarding the type
	 * to a special-car host.
	 */
	CommonFragmentInterface cfi=new CommonFragmentInterface() {
		@Override
		public void refreshTravelXckzInfo(TravelXckzInfo travelXckzInfo) {

		}
		@Override
		public void refreshTravelType(int type) {
			if(getActivity() instanceof RentCarSpecialCarSearchActivity)
				((RentCarSpecialCarSearchActivity )getActivity()).sysTravleType(type);
		}
		@Override
		public void againGetTravelStandPrice() {

		}
	};
	
	/**
	 * Shows the clbz of the first gkjh entry from the cached trip standard, and only when a
	 * response is cached.
	 */
	public void refreshTripStandardshow() {
		if (CacheB2GData.tripStandardResponse!=null) {
			SetViewUtils.setVisible(travel_starand_lly,true);
			SetViewUtils.setView(travel_starand_tv, CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz());
		}
	}
	
}
