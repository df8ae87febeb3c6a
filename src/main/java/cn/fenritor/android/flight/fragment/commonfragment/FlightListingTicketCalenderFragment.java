/*
 * Shows the departure date of the leg being searched, and steps it one day back or forward. Which
 * leg is chosen comes from CacheFlightCommonData.getSearchTravle: 1 uses goSearchRequest and
 * anything else uses backSearchRequest. A step is checked against today and, when
 * flighttravle_type is 2, against the other leg's date. Only then is the cached request changed
 * and the listing interface told to search again.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * Date strip of the domestic listing: the day before, the searched day and the day after. A
 * change moves the date of the leg being searched and asks the listing to search again. Dates
 * before today, a return before the outbound and an outbound after the return are refused.
 */
public class FlightListingTicketCalenderFragment extends BaseFragment implements View.OnClickListener {
    private TextView prev_tv;
    private TextView date_tv;
    private TextView next_tv;
    private FlightTicketListingInterface listingInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightlistingticketcalenderfragment_layout, container, false);
        prev_tv = (TextView) view.findViewById(R.id.flightlistingcalender_prev_tv);
        date_tv = (TextView) view.findViewById(R.id.flightlistingcalender_date_tv);
        next_tv = (TextView) view.findViewById(R.id.flightlistingcalender_next_tv);
        prev_tv.setOnClickListener(this);
        next_tv.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        // Redrawn on each resume, since the cached request may have been changed by another screen
        // meanwhile.
        refreshDateShow();
        super.onResume();
    }

    public void setListingInterface(FlightTicketListingInterface listingInterface) {
        this.listingInterface = listingInterface;
    }

    private FlightB2GSearchRequest getRequest() {
        return CacheFlightCommonData.getSearchTravle() == 1 ? CacheFlightCommonData.goSearchRequest : CacheFlightCommonData.backSearchRequest;
    }

    private void refreshDateShow() {
        FlightB2GSearchRequest request = getRequest();
        // Nothing is shown when no request is cached for the current leg.
        if (request != null && date_tv != null) {
            SetViewUtils.setView(date_tv, VeDate.getHotelDate(request.getCfrq(), false, true, true));
        }
    }

    @Override
    public void onClick(View v) {
        FlightB2GSearchRequest request = getRequest();
        if (request == null) {
            return;
        }
        // Only the previous and next buttons have this listener, so any click other than previous
        // moves forward a day.
        String newdate = VeDate.getNextDay(request.getCfrq(), v.getId() == R.id.flightlistingcalender_prev_tv ? "-1" : "1");
        if (VeDate.getDays(newdate, VeDate.getStringDateShort()) < 0) {
            ToastUtils.Toast_default("出发日期不能早于今天");
            return;
        }
        // The two legs are compared only when flighttravle_type is 2. The return may not move
        // before the outbound, and the outbound may not move after the return; equal dates pass.
        if (CacheFlightCommonData.flighttravle_type == 2) {
            if (CacheFlightCommonData.getSearchTravle() == 2 && CacheFlightCommonData.goSearchRequest != null
                    && VeDate.getDays(newdate, CacheFlightCommonData.goSearchRequest.getCfrq()) < 0) {
                ToastUtils.Toast_default("返程日期不能早于去程日期");
                return;
            }
            if (CacheFlightCommonData.getSearchTravle() == 1 && CacheFlightCommonData.backSearchRequest != null
                    && VeDate.getDays(CacheFlightCommonData.backSearchRequest.getCfrq(), newdate) < 0) {
                ToastUtils.Toast_default("去程日期不能晚于返程日期");
                return;
            }
        }
        // The cached request is changed only after every check has passed, so a refused step
        // leaves the date as it was.
        request.setCfrq(newdate);
        refreshDateShow();
        if (listingInterface != null) {
            listingInterface.changeSearchFlightDate();
        }
    }
}
