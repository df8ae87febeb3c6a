/*
 * Lets the user build a multi-city flight search as a list of legs, each with a departure city, an
 * arrival city and a date. The legs list is the only model. Every change, whether an add, a
 * delete, or a city or date coming back from CityListActivity or CalendarActivity through
 * onActivityResult, edits that list, and refreshLegsShow then rebuilds all rows from it. The owner
 * can set maxDate and a TravelXckzInfo that moves the earliest date. It then calls checkLegs
 * before reading getHcjh, getDepartCitys or getArriveCitys.
 */
package cn.fenritor.android.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.FlightSearchHdInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Legs of a multi-city (international) search: each leg has a departure city, an arrival city and
 * a date. Two legs at least, MAX_LEGS at most; a new leg starts where the last one arrived, three
 * days later.
 */
public class FlightInternationalMoreHcChooseFragment extends BaseFragment {
    /**
     * Caps the legs and also sizes the request code ranges: with 4, city results use 300 to 307
     * and date results 400 to 403. A value over 50 would make the two ranges overlap.
     */
    public static final int MAX_LEGS = 4;
    /**
     * City request codes encode leg and side as 300 + index * 2 + flag, so the arrival city of the
     * second leg is 300 + 1 * 2 + 1 = 303.
     */
    private static final int CITY_REQUEST = 300;
    /**
     * Date request codes are 400 plus the leg index.
     */
    private static final int DATE_REQUEST = 400;

    @ViewInject(R.id.flightinternationalmorehc_legs_lineral)
    LinearLayout legs_lineral;
    @ViewInject(R.id.flightinternationalmorehc_addleg_tv)
    TextView addleg_tv;

    private final List<Leg> legs = new ArrayList<Leg>();
    private String maxDate;
    /**
     * Optional; while it is null, getMinDate falls back to today.
     */
    private TravelXckzInfo xckzInfo;

