/*
 * Runs the nearby-hotel search screen: it hosts a screening child fragment and, in B2G mode, a
 * travel fragment, and writes the search range and the located city into the shared HotelCache.
 * Each resume asks HotelLogic.getNearPlace for the nearest place, and locaCityStatu tracks the
 * lookup so repeat requests are skipped while one is running. The submit buttons build the list
 * request from the cache and start HotelListActivity or HotelAgreementListActivity with request
 * code 600. Submit locates again first if the last good address is more than a minute old.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.inter.HotelSearchSysScreenCallBack;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;

/**
 * 周边酒店查询框
 */
public class HotelSearchSurroundFragment extends BaseFragment implements View.OnClickListener {
	private TextView							rang, location_address;
	/**
	 * Placed into its container in onCreateView; refreshCheckIn, refreshScreen and
	 * refreshTravelApporDate forward to it.
	 */
	private HotelSearchScreenFragment			screenFragment	= new HotelSearchScreenFragment();
	private SeekBar								seekbar;
	private View								agreement_layout;
	private TextView							agreement_submitbtn;
	/**
	 * Passed with the seek progress to both HotelLogic range helpers, so the cached range and the
	 * label use the same scale.
	 */
	private final int							SEEK_SIZE		= 500;
	/**
	 * Created only in refreshVipView under B2G; otherwise it stays null, which refreshTravel
	 * checks for.
	 */
	private VipTravelFragment					travelFragment;
	/**
	 * Gets business type "1" and the application's coordinates once, in onCreateView, and is
	 * reused for every nearby-place lookup.
	 */
	GetNearPlaceRequest							localRequest	= new GetNearPlaceRequest();
	// 0初次进入,1定位中,2成功,3失败
	private int									locaCityStatu;
	/**
	 * Time of the last non-empty place result. It starts at construction, so a submit within the
	 * first minute searches without locating.
	 */
	private long								localTime		= System.currentTimeMillis();
	/**
	 * Shared singleton: the range and city id written here are read by
	 * HotelSearchLogic.fromatHotelListSearchRequest.
	 */
	private HotelCache							cacheData		= HotelCache.getInstance();
	// b2g公免相关,以下
	private String								apporOrderCity;
	// 是否有特殊申请单
	private boolean								isSpecialApporOrder;
	/**
	 * Handed to travelFragment, which reports travel control info and travel-type changes back
	 * through it.
	 */
	CommonFragmentInterface						commonfragmentinterface	= new CommonFragmentInterface() {
		@Override
		public void refreshTravelXckzInfo(TravelXckzInfo travelXckzInfo) {
			// Checks the inherited apptraveltype, while the other B2G checks use
			// VeApplication.getAppTravelType().
			if ("B2G".equals(apptraveltype)) {
				travelFragment.setTravelXckzInfo(travelXckzInfo);
				if (travelXckzInfo != null) {
					boolean isRq = travelXckzInfo.isKzrq();
					 isSpecialApporOrder = travelXckzInfo.istssqd();
					if (isRq) {
						((HotelSearchAcitivity) getActivity()).sysTravelDate(travelXckzInfo.getRqs(), travelXckzInfo.getRqz());
						((HotelSearchAcitivity) getActivity()).sysNightScreen();
						// With restricted dates and a special application, the dates are synced
						// and then cleared again, so no date stays preset.
						if(isSpecialApporOrder){
							//有特殊申请单情况下不能选择日期
							((HotelSearchAcitivity) getActivity()).sysTravelDate("", "");
						}
					} else {
						((HotelSearchAcitivity) getActivity()).sysTravelDate("", "");
						((HotelSearchAcitivity) getActivity()).sysNightScreen();
					}
					// The destination control decides the city: its city when controlled,
					// otherwise an empty string.
					boolean isDd = travelXckzInfo.isKzdz();
					if (isDd) {
						apporOrderCity = travelXckzInfo.getDdcs();
					}else{
						apporOrderCity = "";
					}
				}else{
					((HotelSearchAcitivity) getActivity()).sysTravelDate("", "");
					((HotelSearchAcitivity) getActivity()).sysNightScreen();
				}
			}
		}

		@Override
		public void againGetTravelStandPrice() {
		}

		@Override
		public void refreshTravelType(int travelType) {
			// Passes 1 and whether the new travel type equals 1 to the activity.
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				((HotelSearchAcitivity) getActivity()).sysTravel(1, 1 == travelType);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_search_surround_fragment_layout, container, false);
		BarButton load_bar = (BarButton) view.findViewById(R.id.hotel_search_surround_fragment_icon_load_layout);
		ImageView icon_load = load_bar.getArrow();
		location_address = load_bar.getTextView();
		rang = (TextView) view.findViewById(R.id.hotel_search_surround_fragment_rang);
		seekbar = (SeekBar) view.findViewById(R.id.hotel_search_surround_fragment_seekbar);
		SubmitButton submitbtn = (SubmitButton) view.findViewById(R.id.hotel_search_surround_fragment_submitbtn);
		agreement_layout = view.findViewById(R.id.hotel_search_surround_fragment_agreement_layout);
		agreement_submitbtn = (TextView) view.findViewById(R.id.hotel_search_surround_fragment_agreement_submitbtn);
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Clamps progress to at least 1, so the range is never computed from 0; a drag to
				// 0 is stored and shown as progress 1.
				if (progress < 1) {
					progress = 1;
				}
				seekbar.setProgress(progress);
				refreshRangeShow(progress);
			}
		});
		screenFragment.setCallBack(new HotelSearchSysScreenCallBack() {

			@Override
			public void sysScreen() {
			}

			// Only the night callback does work; it lets the activity resync its night display.
			@Override
			public void sysNight() {
				((HotelSearchAcitivity) getActivity()).sysNightScreen();
			}
		});
		getChildFragmentManager().beginTransaction().replace(R.id.hotel_search_surround_screen_layout, screenFragment).commit();
		submitbtn.setOnClickListener(this);
		agreement_submitbtn.setOnClickListener(this);
		icon_load.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refreshLocaCity();
			}
		});
		// Runs before setProgress(2), whose change listener writes the first range into the cache
		// and the label.
		refreshVipView();
		seekbar.setProgress(2);
		localRequest.setYwlx("1");
		localRequest.setJd(String.valueOf(VeApplication.mlontitude));
		localRequest.setWd(String.valueOf(VeApplication.mlatitude));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the address on every resume; refreshLocaCity itself skips the call while a
		// lookup is running.
		refreshLocaCity();
	}

	/**
	 * 刷新商旅界面
	 */
	public void refreshVipView() {
		// Each B2G call builds a new VipTravelFragment with TYPE 2 and replaces the previous one;
		// commitAllowingStateLoss still commits after the state has been saved.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			SetViewUtils.setVisible(agreement_layout, true);
			SetViewUtils.setVisible(agreement_submitbtn, true);
			travelFragment = new VipTravelFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("TYPE", 2);
			travelFragment.setArguments(bundle);
			travelFragment.setFragmentinterface(commonfragmentinterface);
			getChildFragmentManager().beginTransaction().replace(R.id.hotel_search_surround_travel_layout, travelFragment).commitAllowingStateLoss();
		} else {
			SetViewUtils.setVisible(agreement_layout, false);
			SetViewUtils.setVisible(agreement_submitbtn, false);
		}
	}

	/**
	 * 设置范围
	 *
	 * @param rangs
	 */
	private void refreshRangeShow(int rangs) {
		// The cache gets the formatted range and the label gets the display text, both from the
		// same progress.
		cacheData.getCacheSearch().setRange(HotelLogic.formatSeek(rangs, SEEK_SIZE));
		SetViewUtils.setView(rang, HotelLogic.formtaSeekbarShow(rangs, SEEK_SIZE));
	}

	/**
	 * 刷新地址位置
	 */
	private void refreshLocaCity() {
		// Status 1 means a lookup is in flight; a second request is dropped.
		if (1 == locaCityStatu) {
			return;
		}
		HotelLogic.getNearPlace(getActivity(), localRequest, new HotelInter.LocationCallBack() {

			@Override
			public void requestSuccess(BaseResponse baseResponse) {
				// Responses of other types are ignored, leaving the status at 1 as set by
				// loading().
				if (baseResponse instanceof GetNearPlaceResponse) {
					GetNearPlaceResponse response = (GetNearPlaceResponse) baseResponse;
					formatLocalShow(response);
				}
			}

			@Override
			public void requestFail() {
				locaCityStatu = 3;
				SetViewUtils.setView(location_address, "定位失败,请重试!");
			}

			@Override
			public void loading() {
				locaCityStatu = 1;
				SetViewUtils.setView(location_address, "定位中...");
			}
		});
	}

	/**
	 * 格式化地址位置显示
	 *
	 * @param response
	 */
	private void formatLocalShow(GetNearPlaceResponse response) {
		// 定位失败
		if (response == null || response.getDzjh() == null || response.getDzjh().isEmpty()) {
			// A null response or an empty place list counts as failure, like requestFail.
			locaCityStatu = 3;
			SetViewUtils.setView(location_address, "定位失败,请重试!");
			return;
		}

		// Refreshed only on a non-empty result, which restarts the one-minute window used by the
		// submit button.
		localTime = System.currentTimeMillis();
		
		// Only the first place is used; if it is null, the status and text keep their earlier
		// values.
		Dzdx item = response.getDzjh().get(0);
		if (item != null) {
			String dz = item.getDz();
			String dbm = item.getDbm();
			// The city id goes into the search cache for the hotel list request.
			cacheData.getCacheSearch().setSruCityId(item.getCsbh());
			locaCityStatu = 2;
			SetViewUtils.setView(location_address, dz + dbm);
		} 
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.hotel_search_surround_fragment_submitbtn:

			// A location no older than 60000 ms searches at once; for example, success at t and a
			// tap at t+45 s searches, while a tap at t+61 s locates again.
			if (System.currentTimeMillis() - localTime <= 60000) {
				doSearch();
				return;
			}
			// Taps during a lookup do nothing.
			if (1 == locaCityStatu) {
				return;
			}
			locaCityStatu = 1;
			SetViewUtils.setView(location_address, "定位中...");
			// The first callback reports the location outcome and searches on success; the second
			// fills the address from VeApplication.nearPlaceResponse once nearby data arrives.
			VeApplication.doLocation(new ResultImpl() {//定位回调

				@Override
				public void onResult(boolean bol) {
					// Status becomes 2 even when locating failed; only the toast reports the
					// failure.
					locaCityStatu = 2;
					if (bol) {
						doSearch();
					} else {
						ToastUtils.Toast_default("定位失败!周边酒店暂时无法查询");
					}
				}
			}, new ResultImpl() {//拿到周边经纬度后出发

				@Override
				public void onResult(boolean bol) {
					if (bol) {
						formatLocalShow(VeApplication.nearPlaceResponse);
					}
				}
			});
			break;
		case R.id.hotel_search_surround_fragment_agreement_submitbtn:
			// The agreement search needs a successful location (status 2) and, unlike the main
			// button, does not relocate.
			if (2 == locaCityStatu) {
				// 如果是商旅判断是否需要选乘机人
				if ("B2G".equals(VeApplication.getAppTravelType())) {
					// For travel type 1, when booleanCxrysfbx(2) holds, at least one contact must
					// be selected.
					if (1 == travelFragment.getTravelType() && CommonlyLogic.booleanCxrysfbx(2) && CacheData.Contacts.size() < 1) {
						ToastUtils.Toast_default("请选择出行人员");
						return;
					}
				}
				// Builds the request from the cache with mode 2; the result comes back to the
				// activity under code 600.
				HotelSearchLogic.fromatHotelListSearchRequest(2, cacheData);
				getActivity().startActivityForResult(new Intent(getActivity(), HotelAgreementListActivity.class), 600);
			} else {
				ToastUtils.Toast_default("定位失败!周边酒店暂时无法查询");
			}
			break;
		default:
			break;
		}
	}

	private void doSearch() {
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			// getContact runs first in B2G mode; then type 1 needs contacts when required and
			// complete travel info, and any failed check stops the search.
			travelFragment.getContact();
			if (1 == travelFragment.getTravelType()) {
				if (CommonlyLogic.booleanCxrysfbx(2) && CacheData.Contacts.size() < 1) {
					ToastUtils.Toast_default("请选择出行人员");
					return;
				}
				if (!travelFragment.booleanTravelInfoIsComplete()) {
					return;
				}
			}
		}
		HotelSearchLogic.fromatHotelListSearchRequest(2, cacheData);
		// This can run from the location callback, so the activity is checked before starting the
		// list.
		if (null != getActivity()) {
			getActivity().startActivityForResult(new Intent(getActivity(), HotelListActivity.class), 600);
		}
	}

	public void refreshCheckIn() {
		screenFragment.refreshCheckInShow();
	}

	public void refreshScreen() {
		screenFragment.refreshScreenShow();
	}

	public void refreshTravel(boolean isPublice) {
		if (travelFragment != null) {
			// setTravel runs only when the wanted state differs from type 1, so an unchanged state
			// triggers no update.
			if (isPublice != (travelFragment.getTravelType() == 1)) {
				travelFragment.setTravel(isPublice);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data is ignored for every request code.
		if (data == null) {
			return;
		}
		// 100 stores the chosen check-in date; 300 resyncs screening; 104 goes to travelFragment
		// before the activity resyncs travellers.
		if (100 == requestCode) {
			String date = data.getStringExtra("CHOOSE_DATE");
			if (StringUtils.isNotBlank(date)) {
				cacheData.setCheckInDay(date);
				((HotelSearchAcitivity) getActivity()).sysNightScreen();
			}
		} else if (300 == requestCode) {
			((HotelSearchAcitivity) getActivity()).sysScreen();
		} else if (104 == requestCode) {
			travelFragment.onActivityResult(requestCode, resultCode, data);
			((HotelSearchAcitivity) getActivity()).sysTravelPerson();
		}
	}

	/**
	 * 刷新周边出行人数
	 */
	public void refreshTravelPerson() {
		// Assumes the B2G travel fragment exists; it is created in refreshVipView.
		travelFragment.refreshPersonShow(true);
	}

	public void refreshTravelApporDate(String rqs, String rqz) {
		// Passes the approved date range to the screening fragment's display.
		screenFragment.refreshApproveData(rqs, rqz);
	}

}
