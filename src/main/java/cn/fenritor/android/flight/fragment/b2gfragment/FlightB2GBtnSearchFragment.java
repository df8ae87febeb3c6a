/*
 * Validates the flight search form when the button is pressed and opens the right listing. onClick
 * reads the child fragments of FlightTicketSearchActivity. For B2G it first requires complete
 * travel info and stores the travel type. A multi-leg trip then goes to doMoreSearch, while
 * one-way and round trips are checked for cities and dates. Those searches are saved to the
 * history and sent either to the domestic listing, with a query object in the intent, or to the
 * international listing, with a request left in CacheFlightCommonData. saveHistory writes each
 * search to the local database and trims it.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.FlightBtnSearchHistory;
import cn.fenritor.android.flight.entity.FlightSearchHdInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingQueryInfo;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.Selector;

/**
 * Search button of the flight search screen: checks the chosen route and dates, keeps the search
 * in the history and opens the domestic or the international listing. A route with an
 * international city ("0") or several legs is searched as international.
 */
public class FlightB2GBtnSearchFragment extends BaseFragment implements View.OnClickListener {
    /** How many searches the history keeps. */
    public static final int MAX_HISTORY = 6;

    /**
     * Null until onCreateView, which lets refreshViewShow skip drawing before the view exists.
     */
    private SubmitButton searchbutton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightb2gbtnsearchfragment_layout, container, false);
        searchbutton = (SubmitButton) view.findViewById(R.id.flightb2gbtnsearch_btn);
        searchbutton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshViewShow();
        super.onViewCreated(view, savedInstanceState);
    }

    /** The button names the kind of trip being searched. */
    public void refreshViewShow() {
        if (searchbutton == null) {
            return;
        }
        // The label follows the shared travel type read at call time: 2 round trip, 3 multi-leg,
        // any other value the plain label.
        if (CacheFlightCommonData.flighttravle_type == 2) {
            searchbutton.setText("搜索往返航班");
        } else if (CacheFlightCommonData.flighttravle_type == 3) {
            searchbutton.setText("搜索多程航班");
        } else {
            searchbutton.setText("搜 索");
        }
    }

    /** Adds the business travellers of a B2G business search to a request. */
    public void setTravelInfo(FlightB2GSearchRequest searchticketrequest) {
        // A contact without a type is sent as type "3". A null contact list still puts an empty
        // list on the request.
        List<FlightTravelPassengerInfo> cxrjh = new ArrayList<FlightTravelPassengerInfo>();
        List<Contact> contacts = getHostActivity().travelFragment.getContact();
        if (contacts != null) {
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = contacts.get(i);
                FlightTravelPassengerInfo info = new FlightTravelPassengerInfo();
                info.setCxrlx(TextUtils.isEmpty(contact.getLx()) ? "3" : contact.getLx());
                info.setCxrid(contact.getEmpId());
                cxrjh.add(info);
            }
        }
        searchticketrequest.setCxrjh(cxrjh);
    }

    /**
     * The host must be FlightTicketSearchActivity, since the search reads its child fragment
     * fields directly.
     */
    private FlightTicketSearchActivity getHostActivity() {
        return (FlightTicketSearchActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        FlightTicketSearchActivity activity = getHostActivity();
        // Business means B2G with travel type 1, taken straight from the travel fragment before
        // the type is cached below.
        boolean isbusiness = "B2G".equals(apptraveltype) && activity.travelFragment.getTravelType() == 1;
        if ("B2G".equals(apptraveltype)) {
            if (!activity.travelFragment.booleanTravelInfoIsComplete()) {
                return;
            }
            // Stored before any query or request is built, because both the domestic query and the
            // international request read the search type back from CacheB2GData.
            CacheB2GData.setSearchType(activity.travelFragment.getTravelType());
        }
        int traveltype = CacheFlightCommonData.flighttravle_type;
        if (traveltype == 3) {
            doMoreSearch(activity, isbusiness);
            return;
        }
        CityContent from = activity.cityFragment.getDepartCityContent();
        CityContent to = activity.cityFragment.getArriveCityContent();
        // Checks run in order and stop at the first failure with a toast: cities, same city,
        // departure date, then the return date for a round trip.
        if (from == null || to == null || TextUtils.isEmpty(from.getCityCode()) || TextUtils.isEmpty(to.getCityCode())) {
            ToastUtils.Toast_default("请选择出发城市和到达城市");
            return;
        }
        if (from.getCityCode().equals(to.getCityCode())) {
            ToastUtils.Toast_default("出发城市不能与到达城市相同");
            return;
        }
        String cfrq = activity.startorarrivedayfragment.getStartData();
        String fhrq = activity.startorarrivedayfragment.getArriveData();
        if (TextUtils.isEmpty(cfrq)) {
            ToastUtils.Toast_default("请选择出发日期");
            return;
        }
        // A round trip needs a return date for which VeDate.getDays(fhrq, cfrq) is not negative. A
        // one-way trip never checks fhrq.
        if (traveltype == 2 && (TextUtils.isEmpty(fhrq) || VeDate.getDays(fhrq, cfrq) < 0)) {
            ToastUtils.Toast_default("返程日期不能早于去程日期");
            return;
        }
        // City data and history are saved only after every check has passed, so a rejected search
        // leaves no record.
        activity.cityFragment.saveCityData();
        // One international end is enough, so a domestic city to an international one is searched
        // as international.
        boolean international = "0".equals(from.getGngj()) || "0".equals(to.getGngj());
        // A round trip stores its dates as "departure,return" in one field; other trips store the
        // departure date alone.
        saveHistory(from.getCityCode(), from.getCityName(), flag(from), to.getCityCode(), to.getCityName(), flag(to),
                traveltype == 2 ? cfrq + "," + fhrq : cfrq, traveltype);
        SharedPreferencesUtils.put("DepartCityNAME", from.getCityName());
        SharedPreferencesUtils.put("ArrivelCityNAME", to.getCityName());
        if (international) {
            FlightB2GSearchRequest request = getInternationalRequest(activity, traveltype, isbusiness);
            List<FlightSearchHdInfo> hcjh = new ArrayList<FlightSearchHdInfo>();
            // A round trip becomes two legs, the second being the reverse route on the return
            // date.
            hcjh.add(leg(from.getCityCode(), to.getCityCode(), cfrq));
            if (traveltype == 2) {
                hcjh.add(leg(to.getCityCode(), from.getCityCode(), fhrq));
            }
            request.setHcjh(hcjh);
            request.setCfcs(from.getCityCode());
            request.setDdcs(to.getCityCode());
            request.setCfrq(cfrq);
            toInternationalListing(request, traveltype);
        } else {
            FlightTicketListingQueryInfo queryinfo = new FlightTicketListingQueryInfo();
            queryinfo.setFlight_traveltype(traveltype);
            queryinfo.setFlight_type(0);
            queryinfo.setCllx(CacheB2GData.getSearchType());
            if (isbusiness) {
                // The travellers go into a new list, so the query does not hold the travel
                // fragment's list object itself.
                queryinfo.setCxrjh(new ArrayList<Contact>(activity.travelFragment.getContact()));
            }
            queryinfo.setCfcityContent(from);
            queryinfo.setDdcityContent(to);
            queryinfo.setCfrq(cfrq);
            queryinfo.setFhrq(fhrq);
            // The cabin filter of the listing starts from the class chosen here.
            CacheFlightCommonData.screenCabinList = copyCabins(FlightCabinChooseFragment.getCabinList());
            CacheFlightCommonData.flightisinternational = false;
            Intent intent = new Intent(getActivity(), FlightTicketListingActivity.class);
            intent.putExtra("ListingQueryInfo", queryinfo);
            startActivity(intent);
        }
    }

    /**
     * checkLegs must pass first, since hcjh, froms and tos are then read as parallel lists indexed
     * by leg. Leg 0 supplies the names stored in preferences and the request's route and date. Two
     * legs X→Y on d1 and Y→Z on d2 are saved as cfcode "X,Y", ddcode "Y,Z" and dates "d1,d2".
     */
    private void doMoreSearch(FlightTicketSearchActivity activity, boolean isbusiness) {
        if (!activity.hcChooseFragment.checkLegs()) {
            return;
        }
        List<FlightSearchHdInfo> hcjh = activity.hcChooseFragment.getHcjh();
        List<CityContent> froms = activity.hcChooseFragment.getDepartCitys();
        List<CityContent> tos = activity.hcChooseFragment.getArriveCitys();
        StringBuilder cfcode = new StringBuilder(), cfname = new StringBuilder(), cfflag = new StringBuilder();
        StringBuilder ddcode = new StringBuilder(), ddname = new StringBuilder(), ddflag = new StringBuilder(), dates = new StringBuilder();
        for (int i = 0; i < hcjh.size(); i++) {
            String sep = i == 0 ? "" : ",";
            cfcode.append(sep).append(froms.get(i).getCityCode());
            cfname.append(sep).append(froms.get(i).getCityName());
            cfflag.append(sep).append(flag(froms.get(i)));
            ddcode.append(sep).append(tos.get(i).getCityCode());
            ddname.append(sep).append(tos.get(i).getCityName());
            ddflag.append(sep).append(flag(tos.get(i)));
            dates.append(sep).append(hcjh.get(i).getCfrq());
        }
        saveHistory(cfcode.toString(), cfname.toString(), cfflag.toString(), ddcode.toString(), ddname.toString(), ddflag.toString(), dates.toString(), 3);
        SharedPreferencesUtils.put("DepartCityNAME", froms.get(0).getCityName());
        SharedPreferencesUtils.put("ArrivelCityNAME", tos.get(0).getCityName());
        FlightB2GSearchRequest request = getInternationalRequest(activity, 3, isbusiness);
        request.setHcjh(hcjh);
        request.setCfcs(hcjh.get(0).getCfcs());
        request.setDdcs(hcjh.get(0).getDdcs());
        request.setCfrq(hcjh.get(0).getCfrq());
        toInternationalListing(request, 3);
    }

    /**
     * The passenger counts and the cabin class of an international search; the domestic class
     * keys map to the international ones by name.
     */
    private FlightB2GSearchRequest getInternationalRequest(FlightTicketSearchActivity activity, int traveltype, boolean isbusiness) {
        // Counts are sent as strings, the adult type is fixed to "ADT", and set carries the travel
        // type number.
        FlightB2GSearchRequest request = new FlightB2GSearchRequest();
        request.setCrsl(String.valueOf(activity.countchooseFragment.getAdultCount()));
        request.setEtsl(String.valueOf(activity.countchooseFragment.getChildrenCount()));
        request.setYesl(String.valueOf(activity.countchooseFragment.getBabyCount()));
        request.setCrlx("ADT");
        request.setSet(String.valueOf(traveltype));
        ScreenInfo cabin = FlightCabinChooseFragment.getChoosedCabin();
        String cwdj = "";
        // The chosen class's name is searched in internationalCabinItems and the key at the same
        // index is sent. With no match cwdj stays empty; with several matches the last one wins.
        for (int i = 0; i < CacheFlightB2GData.internationalCabinItems.length; i++) {
            if (CacheFlightB2GData.internationalCabinItems[i].equals(cabin.getName())) {
                cwdj = CacheFlightB2GData.internationalCabinItems_key[i];
            }
        }
        request.setCwdj(cwdj);
        // Outside B2G the request carries no travel type and no travellers.
        if ("B2G".equals(apptraveltype)) {
            request.setCllx(String.valueOf(CacheB2GData.getSearchType()));
            if (isbusiness) {
                setTravelInfo(request);
            }
        }
        return request;
    }

    private void toInternationalListing(FlightB2GSearchRequest request, int traveltype) {
        // The international listing gets its request from this cache, not from the intent.
        // Clearing the return request keeps one from an earlier search from being reused.
        CacheFlightCommonData.goSearchRequest = request;
        CacheFlightCommonData.backSearchRequest = null;
        CacheFlightCommonData.setFlighttravle_type(traveltype);
        CacheFlightCommonData.setFlight_type(1);
        CacheFlightCommonData.flightisinternational = true;
        Intent intent = new Intent(getActivity(), FlightTicketInternationalListingActivity.class);
        startActivity(intent);
    }

    private static FlightSearchHdInfo leg(String cfcs, String ddcs, String cfrq) {
        FlightSearchHdInfo info = new FlightSearchHdInfo();
        info.setCfcs(cfcs);
        info.setDdcs(ddcs);
        info.setCfrq(cfrq);
        return info;
    }

    private static String flag(CityContent city) {
        // A city without a flag is stored as "1", which the international test in onClick, looking
        // only for "0", reads as domestic.
        return TextUtils.isEmpty(city.getGngj()) ? "1" : city.getGngj();
    }

    private static List<ScreenInfo> copyCabins(List<ScreenInfo> cabins) {
        // New ScreenInfo objects are built, so toggling the listing's cabin filter does not change
        // the objects held by FlightCabinChooseFragment.
        List<ScreenInfo> copy = new ArrayList<ScreenInfo>();
        for (int i = 0; i < cabins.size(); i++) {
            ScreenInfo info = cabins.get(i);
            copy.add(new ScreenInfo(info.getName(), info.getCode(), info.isIscheck()));
        }
        return copy;
    }

    /**
     * Keeps the search at the top of the history: the same route and dates replace their older
     * entry, and only the newest MAX_HISTORY entries stay.
     */
    private void saveHistory(String cfcode, String cfname, String cfflag, String ddcode, String ddname, String ddflag, String cfsj, int traveltype) {
        // First the matching entry is deleted, then the new one is saved, then everything past the
        // newest MAX_HISTORY rows by descending id is dropped. With 8 rows after saving, the two
        // with the smallest ids are deleted.
        try {
            DbManager db = VeApplication.getXDbManager(2);
            // The match uses codes, dates and travel type only, so the same route under other
            // names or flags still replaces the old entry.
            db.delete(FlightBtnSearchHistory.class, org.xutils.db.sqlite.WhereBuilder.b("cfcscode", "=", cfcode)
                    .and("ddcscode", "=", ddcode).and("cfsj", "=", cfsj).and("flighttraveltype", "=", traveltype));
            FlightBtnSearchHistory history = new FlightBtnSearchHistory();
            history.setCfcscode(cfcode);
            history.setCfcsname(cfname);
            history.setCfcsgngj(cfflag);
            history.setDdcscode(ddcode);
            history.setDdcsname(ddname);
            history.setDdcsgngj(ddflag);
            history.setCfsj(cfsj);
            history.setFlighttraveltype(traveltype);
            history.setSearchtime(VeDate.getStringDate());
            db.save(history);
            Selector<FlightBtnSearchHistory> selector = db.selector(FlightBtnSearchHistory.class).orderBy("id", true);
            List<FlightBtnSearchHistory> all = selector.findAll();
            if (all != null) {
                for (int i = MAX_HISTORY; i < all.size(); i++) {
                    db.delete(all.get(i));
                }
            }
        } catch (Exception e) {
            // Any database error is only logged, and the search itself still goes ahead.
            LogUtils.e("flight search history: " + e.getMessage());
        }
    }
}
