/*
 * Moves the listing's departure date by one day per tap and starts a new search. The date lives in
 * the shared CacheFlightCommonData.goSearchRequest, which is read again on each tap and redraw, so
 * the strip has no date of its own. A tap writes the new date into the request and its first leg
 * in hcjh, pushes later legs forward so none comes before the one in front of it, redraws the
 * label and then asks the listing to search again.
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
import cn.fenritor.android.flight.entity.FlightSearchHdInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

/**
 * Date strip of the international listing. It moves the first leg's date; the return leg of a
 * round trip is moved along when it would come before it.
 */
public class FlightListingTicketInternationalCalenderFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set only in onCreateView, so refreshDateShow checks it for null before the view exists.
     */
    private TextView date_tv;
    private FlightTicketListingInterface listingInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightlistingticketcalenderfragment_layout, container, false);
        date_tv = (TextView) view.findViewById(R.id.flightlistingcalender_date_tv);
        view.findViewById(R.id.flightlistingcalender_prev_tv).setOnClickListener(this);
        view.findViewById(R.id.flightlistingcalender_next_tv).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        // Reads the shared request each time the screen comes back, so the label shows whatever
        // date the request holds at that moment.
        refreshDateShow();
        super.onResume();
    }

    public void setListingInterface(FlightTicketListingInterface listingInterface) {
        this.listingInterface = listingInterface;
    }

    private void refreshDateShow() {
        FlightB2GSearchRequest request = CacheFlightCommonData.goSearchRequest;
        if (request != null && date_tv != null) {
            SetViewUtils.setView(date_tv, VeDate.getHotelDate(request.getCfrq(), false, true, true));
        }
    }

    @Override
    public void onClick(View v) {
        FlightB2GSearchRequest request = CacheFlightCommonData.goSearchRequest;
        if (request == null) {
            return;
        }
        // The previous-day view gives "-1"; any other clicked view, in practice the next-day one,
        // gives "1".
        String newdate = VeDate.getNextDay(request.getCfrq(), v.getId() == R.id.flightlistingcalender_prev_tv ? "-1" : "1");
        // A date before today is refused and nothing changes; today itself gives 0 and is allowed.
        if (VeDate.getDays(newdate, VeDate.getStringDateShort()) < 0) {
            ToastUtils.Toast_default("出发日期不能早于今天");
            return;
        }
        request.setCfrq(newdate);
        List<FlightSearchHdInfo> hcjh = request.getHcjh();
        // Only the first leg takes the new date. Each later leg is then checked against the leg
        // before it: with legs on day 10 and day 12, moving the first to day 13 moves the second
        // to day 13 as well.
        if (hcjh != null && !hcjh.isEmpty()) {
            hcjh.get(0).setCfrq(newdate);
            for (int i = 1; i < hcjh.size(); i++) {
                if (VeDate.getDays(hcjh.get(i).getCfrq(), hcjh.get(i - 1).getCfrq()) < 0) {
                    hcjh.get(i).setCfrq(hcjh.get(i - 1).getCfrq());
                }
            }
        }
        refreshDateShow();
        // With no listener the date still changes and is shown, but no new search starts.
        if (listingInterface != null) {
            listingInterface.changeSearchFlightDate();
        }
    }
}
