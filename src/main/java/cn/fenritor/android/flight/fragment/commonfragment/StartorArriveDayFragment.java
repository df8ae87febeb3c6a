/*
 * Holds a departure and a return date as yyyy-MM-dd strings and opens CalendarActivity to change
 * them. Every date set is checked against a range. The lower end is today or a later rqs from the
 * B2G control; the upper end is the earlier of setMaxDate and rqz, or no limit. Each change runs
 * upFromAndToDate to keep the return from falling before the departure. refreshDateShow then
 * writes both dates to the buttons and saves them in the preferences, which initDefaultDate reads
 * back when the view is created.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * Departure/return date picker shared by the flight (type 0) and train (type 1) searches. The
 * return date is shown only for a flight round trip. Dates are kept as yyyy-MM-dd in each
 * button's code and remembered in the preferences per type.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class StartorArriveDayFragment extends BaseFragment implements View.OnClickListener {
    // Request codes that let onActivityResult tell which button opened the calendar.
    private static final int START_DATE_REQUEST = 200;
    private static final int ARRIVE_DATE_REQUEST = 201;

    private BarButton start_day;
    private BarButton arrive_day;
    private View arrive_line;
    /** 0 flight, 1 train. */
    private int type;
    private CommonFragmentInterface commonfragmentinterface;
    private String startdate;
    private String arrivedate;
    private String maxDate;
    private TravelXckzInfo xckzInfo;

    // Used when the framework recreates the fragment; type then stays 0 (flight) and the interface
    // stays null.
    public StartorArriveDayFragment() {
    }

    public StartorArriveDayFragment(int type, CommonFragmentInterface commonfragmentinterface) {
        this.type = type;
        this.commonfragmentinterface = commonfragmentinterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.startorarrivedayfragment, container, false);
        start_day = (BarButton) view.findViewById(R.id.startorarriveday_start_day);
        arrive_day = (BarButton) view.findViewById(R.id.startorarriveday_arrive_day);
        arrive_line = view.findViewById(R.id.startorarriveday_arrive_line);
        start_day.setOnClickListener(this);
        arrive_day.setOnClickListener(this);
        start_day.setTitle(type == 1 ? "出发日期" : "去程日期");
        arrive_day.setTitle("返程日期");
        // Runs after the buttons are found, so the defaults are shown and saved at once.
        initDefaultDate();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Applies the shared travel type once the view exists, hiding the return button except for
        // a flight round trip.
        refreshControldayshow();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The saved dates are used when still in the allowed range; otherwise the departure is today
     * and the return the day after the departure.
     */
    private void initDefaultDate() {
        String savedstart = SharedPreferencesUtils.get(type == 1 ? "TRAIN_START_DATE" : "FLIGHT_START_DATE");
        String savedarrive = SharedPreferencesUtils.get("FLIGHT_ARRIVE_DATE");
        // A saved date outside the range, empty or unparseable, is replaced by the minimum date.
        startdate = isChooseable(savedstart) ? savedstart : getMinDate();
        // A train never restores a return date. A saved flight return is kept only when it is
        // valid and not before the departure; otherwise it is the next day.
        if (type != 1 && isChooseable(savedarrive) && VeDate.getDays(savedarrive, startdate) >= 0) {
            arrivedate = savedarrive;
        } else {
            arrivedate = VeDate.getNextDay(startdate, "1");
        }
        refreshDateShow();
    }

    /** True for a date between the minimum and the maximum date. */
    private boolean isChooseable(String date) {
        // Empty or unparseable strings are never offered as chosen dates.
        if (TextUtils.isEmpty(date) || VeDate.strToDate(date) == null) {
            return false;
        }
        // A date before the minimum is refused; the minimum itself gives 0 and is allowed.
        if (VeDate.getDays(date, getMinDate()) < 0) {
            return false;
        }
        String max = getMaxDate();
        // With no maximum, any date from the minimum on is allowed.
        return TextUtils.isEmpty(max) || VeDate.getDays(max, date) >= 0;
    }

    private String getMinDate() {
        String min = VeDate.getStringDateShort();
        // Takes the later of today and rqs. With today as day 5 and rqs as day 8, the minimum is
        // day 8; with rqs as day 3 it stays day 5.
        if (xckzInfo != null && xckzInfo.isKzrq() && !TextUtils.isEmpty(xckzInfo.getRqs())
                && VeDate.getDays(xckzInfo.getRqs(), min) > 0) {
            min = xckzInfo.getRqs();
        }
        return min;
    }

    private String getMaxDate() {
        String max = maxDate;
        if (xckzInfo != null && xckzInfo.isKzrq() && !TextUtils.isEmpty(xckzInfo.getRqz())) {
            // Takes the earlier of maxDate and rqz, or rqz alone when maxDate is empty. Without an
            // active control, maxDate is returned as it is and may be null.
            if (TextUtils.isEmpty(max) || VeDate.getDays(max, xckzInfo.getRqz()) > 0) {
                max = xckzInfo.getRqz();
            }
        }
        return max;
    }

    private void refreshDateShow() {
        // Before the view exists nothing is shown or saved, but the fields keep the new dates.
        if (start_day == null) {
            return;
        }
        start_day.setCode(startdate);
        start_day.setValue(VeDate.getHotelDate(startdate, false, true, true));
        arrive_day.setCode(arrivedate);
        arrive_day.setValue(VeDate.getHotelDate(arrivedate, false, true, true));
        // Each shown date is saved at once. A train saves only its departure and leaves the flight
        // return untouched.
        SharedPreferencesUtils.put(type == 1 ? "TRAIN_START_DATE" : "FLIGHT_START_DATE", startdate);
        if (type != 1) {
            SharedPreferencesUtils.put("FLIGHT_ARRIVE_DATE", arrivedate);
        }
    }

    /**
     * Shows the return date only for a flight round trip (travel type 2).
     */
    public void refreshControldayshow() {
        if (arrive_day == null) {
            return;
        }
        // Trains never show a return date, whatever the flight travel type is.
        boolean showarrive = type != 1 && CacheFlightCommonData.flighttravle_type == 2;
        arrive_day.setVisibility(showarrive ? View.VISIBLE : View.GONE);
        if (arrive_line != null) {
            arrive_line.setVisibility(showarrive ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Keeps the two dates in order after one of them changed: a departure after the return moves
     * the return to the next day; a return before the departure (isarrivechanged) moves the
     * departure to the return day.
     */
    public void upFromAndToDate(boolean isarrivechanged) {
        if (TextUtils.isEmpty(startdate) || TextUtils.isEmpty(arrivedate)) {
            return;
        }
        // Equal dates give 0 and are left as they are, so a same-day return is allowed. With the
        // departure on day 10 and the return on day 8, a changed departure moves the return to day
        // 11, and a changed return moves the departure to day 8.
        if (VeDate.getDays(arrivedate, startdate) < 0) {
            if (isarrivechanged) {
                startdate = arrivedate;
            } else {
                arrivedate = VeDate.getNextDay(startdate, "1");
            }
        }
        refreshDateShow();
    }

    public String getStartData() {
        return startdate;
    }

    public String getArriveData() {
        return arrivedate;
    }

    public void setstartdate(String date) {
        if (!TextUtils.isEmpty(date)) {
            startdate = date;
            upFromAndToDate(false);
            refreshDateShow();
        }
    }

    /** The last date the pickers offer. */
    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    /**
     * B2G date control: with kzrq set the dates must lie between rqs and rqz; dates outside are
     * moved into the range. Null removes the control.
     */
    public void setTravelXckzInfo(TravelXckzInfo xckzInfo) {
        this.xckzInfo = xckzInfo;
        // A date outside the new range is moved in: the departure goes to the new minimum, the
        // return to the day after the departure.
        if (startdate != null && !isChooseable(startdate)) {
            startdate = getMinDate();
        }
        if (arrivedate != null && !isChooseable(arrivedate)) {
            arrivedate = VeDate.getNextDay(startdate, "1");
        }
        // Then reorders the dates and redraws them, or only keeps them when the view does not
        // exist yet.
        upFromAndToDate(false);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), CalendarActivity.class);
        Bundle bundle = new Bundle();
        // Both buttons get the same range. IS_CON_END is set only when there is a maximum.
        bundle.putString("minDate", getMinDate());
        String max = getMaxDate();
        if (!TextUtils.isEmpty(max)) {
            bundle.putString("maxDate", max);
            bundle.putBoolean("IS_CON_END", true);
        }
        switch (v.getId()) {
            case R.id.startorarriveday_start_day:
                bundle.putString("DATE", startdate);
                bundle.putString("TITEL_VALUE", type == 1 ? "选择出发日期" : "选择去程日期");
                intent.putExtras(bundle);
                startActivityForResult(intent, START_DATE_REQUEST);
                break;
            case R.id.startorarriveday_arrive_day:
                // The return can not be before the departure.
                bundle.putString("minDate", startdate);
                bundle.putString("DATE", arrivedate);
                bundle.putString("TITEL_VALUE", "选择返程日期");
                intent.putExtras(bundle);
                startActivityForResult(intent, ARRIVE_DATE_REQUEST);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any returned intent with a non-empty CHOOSE_DATE is taken as
        // the new date.
        if (data != null) {
            String date = data.getStringExtra("CHOOSE_DATE");
            if (!TextUtils.isEmpty(date)) {
                if (requestCode == START_DATE_REQUEST) {
                    startdate = date;
                    upFromAndToDate(false);
                } else if (requestCode == ARRIVE_DATE_REQUEST) {
                    arrivedate = date;
                    // true tells upFromAndToDate to move the departure back rather than push the
                    // return on.
                    upFromAndToDate(true);
                }
                // The interface is asked for prices again only when apptraveltype is "B2G" and a
                // date was actually returned.
                if (commonfragmentinterface != null && "B2G".equals(apptraveltype)) {
                    commonfragmentinterface.againGetTravelStandPrice();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