    /**
     * Cities stay null until chosen; date is a String in the form that VeDate reads and writes.
     */
    private static class Leg {
        CityContent from;
        CityContent to;
        String date;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightinternationalmorehcchoosefragment_layout, container, false);
        x.view().inject(this, view);
        // The list lives on the fragment instance, so a recreated view keeps the legs already
        // entered; only a fresh instance gets the two starting legs.
        if (legs.isEmpty()) {
            addLeg();
            addLeg();
        }
        addleg_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (legs.size() >= MAX_LEGS) {
                    ToastUtils.Toast_default("最多可添加" + MAX_LEGS + "程");
                } else {
                    addLeg();
                    refreshLegsShow();
                }
            }
        });
        refreshLegsShow();
        return view;
    }

    /**
     * A new leg after the first takes the previous arrival city as its departure, which is null if
     * that city is not chosen yet, and the previous date plus three days.
     */
    private void addLeg() {
        Leg leg = new Leg();
        if (legs.isEmpty()) {
            leg.date = getMinDate();
        } else {
            Leg last = legs.get(legs.size() - 1);
            leg.from = last.to;
            leg.date = VeDate.getNextDay(last.date, "3");
        }
        legs.add(leg);
    }

    private String getMinDate() {
        String min = VeDate.getStringDateShort();
        // The control's start date rqs replaces today only when control is on, rqs is not empty
        // and VeDate.getDays(rqs, today) is positive.
        if (xckzInfo != null && xckzInfo.isKzrq() && !TextUtils.isEmpty(xckzInfo.getRqs()) && VeDate.getDays(xckzInfo.getRqs(), min) > 0) {
            min = xckzInfo.getRqs();
        }
        return min;
    }

    private void refreshLegsShow() {
        // Setters such as setTravelXckzInfo may run before onCreateView has injected the views;
        // the model is still updated, and the rows are drawn later.
        if (legs_lineral == null) {
            return;
        }
        // Rows are rebuilt from scratch, so each listener's captured index matches the current
        // list position after a delete.
        legs_lineral.removeAllViews();
        for (int i = 0; i < legs.size(); i++) {
            final int index = i;
            final Leg leg = legs.get(i);
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalmorehc_item, null);
            TextView title = (TextView) item.findViewById(R.id.flightinternationalmorehc_item_title);
            TextView fromcity = (TextView) item.findViewById(R.id.flightinternationalmorehc_item_fromcity);
            TextView tocity = (TextView) item.findViewById(R.id.flightinternationalmorehc_item_tocity);
            TextView date = (TextView) item.findViewById(R.id.flightinternationalmorehc_item_date);
            TextView delete = (TextView) item.findViewById(R.id.flightinternationalmorehc_item_delete);
            SetViewUtils.setView(title, "第" + (i + 1) + "程");
            SetViewUtils.setView(fromcity, leg.from == null ? "出发城市" : leg.from.getCityName());
            SetViewUtils.setView(tocity, leg.to == null ? "到达城市" : leg.to.getCityName());
            SetViewUtils.setView(date, VeDate.getHotelDate(leg.date, false, true, true));
            // The first two legs can not be removed.
            delete.setVisibility(i < 2 ? View.INVISIBLE : View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting a leg leaves the next leg's departure city as it was; it is not
                    // reconnected to the leg before.
                    legs.remove(index);
                    refreshLegsShow();
                }
            });
            fromcity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // flag 0 picks the departure city and 1 the arrival city; both feed the
                    // request code.
                    toCityList(index, 0, leg.from);
                }
            });
            tocity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toCityList(index, 1, leg.to);
                }
            });
            date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CalendarActivity.class);
                    Bundle bundle = new Bundle();
                    // A leg can not start before the previous one.
                    bundle.putString("minDate", index == 0 ? getMinDate() : legs.get(index - 1).date);
                    // Without maxDate, the calendar gets no upper limit.
                    if (!TextUtils.isEmpty(maxDate)) {
                        bundle.putString("maxDate", maxDate);
                        bundle.putBoolean("IS_CON_END", true);
                    }
                    bundle.putString("DATE", leg.date);
                    bundle.putString("TITEL_VALUE", "选择第" + (index + 1) + "程日期");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, DATE_REQUEST + index);
                }
            });
            legs_lineral.addView(item);
        }
        // The add button is hidden at the cap; the size check in its listener still guards addLeg.
        addleg_tv.setVisibility(legs.size() >= MAX_LEGS ? View.GONE : View.VISIBLE);
    }

    private void toCityList(int index, int flag, CityContent current) {
        Intent intent = new Intent(getActivity(), CityListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("MODEL", 0);
        bundle.putInt("flag", flag);
        if (current != null) {
            // Passed only when a city was chosen before, so otherwise the list opens without a
            // current city.
            bundle.putSerializable("CURRENT_CITY", current);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, CITY_REQUEST + index * 2 + flag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode isn't checked; a result with no data changes nothing and skips the refresh.
        if (data != null) {
            if (requestCode >= CITY_REQUEST && requestCode < CITY_REQUEST + MAX_LEGS * 2) {
                CityContent city = (CityContent) data.getSerializableExtra("cityContent");
                // Decoding 303: (303 - 300) / 2 = 1 is the second leg, and (303 - 300) % 2 = 1 is
                // the arrival side.
                int index = (requestCode - CITY_REQUEST) / 2;
                // The leg may have been deleted while the picker was open, so an index past the
                // end is ignored.
                if (city != null && index < legs.size()) {
                    if ((requestCode - CITY_REQUEST) % 2 == 0) {
                        legs.get(index).from = city;
                    } else {
                        legs.get(index).to = city;
                        // The next leg starts where this one arrives unless chosen already.
                        if (index + 1 < legs.size() && legs.get(index + 1).from == null) {
                            legs.get(index + 1).from = city;
                        }
                    }
                }
            } else if (requestCode >= DATE_REQUEST && requestCode < DATE_REQUEST + MAX_LEGS) {
                String date = data.getStringExtra("CHOOSE_DATE");
                int index = requestCode - DATE_REQUEST;
                if (!TextUtils.isEmpty(date) && index < legs.size()) {
                    legs.get(index).date = date;
                    // Later legs keep their order: a leg before the one above moves to its day.
                    for (int i = index + 1; i < legs.size(); i++) {
                        // Each step compares with the already updated previous leg. Example: legs
                        // on days 5, 7 and 9, with the first moved to day 8. The second moves to
                        // day 8, and the third stays on day 9, because getDays(day 9, day 8) is
                        // not negative.
                        if (VeDate.getDays(legs.get(i).date, legs.get(i - 1).date) < 0) {
                            legs.get(i).date = legs.get(i - 1).date;
                        }
                    }
                }
            }
            refreshLegsShow();
        }
        // super runs for every request code, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Affects only calendars opened afterwards; leg dates already past maxDate are left as they
     * are.
     */
    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    /** B2G date control; dates before its start move to the start. */
    public void setTravelXckzInfo(TravelXckzInfo xckzInfo) {
        this.xckzInfo = xckzInfo;
        // Every leg for which VeDate.getDays(date, min) is negative moves onto the new minimum,
        // and the rest are untouched. Legs that were in order stay in order.
        String min = getMinDate();
        for (int i = 0; i < legs.size(); i++) {
            if (VeDate.getDays(legs.get(i).date, min) < 0) {
                legs.get(i).date = min;
            }
        }
        refreshLegsShow();
    }

    /**
     * Checks that every leg has two different cities; shows a toast for the first that does not.
     */
    public boolean checkLegs() {
        for (int i = 0; i < legs.size(); i++) {
            Leg leg = legs.get(i);
            if (leg.from == null || leg.to == null) {
                ToastUtils.Toast_default("请选择第" + (i + 1) + "程的出发和到达城市");
                return false;
            }
            // The same-city check compares city codes and is skipped when the departure code is
            // null; leg dates are not checked here.
            if (leg.from.getCityCode() != null && leg.from.getCityCode().equals(leg.to.getCityCode())) {
                ToastUtils.Toast_default("第" + (i + 1) + "程出发城市不能与到达城市相同");
                return false;
            }
        }
        return true;
    }

    /** The legs as sent in the search request. */
    public List<FlightSearchHdInfo> getHcjh() {
        List<FlightSearchHdInfo> hcjh = new ArrayList<FlightSearchHdInfo>();
        for (int i = 0; i < legs.size(); i++) {
            Leg leg = legs.get(i);
            FlightSearchHdInfo info = new FlightSearchHdInfo();
            // Missing cities become empty strings rather than null, so this works even before
            // checkLegs; entries follow the order of the legs.
            info.setCfcs(leg.from == null ? "" : leg.from.getCityCode());
            info.setDdcs(leg.to == null ? "" : leg.to.getCityCode());
            info.setCfrq(leg.date);
            hcjh.add(info);
        }
        return hcjh;
    }

    public List<CityContent> getDepartCitys() {
        List<CityContent> citys = new ArrayList<CityContent>();
        for (int i = 0; i < legs.size(); i++) {
            // Entries are null for legs whose departure city isn't chosen, and the list size
            // always equals the leg count.
            citys.add(legs.get(i).from);
        }
        return citys;
    }

    public List<CityContent> getArriveCitys() {
        List<CityContent> citys = new ArrayList<CityContent>();
        for (int i = 0; i < legs.size(); i++) {
            // Same shape for arrival cities, with null where none is chosen.
            citys.add(legs.get(i).to);
        }
        return citys;
    }
}
