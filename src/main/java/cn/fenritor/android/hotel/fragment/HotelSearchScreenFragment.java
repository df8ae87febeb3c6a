/*
 * Drives a hotel search condition panel: check-in date, night count with minus and plus buttons,
 * an early-morning choice between today and yesterday as check-in, and a filter summary. Every
 * value is read from and written to the shared HotelCache singleton. After check-in or nights
 * change, the optional callback's sysNight is invoked so the host can resync. The calendar and
 * filter screens are started through the parent fragment, so their results arrive there.
 * refreshApproveData narrows the allowed dates and night maximum, and refreshCheckInShow, also run
 * on every onResume, redraws dates and decides whether the early-morning bar shows.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelScreenActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.inter.HotelSearchSysScreenCallBack;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;

public class HotelSearchScreenFragment extends BaseFragment implements View.OnClickListener{
	private HotelCache dataCatch=HotelCache.getInstance();//模型数据
	private HotelSearchSysScreenCallBack callBack;//查询条件回调
	
	private TextView checkin;//入住日期
	private TextView night,night_date,night_date_week;//离店日期
	private ImageView night_minus,night_plus;//离店日期加减
	private TextView fragment_screen;//筛选
	private ImageView screen_arrow;//筛选
	
	/**
	 * Set only by refreshApproveData and sent to the calendar only in B2G approval mode; empty
	 * strings mean no bound.
	 */
	private String minDate,maxDate;//审批单日期范围
	/**
	 * Ceiling for the plus button: 15 when no approval range is set, otherwise the smaller of the
	 * range's day count and 15.
	 */
	private int nightCount=15;//入住晚数最大值
	
	BarButton morning_bar;//凌晨单-入住日期布局
	RadioButton mornint_before,mornint_end;//入住日期当前日期还是后一天
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_search_screen_fragment_layout, container,false);
		BarButton checkin_layout = (BarButton)view.findViewById(R.id.hotel_search_screen_fragment_checkin_date_layout);
		checkin = checkin_layout.getTextView();
		
		BarButton night_bar = (BarButton)view.findViewById(R.id.hotel_search_screen_fragment_night_layout);
		// The night row is inflated separately and handed to the BarButton, so its children are
		// looked up in night_view, not in view.
		View night_view  =	View.inflate(getActivity(), R.layout.hotel_search_screen_fragment_night, null);
		night_bar.setCustomevalueviewShow(night_view);
		night=(TextView)night_view.findViewById(R.id.hotel_search_screen_fragment_night);
		night_date=(TextView)night_view.findViewById(R.id.hotel_search_screen_fragment_night_date);
		night_date_week=(TextView)night_view.findViewById(R.id.hotel_search_screen_fragment_night_date_week);
		night_minus=(ImageView)night_view.findViewById(R.id.hotel_search_screen_fragment_night_minus);
		night_plus=(ImageView)night_view.findViewById(R.id.hotel_search_screen_fragment_night_plus);
		
		morning_bar = (BarButton)view.findViewById(R.id.hotel_search_screen_fragment_morning_layout);
		View morningView = View.inflate(getActivity(), R.layout.hotel_search_morning, null);
		mornint_before = (RadioButton) morningView.findViewById(R.id.hotel_search_mornint_before);
		mornint_end = (RadioButton) morningView.findViewById(R.id.hotel_search_mornint_end);
		morning_bar.setCustomevalueviewShow(morningView);
		
		
		//筛选
		BarButton screen_bar = (BarButton)view.findViewById(R.id.hotel_search_screen_fragment_screen_layout);
		fragment_screen = screen_bar.getTextView();
		screen_arrow = screen_bar.getArrow();
		fragment_screen.setHint("不限");
		
		//添加监听
		screen_bar.setOnClickListener(this);
		checkin_layout.setOnClickListener(this);
		night_minus.setOnClickListener(this);
		night_plus.setOnClickListener(this);
		
		//清除筛选
		screen_arrow.setOnClickListener(new View.OnClickListener() {//批量删除选项
			@Override
			public void onClick(View v) {
				// Clears all chosen filters in the cache and then asks the host to resync; the
				// cast requires the host activity to be HotelSearchAcitivity.
				dataCatch.getBaseData().cacelAllChoose();//清除选中的数据
				((HotelSearchAcitivity)getActivity()).sysScreen();//提交到上级
			}
		});
		
		mornint_before.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Acts only on the checked transition; a call with false, as when the other option
				// takes the check, changes nothing.
				if(isChecked){
					// Yesterday's date, from today with an offset of -1 days.
					String checkInDate = VeDate.getNextDay(VeDate.getStringDateShort(), "-1");
					dataCatch.setCheckInDay(checkInDate);
					mornint_before.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
					mornint_end.setTextColor(getActivity().getResources().getColor(R.color.text_pale_dark_gray6));
					if(callBack!=null){
						callBack.sysNight();
					}
				}
			}
		});
		mornint_end.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					String checkInDate = VeDate.getStringDateShort();
					dataCatch.setCheckInDay(checkInDate);
					mornint_before.setTextColor(getActivity().getResources().getColor(R.color.text_pale_dark_gray6));
					mornint_end.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
					if(callBack!=null){
						callBack.sysNight();
					}
				}
			}
		});
		
		return view;
	}
    
    @Override
    public void onResume() {
    	super.onResume();
		refreshCheckInShow();
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The calendar receives the current check-in and its label; in B2G approval mode minDate
		// and maxDate bound the pick, with IS_CON_END sent only when a maximum exists.
		case R.id.hotel_search_screen_fragment_checkin_date_layout://入住日期
			Intent intent = new Intent(getActivity(), CalendarActivity.class);
			Bundle bundel = new Bundle();
			bundel.putString("DATE", dataCatch.getCheckInDay());
			bundel.putString("UNIT_CHECKD_NAME", "入住");
			if("B2G".equals(VeApplication.getAppTravelType())
					&&
					1==CacheB2GData.getSearchType()){//B2G差旅并且是审批单
				if(StringUtils.isNotBlank(minDate)){
					bundel.putString("minDate", minDate);
				}
				if(StringUtils.isNotBlank(maxDate)){
					bundel.putBoolean("IS_CON_END", true);
					bundel.putString("maxDate", maxDate);
				}
			}
			intent.putExtras(bundel);
			// Started through the parent fragment, so its onActivityResult receives request code
			// 100.
			getParentFragment().startActivityForResult(intent, 100);
			break;
		case R.id.hotel_search_screen_fragment_screen_layout://筛选
			getParentFragment().startActivityForResult(new Intent(getActivity(),HotelScreenActivity.class),300);
			break;
		case R.id.hotel_search_screen_fragment_night_minus://--
			int nightnumber2 = dataCatch.getNightCount();
			// One night is the floor; at 1 the press changes nothing and sysNight is not called.
			if (nightnumber2 > 1) {
				nightnumber2--;
				dataCatch.setNightCount(nightnumber2);
				refreshLiveNights();
				if(callBack!=null){
					callBack.sysNight();
				}
			}
			break;
		case R.id.hotel_search_screen_fragment_night_plus://++
			int nightnumber = dataCatch.getNightCount();
			// nightCount is the ceiling; with nightCount 3 and 3 nights cached, the press is
			// ignored.
			if (nightnumber < nightCount) {
				nightnumber++;
				dataCatch.setNightCount(nightnumber);
				refreshLiveNights();
				if(callBack!=null){
					callBack.sysNight();
				}
			}
			break;
		default:
			break;
		}
	}


	/**
	 * @param callBack
	 * 详情：设置回调
	 */
	public void setCallBack(HotelSearchSysScreenCallBack callBack) {
		this.callBack = callBack;
	}

	
	
	/**
	 * 详情：离店默认日期更新
	 */
	private void refreshLiveNights(){
		int nightnumber = dataCatch.getNightCount();
		SetViewUtils.setView(night, nightnumber+"晚");
		// Check-out is check-in plus the night count, so 3 nights shows the day three days after
		// check-in.
		SetViewUtils.setView(night_date, FormatUtils.formatDateShwo(VeDate.getNextDay(dataCatch.getCheckInDay(), nightnumber+""), false, true,true));
		SetViewUtils.setView(night_date_week, " 离店");
		refreshNightImg(nightnumber);
	}
	
	/**
	 * @param nightnumber
	 * 详情：刷新加减号状态
	 */
	private void refreshNightImg(int nightnumber){
		// Icons switch to their limit state at the same bounds the buttons enforce: 1 and
		// nightCount.
		if (nightnumber <= 1) {
			night_minus.setImageResource(R.mipmap.icon_reduction);
		}else{
			night_minus.setImageResource(R.mipmap.icon_reduction_2);
		}
		if(nightnumber>=nightCount){
			night_plus.setImageResource(R.mipmap.icon_add_2);
		}else{
			night_plus.setImageResource(R.mipmap.icon_add);
		}
	}
	
	/**
	 * 详情：根据审批单日期范围限制入住日期和离店天数
	 */
	public void refreshApproveData(String rqs,String rqz){
		
		// Taken when rqs is blank: the range is cleared and the night ceiling returns to 15.
		if(StringUtils.isBlank(rqs)&&StringUtils.isBlank(rqs)){//清除审批单
			minDate="";
			maxDate="";
			nightCount=15;
		}else{
			// When getTwoDay reports a negative difference between rqs and today, today becomes
			// minDate instead of rqs.
			if(Integer.parseInt(VeDate.getTwoDay(rqs,VeDate.getStringDateShort()))<0){
				minDate=VeDate.getStringDateShort();
			}else{
				minDate=rqs;
			}
			maxDate=rqz;
			// Stays 15 when either bound is blank; a same-day range allows 1 night, otherwise the
			// day difference is used, so 5 days gives 5 and 20 days gives 15 after the cap below.
			int datDiv = 15;
			if(StringUtils.isNotBlank(minDate)&&StringUtils.isNotBlank(maxDate)){
				if (minDate.equals(maxDate)) {
					datDiv = 1;
				}else{
					datDiv = Integer.parseInt(VeDate.getTwoDay(maxDate,minDate));
				}
			}
			nightCount = datDiv>15?15:datDiv;
			
			// Cached nights are trimmed to datDiv itself, not to the capped nightCount.
			if(dataCatch.getNightCount()>datDiv){
				dataCatch.setNightCount(datDiv);
			}
			// Check-in takes the raw rqs, not the clamped minDate, or today when rqs is blank.
			dataCatch.setCheckInDay(StringUtils.isNotBlank(rqs)?rqs:VeDate.getStringDateShort());
			
		}
	}
	
	
	/**
	 * 详情：刷新入住和离店日期
	 */
	public void refreshCheckInShow(){
		// Skipped while detached or finishing, since resources and views come from the activity.
		if(getActivity()!=null&&!getActivity().isFinishing()){
			SetViewUtils.setView(checkin, FormatUtils.formatDateShwoafterminute(dataCatch.getCheckInDay(), "yyyy-MM-dd", false, true,false,true));
			
			// A dayDiv of 0 is taken as check-in today and a negative one as before today; the bar
			// appears only then and only when HotelLogic.isMorning is true.
			int dayDiv = Integer.parseInt(VeDate.getTwoDay(dataCatch.getCheckInDay(),VeDate.getStringDateShort()));
			if(HotelLogic.isMorning()&&dayDiv<=0){
				SetViewUtils.setVisible(morning_bar, true);
				if(dayDiv==0){
					// setChecked fires the radio listeners, which rewrite the cached check-in as
					// today or yesterday and call sysNight.
					mornint_end.setChecked(true);
				}else{
					mornint_before.setChecked(true);
				}
			}else{
				SetViewUtils.setVisible(morning_bar, false);
			}
			
			// Nights are redrawn last because the radio listeners above may have changed the
			// check-in they depend on.
			refreshLiveNights();
		}
	}
	
	/**
	 * 详情：刷新筛选显示条件
	 */
	public void refreshScreenShow(){
		if(getActivity()!=null&&!getActivity().isFinishing()&&dataCatch.getBaseData()!=null){
			String screenValue = HotelSearchLogic.formatScreenChooseShowValue(dataCatch.getBaseData());
			SetViewUtils.setView(fragment_screen, StringUtils.isNotBlank(screenValue)?screenValue:"不限");
			// The clear icon appears only when the summary is non-blank and not the default "不限".
			doCleanShwo(screen_arrow,StringUtils.isNotBlank(screenValue)&&!"不限".equals(screenValue));
		}
	}
	
	/**
	 * Making the arrow clickable only in the clear state keeps the clear-all listener from firing
	 * when nothing is chosen.
	 */
	private void doCleanShwo(ImageView arrow,boolean isShwoClean){
		arrow.setClickable(isShwoClean);
		if(isShwoClean){
			arrow.setImageResource(R.mipmap.icon_close);
		}else{
			arrow.setImageResource(R.mipmap.arrow_more);
		}
	}

}
