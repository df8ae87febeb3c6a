/*
 * Builds the flight cards of the order form and asks the server for the fares of the chosen
 * cabins. onCreateView reads the outbound leg, plus the return leg when flighttravle_type is 2,
 * from CacheFlightCommonData.travelDataMap. initLimits then derives the public limits (session
 * ids, service-fee rule, seat cap and allowed passenger types) from those legs and the
 * booking-control response, and the cards are drawn. On the first onResume, doQueryStandPrice
 * sends both legs to queryStandarPrice and hands the result, or a failure flag, to the host
 * FlightTicketOrderEditActivity's submitOrderFragment.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.b2gentity.FlightVoyage;
import cn.fenritor.android.flight.inter.CommmonDiaogCompleteInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryStandPriceRequest;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryStandPriceResponse;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The chosen flights of a domestic order form (outbound, and return for a round trip) with their
 * cabins and fares. It asks the fares per passenger type (queryStandarPrice) for the order's
 * price, and tells the order which passengers the cabins take.
 */
public class FlightOrderEditHbareaFragment extends BaseFragment {
    @ViewInject(R.id.flightorderedithbarea_lineral)
    LinearLayout hbarea_lineral;

    /** "1": each leg charges its service fee; otherwise only the outbound leg does. */
    public String serviceType = "1";
    /** The most passengers the chosen cabins take (their seats, nine at most). */
    public int maxPassengersCount = 9;
    /**
     * These flags are recomputed in initLimits each time the view is created.
     */
    public boolean isCanChooseAdult = true;
    public boolean isCanChooseChildren = true;
    public boolean isCanChooseBaby = true;
    /** Search sessions of the outbound and return flights. */
    public String gosid;
    public String backsid;

