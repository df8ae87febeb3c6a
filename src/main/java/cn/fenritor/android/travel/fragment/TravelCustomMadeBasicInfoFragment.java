/*
 * Shows the demand details of a custom trip order: departure and arrival names, date range, days,
 * travellers and budget. onCreateView inflates the layout and fills the annotated TextViews
 * through xUtils injection, so refreshView only works after the view exists.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.response.GetCustomTravelDemandOrderDetailsResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 定制游详情-定制信息
 */
public class TravelCustomMadeBasicInfoFragment extends BaseFragment {
	@ViewInject(R.id.travel_custom_made_basic_info_leavecity_tv)
	TextView leavecity_tv;
	@ViewInject(R.id.travel_custom_made_basic_info_arrivecity_tv)
	TextView arrivecity_tv;
	@ViewInject(R.id.travel_custom_made_basic_info_start_date)
	TextView start_date;
	@ViewInject(R.id.travel_custom_made_basic_info_travel_days)
	TextView travel_days;
	@ViewInject(R.id.travel_custom_made_basic_info_travel_number)
	TextView travel_number;
	@ViewInject(R.id.travel_custom_made_basic_info_price_title)
	TextView price_title;
	

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_custom_made_basic_info_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}


	public void refreshView(GetCustomTravelDemandOrderDetailsResponse response) {
		SetViewUtils.setView(leavecity_tv, response.getCfmc());
		SetViewUtils.setView(arrivecity_tv, response.getMdmc());
		// The start and end dates are joined as "start-end".
		SetViewUtils.setView(start_date, response.getCfrqs() + "-" + response.getCfrqz());
		SetViewUtils.setView(travel_days, response.getCyts() + "天");
		SetViewUtils.setView(travel_number, response.getCyrs() + "人");
		// The budget shows as a range when either bound is non-blank and nonzero. With Fyyss "0"
		// and Fyysz "5000" it shows "0-5000". When both are blank or zero the fixed "no limit"
		// text shows instead. A non-numeric bound makes parseDouble throw.
		if((!StringUtils.isBlank(response.getFyyss()) && Double.parseDouble(response.getFyyss())!=0) || (!StringUtils.isBlank(response.getFyysz())&& Double.parseDouble(response.getFyysz())!=0)){
			SetViewUtils.setView(price_title, response.getFyyss()+"-"+response.getFyysz());
		}else{
			SetViewUtils.setView(price_title, "不限");
		}
	}
}
