/*
 * Drives the sort bar above the domestic flight list. The host hands in the adapter and the full
 * search result through setadapter and setresponseData. Each sort reorders the list that getHbjh
 * returns with Collections.sort and pushes it to the adapter. Filtering opens ScreenActivity for a
 * result; a chosen filter goes through FlightCommonLogic.screenHblistData, whose answer arrives in
 * screenlistinginterface, and an empty choice falls back to the full result. After either path,
 * setRefreshViewShow applies the default order, so sorting and the screenflag choice in
 * getShowList depend on that order of calls.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.ScreenActivity;
import cn.fenritor.android.flight.adapter.FlightTicketListingSortEntityAdapter;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightTicketListingAdapter;
import cn.fenritor.android.flight.entity.FlightTicketListingSortEntity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Sort bar of the domestic flight list: price order, time order and the filter screen. Sorting
 * works on the full response or, while a filter is on (screenflag), on the filtered one.
 */
public class FlightB2GListingTicketSortFragment extends BaseFragment {
    /**
     * The same request code as the listing activity, checked in onActivityResult to recognise the
     * filter screen's reply.
     */
    public static final int SCREENREQUESTCODE = FlightTicketListingActivity.SCREENREQUESTCODE;

    @ViewInject(R.id.flightlistingtiicketsort_screenimg)
    ImageView sort_screenimg;
    @ViewInject(R.id.fragment_myairticketlisting_pricestyletv)
    TextView pricestyletv;
    @ViewInject(R.id.fragment_myairticketlisting_priveLinal)
    RelativeLayout pricereal;
    @ViewInject(R.id.fragment_myairticketlisting_timetyletv)
    TextView timetyletv;
    @ViewInject(R.id.fragment_myairticketlisting_timeLinal)
    RelativeLayout timereal;
    @ViewInject(R.id.fragment_myairticketlisting_screeninglineal)
    RelativeLayout screeningrelat;

    /** The last filter chosen, one entry per FilghtTicketListingResponseInfo.SCREEN_GROUPS. */
    public List<String> screenResaultList;
    /** True while a filter is applied. */
    public boolean screenflag;
    private FlightB2GSearchRequest searchRequest;
    private FlightTicketListingAdapter lisadapter;
    /**
     * listingresponse is the full result set by setresponseData; screenresponse is the filtered
     * one stored by the callback and set back to null when the filter is cleared.
     */
    private FilghtTicketListingResponseInfo listingresponse, screenresponse;
    /**
     * Built in onViewCreated; each entry carries the field key and order (1 or 2) passed to
     * sortByTime, and its checked flag marks the current choice in the dialog.
     */
    private List<FlightTicketListingSortEntity> sortEntities;
    /** 1: the next price tap sorts low to high, 2: high to low. */
    private int tagprice = 1;

