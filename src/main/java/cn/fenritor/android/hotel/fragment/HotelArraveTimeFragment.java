/*
 * Lets the user pick an expected hotel arrival time window for a booking, or shows a fixed time on
 * order details, depending on the MODEL argument. In mode 1, two checks use the same condition:
 * whether HotelLogic.isMorning and the cached check-in day gives a negative day difference against
 * today. When it holds, a single fixed window is selected and the picker is disabled. Otherwise
 * windows are fetched from the server for the check-in day, with a local list as fallback, and the
 * first is preselected. Tapping the value opens a bottom dialog listing each window with its
 * times; the pick is kept in checked and copied into an order request by formatRequestData.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.b2gentity.ArriveTime;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;
import cn.fenritor.android.hotel.request.ArriveTimeRequest;
import cn.fenritor.android.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.android.hotel.response.ArriveTimeResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 酒店预订的 到店时间
 * 凌晨且入住日期早于当天时,到店时间为统一的 05:30--06:00
 *
 */
public class HotelArraveTimeFragment extends BaseFragment {

	private TextView arrivetime_value;

	/**
	 * Null until a list is loaded; the click handler offers the local scope list until then.
	 */
	private List<ArriveTime> tms;
	/**
	 * Null until a list loads, and formatRequestData leaves the request untouched while it is
	 * null.
	 */
	private ArriveTime checked;

	private int model = 1;  // 1是填写订单，2是订单 详情
	/**
	 * Index of the last pick, passed to the dialog as its preselected row; 0 matches the first
	 * item chosen by default.
	 */
	private int current = 0;

	
	/**
	 * Shared cache that supplies the check-in day for both the early-morning check and the
	 * request.
	 */
	HotelCache dataCatch = HotelCache.getInstance();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_order_edit_arrive_time_fragment, container, false);

		arrivetime_value = (TextView) view.findViewById(R.id.hotel_order_edit_arrivetime_value); //到店时间
		ImageView arrivetime_arrow = (ImageView) view.findViewById(R.id.hotel_order_edit_arrivetime_arrow); //到店时间 向下箭头

		if (getArguments() != null) {
			// Without arguments the fragment stays in mode 1.
			model = getArguments().getInt("MODEL", 1);
		}
		if (1 == model) {//填写订单界面
			arrivetime_value.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
			// Uses the same condition as getArriveTime, so the arrow is hidden and no click
			// listener is set exactly when only the fixed window exists.
			if (HotelLogic.isMorning() 
					&& Integer.parseInt(VeDate.getTwoDay(dataCatch.getCheckInDay(), VeDate.getStringDateShort())) < 0)
			{//在凌晨6点之前,选择的入住时间小于当前的时间,只能选择06:00以前
				SetViewUtils.setVisible(arrivetime_arrow,false);
			} else {//点在到店时间的时候,弹出
				arrivetime_value.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						showSelectDialog(tms == null ? HotelOrderEditLogic.getArriveTimeeScope() : tms);
					}
				});
			}

			getArriveTime();
		} else if (2 == model) {//订单界面

			// Mode 2 can only come from the arguments, so getArguments is non-null here.
			String time = getArguments().getString("TIME");
			SetViewUtils.setView(arrivetime_value, time);
			SetViewUtils.setVisible(arrivetime_arrow, false);
			
		}

		return view;
	}

	// 获取到店时间
	private void getArriveTime() {

		// 判断是否为凌晨（早上6点之前），且入住时间是否小于当前的时间.
		if (HotelLogic.isMorning() 
				&& Integer.parseInt(VeDate.getTwoDay(dataCatch.getCheckInDay(),VeDate.getStringDateShort())) < 0) {

			// A single fixed window from 05:30 to 06:00, selected at once with no network call.
			tms = new ArrayList<ArriveTime>();
			ArriveTime at = new ArriveTime();
			at.setSjsm("凌晨6点之前");
			at.setZzsj("05:30");
			at.setZwsj("06:00");
			checked = at;
			tms.add(at);

			SetViewUtils.setView(arrivetime_value, checked.getSjsm());

		} else {
			// 从网络获取
			ArriveTimeRequest request = new ArriveTimeRequest();
			request.setRzrq(dataCatch.getCheckInDay());

			new ProgressDialog(getActivity())
				.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getArriveTime(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog pd) {
						getarriveTimeFailed();
					}
					@Override
					public String onSuccess(String json) {

						// A blank body changes nothing and does not use the local fallback list.
						if (StringUtils.isNotBlank(json)) {
							ArriveTimeResponse rsp = PraseUtils.parseJson(json, ArriveTimeResponse.class);
							if (rsp!=null && rsp.isSuccess()) {
								tms = rsp.getDdsjjh();
								// A successful response with an empty list also leaves the earlier
								// selection and text unchanged.
								if (tms != null && tms.size() > 0) {
									checked = tms.get(0);
									SetViewUtils.setView(arrivetime_value, checked.getSjsm());
								}
							}else{
								getarriveTimeFailed();
							}
						}
						return null;
					}
				});
		}
	}
	
	// 网络获取到店时间失败
	private void getarriveTimeFailed(){
		// Local fallback list; its first item becomes the selection, as with the server list.
		tms = HotelOrderEditLogic.getArriveTimeeScope();
		if (tms != null && tms.size() > 0) {
			checked = tms.get(0);
			SetViewUtils.setView(arrivetime_value, checked.getSjsm());
		}	
	}

	/**
	 * 弹出到店时间时间dialog
	 * 
	 * @param list
	 */
	private void showSelectDialog(final List<ArriveTime> list) {
		final CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setCanceledOnTouchOutside(true);
		dialog.showCloseIcon();

		dialog.setType(1);
		dialog.showDialogBottom();
		// The dialog rows are built by formatItems, so their indices match the list passed in.
		dialog.setSingleItems(formatItems(list), current, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0,
					View arg1, int index, long arg3) {
				// Guards the index against a list shorter than the rows shown; the dialog closes
				// either way.
				if (list != null && list.size() > index) {
					checked = list.get(index);
					current = index;
					arrivetime_value.setText(checked.getSjsm());
				}
				dialog.dismiss();
			}
		});
		dialog.setTitle("到店时间");
	}

	/**
	 * 格式化
	 * 
	 * @param list
	 * @return
	 */
	private String[] formatItems(List<ArriveTime> list) {
		String[] mList;
		if (list != null && !list.isEmpty()) {
			mList = new String[list.size()];
			int len = list.size();
			// For a window with sjsm "Evening", zzsj "18:00" and zwsj "20:00", the row reads
			// "Evening(18:00--20:00)"; a null entry gives an empty row so indices stay aligned.
			for (int i = 0; i < len; i++) {
				ArriveTime time = list.get(i);
				StringBuilder sb = new StringBuilder();
				if (time != null) {
					sb.append(time.getSjsm());
					sb.append("(");
					sb.append(time.getZzsj());
					sb.append("--");
					sb.append(time.getZwsj());
					sb.append(")");
				}
				mList[i] = sb.toString();
			}
		} else {
			mList = new String[] {};
		}
		return mList;
	}

	/**
	 * Copies the start time into zzddsj and the end time into zwddsj of the order request.
	 */
	public void formatRequestData(HotelOrderCreateRequest request) {
		if (checked != null) {
			request.setZzddsj(checked.getZzsj());
			request.setZwddsj(checked.getZwsj());
		}
	}

	/**
	 * Lets the host update the shown time, for example on order details.
	 */
	public void refreshOrderDetailShow(String time) {
		SetViewUtils.setView(arrivetime_value, time);
	}
}