    /**
     * Both caches are read once per view creation, and backcache stays null unless the trip is a
     * round trip. Later changes to the shared map are not seen until the view is recreated.
     */
    private FlightTicketOrderCache gocache;
    private FlightTicketOrderCache backcache;
    private boolean isfirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderedithbareafragment_layout, container, false);
        x.view().inject(this, view);
        gocache = CacheFlightCommonData.travelDataMap.get(CacheFlightCommonData.GO_FLIGHT_DATA);
        if (CacheFlightCommonData.flighttravle_type == 2) {
            backcache = CacheFlightCommonData.travelDataMap.get(CacheFlightCommonData.BACK_FLIGHT_DATA);
        }
        initLimits();
        refreshHbLinerViewShow();
        return view;
    }

    /**
     * Works out the session ids, the service-fee rule, the seats and which passenger types the
     * booking rules allow with these cabins.
     */
    private void initLimits() {
        // The B2G app type takes the service-fee rule from CacheB2GData, and every other type uses
        // "1".
        serviceType = "B2G".equals(apptraveltype) ? CacheB2GData.getServiceType() : "1";
        if (gocache != null && gocache.getCachelistinfo() != null) {
            gosid = gocache.getCachelistinfo().getSid();
        }
        if (backcache != null && backcache.getCachelistinfo() != null) {
            backsid = backcache.getCachelistinfo().getSid();
        }
        // The cap is the smallest seat count of the legs, but never more than 9. For example,
        // outbound 5 seats and return 3 seats give min(9, 5, 3) = 3.
        int max = 9;
        max = Math.min(max, seats(gocache));
        if (backcache != null) {
            max = Math.min(max, seats(backcache));
        }
        maxPassengersCount = Math.max(max, 1);
        FlightBookControlResponse control = CacheFlightCommonData.getControlResponse();
        isCanChooseAdult = true;
        // Children are allowed unless the control response's getChd_ydfs() is "0". When there is
        // no control response, every passenger type stays allowed.
        isCanChooseChildren = control == null || !"0".equals(control.getChd_ydfs());
        // When getChd_fcy() is "1", every leg must be in cabin F, C or Y. For example, an outbound
        // Y with a return M forbids children.
        if (isCanChooseChildren && control != null && "1".equals(control.getChd_fcy())) {
            // Children only in full-fare cabins.
            isCanChooseChildren = isFcy(gocache) && (backcache == null || isFcy(backcache));
        }
        // Infants are forbidden only when getInf_ydxz() is "0".
        isCanChooseBaby = control == null || !"0".equals(control.getInf_ydxz());
    }

    /**
     * Returns a leg's seat count parsed from FlightCommonLogic.getSeatNumC(getZws()). A missing
     * leg or cabin, a non-numeric text, or a value of zero or less all fall back to 9. For
     * example, "5" gives 5 and "0" gives 9.
     */
    private static int seats(FlightTicketOrderCache cache) {
        if (cache == null || cache.getCachedetailres() == null) {
            return 9;
        }
        try {
            int seats = Integer.parseInt(FlightCommonLogic.getSeatNumC(cache.getCachedetailres().getZws()));
            return seats <= 0 ? 9 : seats;
        } catch (NumberFormatException e) {
            return 9;
        }
    }

    /**
     * A missing leg or cabin counts as not F/C/Y.
     */
    private static boolean isFcy(FlightTicketOrderCache cache) {
        String cwdm = cache == null || cache.getCachedetailres() == null ? null : cache.getCachedetailres().getCwdm();
        return "F".equals(cwdm) || "C".equals(cwdm) || "Y".equals(cwdm);
    }

    @Override
    public void onResume() {
        // isfirst limits the fare query to the first resume of this instance, so coming back from
        // another screen does not query again.
        if (isfirst) {
            isfirst = false;
            doQueryStandPrice();
        }
        super.onResume();
    }

    /** Asks the fares per passenger type of the chosen cabins for the order price. */
    private void doQueryStandPrice() {
        FlightQueryStandPriceRequest request = new FlightQueryStandPriceRequest();
        List<FlightVoyage> voyages = new ArrayList<FlightVoyage>();
        // addVoyage skips legs without flight or cabin data, so a one-way trip sends one voyage
        // and a round trip sends two.
        addVoyage(voyages, gocache);
        addVoyage(voyages, backcache);
        request.setHcxxjh(voyages);
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(apptraveltype).queryStandarPrice(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The result is dropped if the screen has already gone away.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                FlightQueryStandPriceResponse response = PraseUtils.parseJson(json, FlightQueryStandPriceResponse.class);
                // This cast requires the host to be FlightTicketOrderEditActivity with
                // submitOrderFragment already set.
                FlightTicketOrderEditActivity activity = (FlightTicketOrderEditActivity) getActivity();
                if (response != null && response.isSuccess()) {
                    // The flag is cleared before the fares are passed on, so the submit fragment
                    // sees a fresh success.
                    activity.submitOrderFragment.standpricerequestfail = false;
                    activity.submitOrderFragment.initFlightStandPriceData(response);
                } else {
                    activity.submitOrderFragment.standpricerequestfail = true;
                    // The server's getRtp() text is shown when there is one, and otherwise a
                    // default message.
                    ToastUtils.Toast_default(response == null || TextUtils.isEmpty(response.getRtp()) ? "机票价格获取失败,请返回重新选择" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String message, ProgressDialog progressDialog) {
                // A network failure only sets the flag and shows no toast here.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ((FlightTicketOrderEditActivity) getActivity()).submitOrderFragment.standpricerequestfail = true;
                }
            }
        });
    }

    private static void addVoyage(List<FlightVoyage> voyages, FlightTicketOrderCache cache) {
        if (cache == null || cache.getCachelistinfo() == null || cache.getCachedetailres() == null) {
            return;
        }
        FlightVoyage voyage = new FlightVoyage();
        // Each voyage carries the flight number and session id from the listing, and the cabin
        // code and getZcid() from the chosen cabin.
        voyage.setHbh(cache.getCachelistinfo().getHbh());
        voyage.setSid(cache.getCachelistinfo().getSid());
        voyage.setCw(cache.getCachedetailres().getCwdm());
        voyage.setZcid(cache.getCachedetailres().getZcid());
        voyages.add(voyage);
    }

    /** Redraws the flight cards, e.g. after the fares were asked again. */
    public void refreshHbLinerViewShow() {
        // Before injection the call does nothing. onCreateView calls it again once the container
        // exists.
        if (hbarea_lineral == null) {
            return;
        }
        // The container is cleared first so that repeated calls do not stack duplicate cards.
        hbarea_lineral.removeAllViews();
        if (gocache != null) {
            // A lone outbound leg is labelled one-way, and it becomes the outbound label when a
            // return leg exists.
            addCard(gocache, backcache == null ? "单程" : "去程");
        }
        if (backcache != null) {
            addCard(backcache, "返程");
        }
    }

    private void addCard(FlightTicketOrderCache cache, String leg) {
        final FilghtTicketListingInfo info = cache.getCachelistinfo();
        final FlightTicketDetailResInfo cabin = cache.getCachedetailres();
        if (info == null || cabin == null) {
            return;
        }
        // Inflating with a null parent means the item root's layout_ attributes are ignored when
        // it is added to the container.
        View item = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderedithbarea_item, null);
        TextView legtv = (TextView) item.findViewById(R.id.flightorderedithbarea_item_leg);
        TextView hbtv = (TextView) item.findViewById(R.id.flightorderedithbarea_item_hb);
        TextView timetv = (TextView) item.findViewById(R.id.flightorderedithbarea_item_time);
        TextView airporttv = (TextView) item.findViewById(R.id.flightorderedithbarea_item_airport);
        TextView cabintv = (TextView) item.findViewById(R.id.flightorderedithbarea_item_cabin);
        TextView tgqtv = (TextView) item.findViewById(R.id.flightorderedithbarea_item_tgq);
        SetViewUtils.setView(legtv, leg + " " + VeDate.getHotelDate(info.getCfrq(), false, true, true));
        CacheFlightCityCompose compose = CacheFlightCityCompose.getInstance();
        String airline = TextUtils.isEmpty(info.getHkgs()) ? FlightUtils.getAirlineCode(info.getHbh()) : info.getHkgs();
        String airlinename = compose.getAirComp(airline);
        SetViewUtils.setView(hbtv, (TextUtils.isEmpty(airlinename) ? airline : airlinename) + " " + info.getHbh());
        SetViewUtils.setView(timetv, info.getCfsj() + " - " + info.getDdsj());
        String cfjc = compose.getAirport(info.getCfjc());
        String ddjc = compose.getAirport(info.getDdjc());
        SetViewUtils.setView(airporttv, (TextUtils.isEmpty(cfjc) ? info.getCfjc() : cfjc) + (info.getCfhzl() == null ? "" : info.getCfhzl())
                + " → " + (TextUtils.isEmpty(ddjc) ? info.getDdjc() : ddjc) + (info.getDdhzl() == null ? "" : info.getDdhzl()));
        // The cabin line shows the class name from getCwxsfl(), the cabin code in brackets and the
        // formatted getXsj() price.
        SetViewUtils.setView(cabintv, FlightUtils.getInstance().getFlightCabName(cabin.getCwxsfl()) + "(" + cabin.getCwdm() + ")  ¥" + FlightUtils.formatPrice(cabin.getXsj()));
        tgqtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tgq view hands the cabin and flight to
                // FlightCommonLogic.initTgqRequestData. The completion callback does nothing.
                FlightCommonLogic.initTgqRequestData(getActivity(), cabin, info, new CommmonDiaogCompleteInterface() {
                    @Override
                    public void complete(boolean iscomplete) {
                    }
                });
            }
        });
        hbarea_lineral.addView(item);
    }
}