    /** Receives the filtered response from FlightCommonLogic.screenHblistData. */
    public FlightTicketListingInterface screenlistinginterface = new FlightTicketListingInterface() {
        @Override
        public void refreshFlightCabinData(Object listingresponsenew) {
            screenresponse = (FilghtTicketListingResponseInfo) listingresponsenew;
            screenflag = true;
            FlightTicketListingActivity activity = (FlightTicketListingActivity) getActivity();
            // On an empty or missing result the list is emptied and the error view shown, while
            // screenflag stays true, so later sorts read the empty filtered result and have
            // nothing to reorder.
            if (screenresponse != null && screenresponse.getHbjh() != null && !screenresponse.getHbjh().isEmpty()) {
                activity.infoFragment.contralSuccessViewShow();
                activity.infoFragment.setRefreshData(screenresponse);
                // Reapplies the default order to the freshly filtered list.
                setRefreshViewShow();
            } else {
                lisadapter.updataFlis(null);
                activity.infoFragment.contralFailViewShow(getResources().getString(R.string.flight_orderedit_screenerror), 0);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightlistingticketsort_fragment, container, false);
        // xUtils fills the @ViewInject fields here; every later use of those views depends on this
        // having run.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Entry 0, departure early to late ("cfsj", 1), is the default that setRefreshViewShow
        // applies outside B2C; entry 1 uses the same field with order 2, so it sorts departures
        // late to early.
        sortEntities = new ArrayList<FlightTicketListingSortEntity>();
        sortEntities.add(sortEntity("起飞  早 → 晚", "cfsj", 1));
        sortEntities.add(sortEntity("起飞  晚 → 早", "cfsj", 2));
        sortEntities.add(sortEntity("耗时短优先", "fxsj", 1));
        sortEntities.add(sortEntity("到达  早 → 晚", "ddsj", 1));
        pricereal.setOnClickListener(realonclick);
        timereal.setOnClickListener(realonclick);
        screeningrelat.setOnClickListener(realonclick);
        // Shows the filter marker again if a filter was set before this view was created.
        sort_screenimg.setVisibility(screenflag ? View.VISIBLE : View.GONE);
        super.onViewCreated(view, savedInstanceState);
    }

    private static FlightTicketListingSortEntity sortEntity(String name, String pxzd, int pxzl) {
        FlightTicketListingSortEntity entity = new FlightTicketListingSortEntity();
        entity.setPxname(name);
        entity.setPxzd(pxzd);
        entity.setPxzl(pxzl);
        return entity;
    }

    private final View.OnClickListener realonclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fragment_myairticketlisting_priveLinal:
                    timetyletv.setText("时间");
                    pricestyletv.setTextColor(getResources().getColor(R.color.promot_text_color));
                    timetyletv.setTextColor(getResources().getColor(R.color.white));
                    // The label and the sort use tagprice before it flips: with 1 the list sorts
                    // lowest first, then tagprice becomes 2, so the next tap sorts highest first.
                    pricestyletv.setText(tagprice == 1 ? "从低到高" : "从高到低");
                    sortByPrice(tagprice);
                    tagprice = tagprice == 1 ? 2 : 1;
                    break;
                case R.id.fragment_myairticketlisting_timeLinal:
                    showTimeSortDialog();
                    break;
                case R.id.fragment_myairticketlisting_screeninglineal:
                    toScreenActivity();
                    break;
                default:
                    break;
            }
        }
    };

    private void showTimeSortDialog() {
        // Resets the price toggle so that the next price tap starts from lowest first.
        tagprice = 1;
        pricestyletv.setText("价格");
        pricestyletv.setTextColor(getResources().getColor(R.color.white));
        timetyletv.setTextColor(getResources().getColor(R.color.promot_text_color));
        final CustomDialog dialog = new CustomDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog, null);
        ListView cabinlist_lv = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
        view.findViewById(R.id.flightsearch_cabinlist_titlereal).setVisibility(View.GONE);
        final FlightTicketListingSortEntityAdapter adapter = new FlightTicketListingSortEntityAdapter(getActivity());
        cabinlist_lv.setAdapter(adapter);
        adapter.updateData(sortEntities);
        cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: only the tapped entry stays checked, so the next opening of the
                // dialog marks the order now in use.
                for (int i = 0; i < sortEntities.size(); i++) {
                    sortEntities.get(i).setIscheckd(i == position);
                }
                FlightTicketListingSortEntity entity = sortEntities.get(position);
                timetyletv.setText(entity.getPxname());
                sortByTime(entity.getPxzd(), entity.getPxzl());
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }

    private List<FilghtTicketListingInfo> getShowList() {
        // Falls back to the full result when screenflag is set but no filtered result has arrived.
        FilghtTicketListingResponseInfo response = screenflag && screenresponse != null ? screenresponse : listingresponse;
        return response == null ? null : response.getHbjh();
    }

    /** 1 lowest price first, 2 highest first. */
    private void sortByPrice(final int order) {
        List<FilghtTicketListingInfo> list = getShowList();
        // Nothing happens before both the adapter and a response have been handed in.
        if (list == null || lisadapter == null) {
            return;
        }
        Collections.sort(list, new Comparator<FilghtTicketListingInfo>() {
            @Override
            public int compare(FilghtTicketListingInfo a, FilghtTicketListingInfo b) {
                double pa = price(a), pb = price(b);
                // Flights without a price (Double.MAX_VALUE) are placed after priced ones before
                // the order is applied, so reversing does not bring them to the top. With prices
                // 500, 0 and 300 and order 2 the result is 500, 300, then the flight priced 0.
                if ((pa == Double.MAX_VALUE) != (pb == Double.MAX_VALUE)) {
                    return pa == Double.MAX_VALUE ? 1 : -1;
                }
                int c = Double.compare(pa, pb);
                return order == 1 ? c : -c;
            }
        });
        lisadapter.updataFlis(list);
    }

    private static double price(FilghtTicketListingInfo info) {
        // minPrice is used first; when it is zero or less, the sale price of cwdx is tried
        // instead.
        double price = info.getMinPrice();
        if (price <= 0 && info.getCwdx() != null) {
            price = info.getCwdx().getXsj();
        }
        // Flights without a price go last in either order of the price sort.
        return price <= 0 ? Double.MAX_VALUE : price;
    }

    /** Sorts by the "HH:mm" or "H:MM" text of the field; order 1 ascending, 2 descending. */
    private void sortByTime(final String field, final int order) {
        List<FilghtTicketListingInfo> list = getShowList();
        if (list == null || lisadapter == null) {
            return;
        }
        Collections.sort(list, new Comparator<FilghtTicketListingInfo>() {
            @Override
            public int compare(FilghtTicketListingInfo a, FilghtTicketListingInfo b) {
                // Unreadable times become Integer.MAX_VALUE / 2, which keeps this subtraction
                // inside int range for ordinary clock values. Such flights go last in ascending
                // order and first in descending order.
                int c = minutes(a, field) - minutes(b, field);
                return order == 1 ? c : -c;
            }
        });
        lisadapter.updataFlis(list);
    }

    private static int minutes(FilghtTicketListingInfo info, String field) {
        String value;
        int days = 0;
        // An arrival can carry a day offset after "+". For "06:10+1" days is 1 and the value
        // becomes "06:10", giving 1440 + 360 + 10 = 1810, which sorts after "23:50" (1430). An
        // offset that does not parse counts as one day.
        if ("ddsj".equals(field)) {
            value = info.getDdsj();
            if (value != null && value.contains("+")) {
                try {
                    days = Integer.parseInt(value.substring(value.indexOf('+') + 1).trim());
                } catch (NumberFormatException e) {
                    days = 1;
                }
                value = value.substring(0, value.indexOf('+'));
            }
        } else if ("fxsj".equals(field)) {
            // Flight time in the same H:MM form, so "2:35" gives 155 minutes.
            value = info.getFxsj();
        } else {
            // Any other key, including "cfsj", reads the departure time.
            value = info.getCfsj();
        }
        if (TextUtils.isEmpty(value) || !value.contains(":")) {
            return Integer.MAX_VALUE / 2;
        }
        try {
            // Only the first two parts are read, so "08:30:00" counts as 510 minutes.
            String[] split = value.trim().split(":");
            return days * 24 * 60 + Integer.parseInt(split[0].trim()) * 60 + Integer.parseInt(split[1].trim());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE / 2;
        }
    }

    private void toScreenActivity() {
        // The filter screen always offers the groups of the full result, even while a filter is
        // on; the last choice is passed along to be restored.
        FilghtTicketListingResponseInfo response = listingresponse;
        if (response != null && response.getHbjh() != null && !response.getHbjh().isEmpty()) {
            Intent intent = new Intent(getActivity(), ScreenActivity.class);
            intent.putExtra("screenGroupJh", FlightCommonLogic.restoreScreenChoose(response.getScreenGroupJh(), screenResaultList));
            startActivityForResult(intent, SCREENREQUESTCODE);
        } else {
            ToastUtils.Toast_default("当前暂无航班数据无法筛选");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any reply carrying data for this request code is handled.
        if (data != null && requestCode == SCREENREQUESTCODE) {
            screenResaultList = data.getStringArrayListExtra("screenresault");
            // This flag, not the list itself, decides whether a filter is active.
            boolean isscreen = data.getBooleanExtra("screenresaultisshowsortimg", false);
            FlightTicketListingActivity activity = (FlightTicketListingActivity) getActivity();
            if (isscreen && listingresponse != null) {
                sort_screenimg.setVisibility(View.VISIBLE);
                // The filtered result arrives in screenlistinginterface, which sets screenflag and
                // reapplies the sort.
                FlightCommonLogic.screenHblistData(screenlistinginterface, screenResaultList, listingresponse);
            } else {
                // No filter: the full response again.
                screenflag = false;
                screenresponse = null;
                sort_screenimg.setVisibility(View.GONE);
                if (listingresponse != null) {
                    // The success view is shown only for a non-empty list; the data is handed over
                    // either way.
                    if (listingresponse.getHbjh() != null && !listingresponse.getHbjh().isEmpty()) {
                        activity.infoFragment.contralSuccessViewShow();
                    }
                    activity.infoFragment.setRefreshData(listingresponse);
                    setRefreshViewShow();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setadapter(FlightTicketListingAdapter lisadapter) {
        this.lisadapter = lisadapter;
    }

    /**
     * Must be set with the search result before sorting or filtering has any effect.
     */
    public void setresponseData(FilghtTicketListingResponseInfo listingresponse) {
        this.listingresponse = listingresponse;
    }

    public void setRefreshSearchRequest(FlightB2GSearchRequest searchRequest) {
        this.searchRequest = searchRequest;
    }

    /**
     * Applies the default order after new data: B2C lists the lowest price first, B2G the
     * earliest departure first.
     */
    public void setRefreshViewShow() {
        // Before the view exists, the injected fields and sortEntities are still null, so nothing
        // is applied.
        if (pricestyletv == null) {
            return;
        }
        // Reset so that the B2C click below sorts lowest first; the click itself then flips
        // tagprice to 2.
        tagprice = 1;
        for (int i = 0; i < sortEntities.size(); i++) {
            sortEntities.get(i).setIscheckd(false);
        }
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            // Runs the price branch of realonclick as a real tap would.
            pricereal.performClick();
        } else {
            FlightTicketListingSortEntity entity = sortEntities.get(0);
            entity.setIscheckd(true);
            pricestyletv.setText("价格");
            pricestyletv.setTextColor(getResources().getColor(R.color.white));
            timetyletv.setTextColor(getResources().getColor(R.color.promot_text_color));
            timetyletv.setText(entity.getPxname());
            sortByTime(entity.getPxzd(), entity.getPxzl());
        }
    }
}
