/*
 * Collects the flight number and take-off time for an airport service order. In onViewCreated, the
 * SYCJ argument picks the mode. In mode 1 the number and time from the arguments are shown and
 * cannot be tapped. In mode 2 click listeners let the user search for a flight in a dialog and
 * pick a time on a wheel picker. The product type in AirportServiceCache decides whether the
 * flight number is required, both for the hint and in checkInChooseTime. The field current holds
 * the chosen "date time" string shared by the search result, the picker and getCurrentChooseTime,
 * and dynamic holds the last flight found.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomHangzanlouDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.rentcar.request.DynamicQuickSearchRequest;
import cn.fenritor.android.rentcar.response.DynamicQuickSearchResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AirportServiceOrderInfoFragment extends BaseFragment implements View.OnClickListener{
	@ViewInject(R.id.airport_service_order_info_fragment_flight_number_cet)
	TextView flight_number_cet;
	@ViewInject(R.id.airport_service_order_info_fragment_flight_time_tv)
	TextView flight_time_tv;
	@ViewInject(R.id.airport_service_order_info_fragment_flight_number_lly)
	RelativeLayout flight_number_lly;

	private SpecailCarTimePickerView pickerView;
	/**
	 * A date and a time joined by one space; getCurrentChooseTime depends on that single space to
	 * split off the time.
	 */
	String current;
	/**
	 * 1 takes the flight number and time from the arguments (fixed); 2 (the booking page) lets the
	 * user search the flight and pick the time.
	 */
	int sycj = 1;
	String serviceType;
	String chooseday;// 默认选择日期
	/**
	 * The first flight of the last successful search; it stays null until a search succeeds, and
	 * getFlightNumber then returns "".
	 */
	DynamicQuickBen dynamic;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.airport_service_order_info_fragment,container,false);
		x.view().inject(this,view);
		// Read here, before onViewCreated calls initchangeModel; if the cache has no product,
		// serviceType stays null and the flight number counts as optional.
		if(AirportServiceCache.getInstance().product != null){
			serviceType = AirportServiceCache.getInstance().product.getCplx();
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if(getArguments() != null){
			// Defaults to 1 when the key is absent, and sycj also stays 1 when there are no
			// arguments at all.
			sycj = getArguments().getInt("SYCJ",1);
			if(1 == sycj){
				String flightNumber = getArguments().getString("FlightNumber");
				String flightTime = getArguments().getString("FlightTime");
				refreshView(flightNumber,flightTime);
			}
		}
		chooseday  = AirportServiceCache.getInstance().chooseDate;
		if (StringUtils.isBlank(chooseday)) {
			chooseday = VeDate.getStringDateShort();
		}
		// The date and minute parts are joined with a space, matching the "date time" form
		// built from a flight search result.
		current = chooseday + " " + VeDate.getStringDateMinute();
		// True only for mode 2; every other sycj value gets the read-only setup.
		initchangeModel(2 == sycj);
	}

	private void initchangeModel(boolean isyjsj) {
		// These three product codes make the flight number required. checkInChooseTime tests the
		// same three codes, so the two lists must change together.
		if ("05000501".equals(serviceType) || "05000201".equals(serviceType)
				|| "05000301".equals(serviceType)) {
			flight_number_cet.setHint("请填写所乘航班号(必填)");
		} else {
			flight_number_cet.setHint("请填写所乘航班号(非必填)");
		}
		flight_time_tv.setHint(isyjsj ? "请选择起飞时间" : "");
		if (isyjsj) {
			// Listeners are attached only in this mode, so with sycj 1 neither the row nor the
			// time can be tapped.
			flight_number_lly.setOnClickListener(this);
			flight_time_tv.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.airport_service_order_info_fragment_flight_number_lly:
				// The dialog receives chooseday, and also the cached city code as cfjc when a city
				// is cached.
				final CustomHangzanlouDialog dialog = new CustomHangzanlouDialog(getActivity(), chooseday);
				CityContent cityContent = AirportServiceCache.getInstance().cityContent;
				if (cityContent != null) {
					dialog.setCfjc(cityContent.getCityCode());
				}
				dialog.setSetQuickSearchInterface(new CustomHangzanlouDialog.QuickSearchInterface() {

					@Override
					public void chooseBack(DynamicQuickBen b) {
						// A chosen flight is not shown directly; it is first looked up again
						// through accurateFlightNum.
						if (b != null) {
							accurateFlightNum(b);
						}
					}
				});
				dialog.showDialog();
				// The keyboard is requested 300 ms after the dialog is shown.
				Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						dialog.showKeyboard();
					}
				}, 300);
				break;
			case R.id.airport_service_order_info_fragment_flight_time_tv:
				showTimeDialog();
				break;
		}
	}

	/**
	 * Repeats the search with the chosen flight's number, departure code and arrival code, the
	 * date chooseday and jqcz "1". The failure callback is empty, so on failure current and
	 * dynamic keep their previous values.
	 */
	private void accurateFlightNum(DynamicQuickBen b){
		DynamicQuickSearchRequest request = new DynamicQuickSearchRequest();
		request.setGjz(b.getHbh());
		request.setJqcz("1");
		request.setCfjc(b.getCfjc());
		request.setDdjc(b.getDdjc());
		request.setQfrq(chooseday);
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).DynamicquickSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}

			@Override
			public String onSuccess(String result) {
				DynamicQuickSearchResponse response = PraseUtils.parseJson(result, DynamicQuickSearchResponse.class);
				// Only the first flight in hbjh is used, and current becomes its qfrq and jhcf
				// joined by a space, e.g. "<qfrq> 08:30".
				if (response.isSuccess() && response.getHbjh() != null && response.getHbjh().size() > 0) {
					dynamic = response.getHbjh().get(0);
					if (dynamic != null) {
						current = dynamic.getQfrq() + " " + dynamic.getJhcf();
						refreshFlightNumAndTime();
					}
				}
				return null;
			}

		});
	}
	/**
	 * The picker is built once and then reused; before each show its selection is reset to
	 * current, so reopening it starts at the last chosen or searched time.
	 */
	private void showTimeDialog(){
		if(pickerView == null){
			pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "起飞时间", 1, 3,"", false,
					new SpecailCarTimePickerView.OnTimeSelectListener() {

						@Override
						public void onTimeSelect(String time, String time2) {
							// The second value from the picker becomes the stored and displayed
							// "date time" string.
							current = time2;
							SetViewUtils.setView(flight_time_tv,current);
						}
					});
			pickerView.refreshChooseTime(1,3,current);
			pickerView.show();
		}else{
			pickerView.refreshChooseTime(1,3,current);
			pickerView.show();
		}

	}

	/**
	 * Reads dynamic without a null check; the only call site here runs after dynamic was checked
	 * for null.
	 */
	public void refreshFlightNumAndTime(){
		SetViewUtils.setView(flight_number_cet,dynamic.getHbh());
		SetViewUtils.setView(flight_time_tv,current);
	}

	/**
	 * A blank number hides the whole flight-number row, while the time is set in every case.
	 */
	public void refreshView(String flightNumber,String flightTime){
		if(StringUtils.isNotBlank(flightNumber)){
			SetViewUtils.setVisible(flight_number_lly,true);
			SetViewUtils.setView(flight_number_cet,flightNumber);
		}else{
			SetViewUtils.setVisible(flight_number_lly,false);
		}
		SetViewUtils.setView(flight_time_tv,flightTime);
	}

	/**
	 * Splits current on spaces and returns the second piece: "<date> 14:30" gives "14:30". When
	 * current is blank, arrs stays two nulls and the result is null.
	 */
	public String getCurrentChooseTime(){
		String[] arrs = new String[2];
		if (StringUtils.isNotBlank(current)) {
			arrs =current.split(" ");
		}
		return 	arrs[1] ;
	}

	/**
	 * Returns only a flight found by search; a number shown from the arguments in mode 1 is not
	 * returned here.
	 */
	public String getFlightNumber(){
		return dynamic == null ? "" : dynamic.getHbh();
	}

	/**
	 * Checks the displayed text rather than the fields, so values filled in from the arguments in
	 * mode 1 pass. The number is checked first, so when both are missing only the flight-number
	 * toast appears; isTotast turns the toasts off.
	 */
	public boolean checkInChooseTime(boolean isTotast) {
		if ("05000501".equals(serviceType) || "05000201".equals(serviceType)
				|| "05000301".equals(serviceType)) {// 这些服务类型航班号必填
			if (StringUtils.isBlank(flight_number_cet.getText().toString())) {
				if (isTotast) {
					ToastUtils.Toast_default("请填写航班号");
				}
				return false;
			}
		}
		if (StringUtils.isBlank(flight_time_tv.getText().toString())) {
			if (isTotast) {
				ToastUtils.Toast_default("请选择起飞时间");
			}
			return false;
		}
		return true;
	}
}
