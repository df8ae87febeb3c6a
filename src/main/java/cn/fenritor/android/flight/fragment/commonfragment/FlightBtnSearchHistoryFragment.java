/*
 * Shows saved flight searches as a horizontal row of tappable items with a trailing clear-all
 * item, and replays a tapped search. loadData reads the history through VeDbUtils and rebuilds the
 * row. A tap goes to zuzhuangRequestInfo, which picks the international or domestic path via
 * isInternational, fills CacheFlightCommonData.goSearchRequest (plus backSearchRequest for
 * domestic type 2), moves past dates forward, and then opens the matching listing activity. Each
 * history field holds comma-separated values, one per leg, which are split and matched by index.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.FlightBtnSearchHistory;
import cn.fenritor.android.flight.entity.FlightSearchHdInfo;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightBtnSearchHistoryFragment extends BaseFragment {
    @ViewInject(R.id.flight_horizontalscrollview_lineral)
    LinearLayout horizontalscrollview_lineral;
    private View allview;
    private ArrayList<FlightBtnSearchHistory> flightBtnSearchHistoryData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.flightbtnsearchhistoryfragment_layout, container, false);
        x.view().inject(this, allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        loadData();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Neither Intent started here carries extras; the built request is passed on only through the
     * static CacheFlightCommonData fields.
     */
    private void zuzhuangRequestInfo(FlightBtnSearchHistory flighthistory) {
        int flighttraveltype = flighthistory.getFlighttraveltype();
        boolean isInternational = isInternational(flighthistory);
        if (isInternational) {
            // The international request uses fixed values (Crsl "1", Etsl "0", Yesl "0", Crlx
            // "ADT"), takes Set from the trip type, and carries every leg in Hcjh.
            FlightB2GSearchRequest searchticketrequest = new FlightB2GSearchRequest();
            searchticketrequest.setCrsl("1");
            searchticketrequest.setEtsl("0");
            searchticketrequest.setYesl("0");
            searchticketrequest.setCrlx("ADT");
            searchticketrequest.setSet(flighttraveltype + "");
            List<FlightSearchHdInfo> internnationalHcjh = getInternnationalHcjh(flighthistory);
            searchticketrequest.setHcjh(internnationalHcjh);
            CacheFlightCommonData.goSearchRequest = searchticketrequest;
        } else {
            // Only the first date of cfsj is used for the outbound request; iscxszcfsj records
            // whether that date had to be moved, so the return date can follow it.
            boolean iscxszcfsj = false;
            String cfsj = flighthistory.getCfsj();
            String[] split = cfsj.split(",");
            FlightB2GSearchRequest searchticketrequest = new FlightB2GSearchRequest();
            searchticketrequest.setCfcs(flighthistory.getCfcscode());
            searchticketrequest.setDdcs(flighthistory.getDdcscode());
            searchticketrequest.setCfrq(split[0]);
            SharedPreferencesUtils.put("DepartCityNAME", flighthistory.getCfcsname());
            SharedPreferencesUtils.put("ArrivelCityNAME", flighthistory.getDdcsname());
            // Cllx is filled only when apptraveltype is "B2G". With searchType 1 the request is
            // also handed to the search button fragment, which requires the host to be
            // FlightTicketSearchActivity.
            if ("B2G".equals(apptraveltype)) {
                searchticketrequest.setCllx(CacheB2GData.searchType + "");
            }
            if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {
                ((FlightTicketSearchActivity) getActivity()).b2gbtnsearchfragment.setTravelInfo(searchticketrequest);
            }
            // 出发日期已过期时改为明天
            try {
                String cfrqold = searchticketrequest.getCfrq();
                String twoDay = VeDate.getTwoDay(cfrqold, VeDate.getStringDateShort());
                int parseInt = Integer.parseInt(twoDay);
                // The intermediate setCfrq(today) is overwritten at once, so the request ends up
                // one day after today. Any parse or date failure inside the try leaves the stored
                // date unchanged.
                if (parseInt < 0) {
                    cfrqold = VeDate.getStringDateShort();
                    searchticketrequest.setCfrq(cfrqold);
                    cfrqold = VeDate.getNextDay(cfrqold, "1");
                    iscxszcfsj = true;
                    searchticketrequest.setCfrq(cfrqold);
                }
            } catch (Exception e) {

            }

            CacheFlightCommonData.goSearchRequest = searchticketrequest;

            // Only domestic type 2 gets a return request, with the two city codes swapped and the
            // second date; in every other case backSearchRequest keeps whatever value it already
            // had.
            if (flighttraveltype == 2) {
                FlightB2GSearchRequest backsearchticketrequest = new FlightB2GSearchRequest();
                backsearchticketrequest.setCfcs(flighthistory.getDdcscode());
                backsearchticketrequest.setDdcs(flighthistory.getCfcscode());
                backsearchticketrequest.setCfrq(split[1]);
                // If the outbound date was moved, the return becomes one day after the new
                // outbound date. For example, an outbound moved to tomorrow gives a return on the
                // day after tomorrow.
                if (iscxszcfsj) {
                    backsearchticketrequest.setCfrq(VeDate.getNextDay(searchticketrequest.getCfrq(), "1"));
                }
                if ("B2G".equals(apptraveltype)) {
                    backsearchticketrequest.setCllx(CacheB2GData.searchType + "");
                }
                if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {
                    ((FlightTicketSearchActivity) getActivity()).b2gbtnsearchfragment.setTravelInfo(backsearchticketrequest);
                }
                CacheFlightCommonData.backSearchRequest = backsearchticketrequest;
            }
        }
        if (isInternational) {
            Intent intent = new Intent(getActivity(), FlightTicketInternationalListingActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), FlightTicketListingActivity.class);
            startActivity(intent);
        }
        // The cached trip type is set from the history entry, overriding what
        // FightTravelTypeFragment last wrote; that fragment restores its own value in its
        // onResume.
        CacheFlightCommonData.setFlighttravle_type(flighttraveltype);
    }

    /**
     * Builds one leg per comma-separated departure code, taking the arrival code and date at the
     * same index, so the three lists must have matching lengths. Type 2 adds a reversed leg from
     * the first arrival code back to the first departure code on the second date.
     */
    private List<FlightSearchHdInfo> getInternnationalHcjh(FlightBtnSearchHistory flighthistory) {
        List<FlightSearchHdInfo> hdInfos = new ArrayList<>();
        String cfcscode = flighthistory.getCfcscode();
        String[] cfcssplit = cfcscode.split(",");
        String ddcscode = flighthistory.getDdcscode();
        String[] ddcssplit = ddcscode.split(",");
        String cfsj = flighthistory.getCfsj();
        String[] scfsjplit = cfsj.split(",");
        for (int i = 0; i < cfcssplit.length; i++) {
            FlightSearchHdInfo hdinfo = new FlightSearchHdInfo();
            hdinfo.setCfcs(cfcssplit[i]);
            hdinfo.setDdcs(ddcssplit[i]);
            hdinfo.setCfrq(scfsjplit[i]);
            hdInfos.add(hdinfo);
        }
        int flighttraveltype = flighthistory.getFlighttraveltype();
        if (flighttraveltype == 2) {
            FlightSearchHdInfo hdinfo = new FlightSearchHdInfo();
            hdinfo.setCfcs(ddcssplit[0]);
            hdinfo.setDdcs(cfcssplit[0]);
            hdinfo.setCfrq(scfsjplit[1]);
            hdInfos.add(hdinfo);
        }
        // Only the first leg whose date compares negative against today is moved to today. The
        // loop stops there, and later legs are handled by the block below.
        int indexcfrqold = -1;
        for (int i = 0; i < hdInfos.size(); i++) {
            FlightSearchHdInfo hdInfo = hdInfos.get(i);
            String cfrqold = hdInfo.getCfrq();
            String twoDay = VeDate.getTwoDay(cfrqold, VeDate.getStringDateShort());
            int parseInt = Integer.parseInt(twoDay);
            if (parseInt < 0) {
                hdInfo.setCfrq(VeDate.getStringDateShort());
                indexcfrqold = i;
                break;
            }
        }

        // If the moved leg has a following leg and getTwoDay(moved date, next date) is positive,
        // every leg after the moved one is set three days after the leg before it. Example: with
        // three legs where the first is past, the legs become today, today+3 and today+6.
        if (indexcfrqold != -1) {
            String cfrqold = hdInfos.get(indexcfrqold).getCfrq();
            int nexthc = indexcfrqold + 1;
            if (nexthc <= hdInfos.size() - 1) {
                FlightSearchHdInfo hdInfo = hdInfos.get(nexthc);
                String cfrqold2 = hdInfo.getCfrq();
                String twoDay = VeDate.getTwoDay(cfrqold, cfrqold2);
                int parseInt = Integer.parseInt(twoDay);
                if (parseInt > 0) {
                    for (int i = 0; i < hdInfos.size(); i++) {
                        FlightSearchHdInfo hdInfo1 = hdInfos.get(i);
                        if (i > indexcfrqold) {
                            FlightSearchHdInfo hdInfo2 = hdInfos.get(i - 1);
                            String nextDay = VeDate.getNextDay(hdInfo2.getCfrq(), "3");
                            hdInfo1.setCfrq(nextDay);
                        }
                    }
                }
            }
        }

        // Only the first departure and arrival names are saved to SharedPreferences, under the
        // same keys the domestic path uses.
        String cfchname = flighthistory.getCfcsname();
        String[] cfchnamesplit = cfchname.split(",");
        String ddcsname = flighthistory.getDdcsname();
        String[] ddcsnamesplit = ddcsname.split(",");
        SharedPreferencesUtils.put("DepartCityNAME", cfchnamesplit[0]);
        SharedPreferencesUtils.put("ArrivelCityNAME", ddcsnamesplit[0]);
        return hdInfos;
    }

    // 出发或到达城市中有国际城市（标识为"0"）即按国际处理
    private boolean isInternational(FlightBtnSearchHistory flighthistory) {
        String cfcsgngj = flighthistory.getCfcsgngj();
        String ddcsgngj = flighthistory.getDdcsgngj();
        // Departure flags are checked before arrival flags, and the first "0" in either list
        // returns true at once.
        String[] cfgngjsplit = cfcsgngj.split(",");
        for (int i = 0; i < cfgngjsplit.length; i++) {
            String fnfj = cfgngjsplit[i];
            if ("0".equals(fnfj)) {
                return true;
            }
        }
        String[] ddgngjspilt = ddcsgngj.split(",");
        for (int i = 0; i < ddgngjspilt.length; i++) {
            String fnfj = ddgngjspilt[i];
            if ("0".equals(fnfj)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the row from scratch. removeAllViews prevents duplicate items because this runs
     * from onViewCreated, onResume and after clear-all. A null or empty result hides the whole
     * fragment view instead.
     */
    private void loadData() {
        flightBtnSearchHistoryData = VeDbUtils.getFlightBtnSearchHistoryData();
        if (flightBtnSearchHistoryData == null || flightBtnSearchHistoryData.isEmpty()) {
            allview.setVisibility(View.GONE);
        } else {
            horizontalscrollview_lineral.removeAllViews();
            // A synthetic entry flagged as the clean button is appended to the loaded list, so it
            // always shows as the last item.
            final FlightBtnSearchHistory cleanhistory = new FlightBtnSearchHistory();
            cleanhistory.setCleanButton(true);
            flightBtnSearchHistoryData.add(cleanhistory);
            for (int i = 0; i < flightBtnSearchHistoryData.size(); i++) {
                final FlightBtnSearchHistory history = flightBtnSearchHistoryData.get(i);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_historycity_list_item, null);
                TextView list_item_nm = (TextView) view.findViewById(R.id.flight_historycity_list_item_nm);
                final boolean cleanButton = history.isCleanButton();
                if (cleanButton) {
                    SetViewUtils.setView(list_item_nm, "全部清除");
                } else {
                    String showString = getShowString(history);
                    SetViewUtils.setView(list_item_nm, showString);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clear-all deletes every FlightBtnSearchHistory row through
                        // VeApplication.getXDbManager(2) and then reloads, and the now-empty
                        // result hides the view. If the delete throws, nothing changes on screen.
                        if (cleanButton) {
                            try {
                                VeApplication.getXDbManager(2).delete(FlightBtnSearchHistory.class);
                                loadData();
                            } catch (Exception e) {

                            }
                        } else {
                            zuzhuangRequestInfo(history);
                        }
                    }
                });
                horizontalscrollview_lineral.addView(view);
            }
            allview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Reloading on every resume shows the current database contents after returning from
        // another screen.
        loadData();
        super.onResume();
    }

    /**
     * The label is a trip type prefix (none for types outside 1 to 3), then each departure-arrival
     * name pair joined by "-" with a trailing space, then the formatted dates joined by "-".
     * Example: type 2, names "A" and "B", dates d1,d2 give "往返 A-B " followed by format(d1), "-",
     * format(d2).
     */
    private String getShowString(FlightBtnSearchHistory history) {
        StringBuffer showbuffer = new StringBuffer();
        int flighttraveltype = history.getFlighttraveltype();
        if (flighttraveltype == 1) {
            showbuffer.append("单程 ");
        } else if (flighttraveltype == 2) {
            showbuffer.append("往返 ");
        } else if (flighttraveltype == 3) {
            showbuffer.append("多程 ");
        }

        String cfcsname = history.getCfcsname();
        String[] cfcsnamesplit = cfcsname.split(",");


        String ddcsname = history.getDdcsname();
        String[] ddcsnamesplit = ddcsname.split(",");

        StringBuffer cfddcsshowbuffer = new StringBuffer();
        // Pairs are indexed by the departure names, so the arrival name list must be at least as
        // long.
        for (int i = 0; i < cfcsnamesplit.length; i++) {
            String cfcsname1 = cfcsnamesplit[i];
            String ddcsname2 = ddcsnamesplit[i];
            cfddcsshowbuffer.append(cfcsname1+"-"+ddcsname2+" ");
        }
        showbuffer.append(cfddcsshowbuffer.toString());

        StringBuffer cfsjshowbuffer = new StringBuffer();
        String cfsj = history.getCfsj();
        String[] cfsjsplit = cfsj.split(",");
        for (int i = 0; i < cfsjsplit.length; i++) {
            String cfsjname1 = cfsjsplit[i];
            String hotelDate = VeDate.getHotelDate(cfsjname1, false, true, false);
            if(i!=cfsjsplit.length-1){
                cfsjshowbuffer.append(hotelDate+"-");
            }else{
                cfsjshowbuffer.append(hotelDate);
            }
        }
        showbuffer.append(cfsjshowbuffer.toString());
        return showbuffer.toString();
    }
}
