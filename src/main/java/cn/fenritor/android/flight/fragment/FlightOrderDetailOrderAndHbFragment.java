/*
 * Shows a flight order's header and flight cards from one or two order responses.
 * refreshHbFragmentData is the entry point: it clears both containers, builds the header from the
 * outbound response with both order numbers joined, then adds one card for each flight of the
 * outbound order and then of the return order. Each card stacks a cabin line, the flight's times
 * and airports, and an add-on menu whose buttons pass their ADDONS name, the response and the
 * flight to FlightOrderCommonLogic. The container fields are injected in onCreateView, and a
 * refresh before that does nothing.
 */
package cn.fenritor.android.flight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.FlightOrderCommonLogic;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The order header (number, state, approval state, booking time) and one card per flight of a
 * flight order (and of its return order), each with its refund/change rules and the trip
 * add-ons: flight status, hotels and sights at the destination, airport transfers and check-in.
 */
public class FlightOrderDetailOrderAndHbFragment extends BaseFragment {
    /** The trip add-ons of a flight, as FlightOrderCommonLogic names them. */
    public static final String[] ADDONS = {"航班动态", "目的地酒店", "目的地景点", "接机", "送机", "在线值机"};
    /**
     * Parallel to ADDONS: the button at index j sends ADDONS[j], so both arrays must keep the same
     * length and order.
     */
    private static final int[] ADDON_IDS = {R.id.flightorderdetail_hbmenu_hbdt, R.id.flightorderdetail_hbmenu_hotel,
            R.id.flightorderdetail_hbmenu_scenery, R.id.flightorderdetail_hbmenu_jieji, R.id.flightorderdetail_hbmenu_songji,
            R.id.flightorderdetail_hbmenu_checkin};

    @ViewInject(R.id.flighorderdetail_ordernumberlineral)
    LinearLayout ordernumberlineral;
    @ViewInject(R.id.flighorderdetail_hbdetaillineral)
    LinearLayout hbdetaillineral;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container, false);
        // Injection fills the @ViewInject containers; until it runs they are null, which the
        // refresh checks.
        x.view().inject(this, view);
        return view;
    }

    /** Rebuilds the header from the outbound order and the cards of both orders. */
    public void refreshHbFragmentData(FlightGetOrderInfoByNoResponse goresponse, FlightGetOrderInfoByNoResponse backresponse) {
        // Returns without change when the view is not created yet or there is no outbound order.
        if (ordernumberlineral == null || goresponse == null) {
            return;
        }
        // Both containers are cleared first so a repeated refresh does not duplicate the header or
        // the cards.
        ordernumberlineral.removeAllViews();
        hbdetaillineral.removeAllViews();
        View orderview = LayoutInflater.from(getActivity()).inflate(R.layout.ordernumber_layout, null);
        initOrderNumberView(orderview, goresponse, backresponse);
        ordernumberlineral.addView(orderview);
        addHbViews(goresponse);
        if (backresponse != null) {
            addHbViews(backresponse);
        }
    }

    private void initOrderNumberView(View orderview, FlightGetOrderInfoByNoResponse goresponse, FlightGetOrderInfoByNoResponse backresponse) {
        TextView ordernumber = (TextView) orderview.findViewById(R.id.flightorderdetail_ordernumber);
        TextView orderstatus = (TextView) orderview.findViewById(R.id.flightorderdetail_orderstatus);
        TextView shenpistatus = (TextView) orderview.findViewById(R.id.flightorderdetail_shenpistatus);
        TextView ydsjtv = (TextView) orderview.findViewById(R.id.flightorderdetail_ydsjtv);
        TextView ydsj = (TextView) orderview.findViewById(R.id.flightorderdetail_ydsj);
        TextView ygys = (TextView) orderview.findViewById(R.id.flightorderdetail_ordernumber_ygys);
        TextView orderstatus_tv = (TextView) orderview.findViewById(R.id.flightorderdetail_orderstatus_tv);
        String number = goresponse.getOrn();
        // With a return order the numbers are shown comma-joined, for example "A1,B2"; an empty
        // return number leaves only the outbound one.
        if (backresponse != null && !TextUtils.isEmpty(backresponse.getOrn())) {
            number = number + "," + backresponse.getOrn();
        }
        SetViewUtils.setView(ordernumber, number);
        SetViewUtils.setView(orderstatus_tv, "订单状态:");
        SetViewUtils.setView(ydsjtv, "预订时间:");
        FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
        if (jbxx != null) {
            SetViewUtils.setView(orderstatus, jbxx.getDdzt());
            SetViewUtils.setView(ydsj, jbxx.getYdsj());
            // The private or business label shows only for the B2G travel type; for cllx "1" a
            // non-empty approval state is appended after "|" only when it differs from the order
            // state.
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                ygys.setVisibility(View.VISIBLE);
                if ("1".equals(jbxx.getCllx())) {
                    ygys.setText("因公");
                    String spzt = jbxx.getSpzt();
                    if (!TextUtils.isEmpty(spzt) && !spzt.equals(jbxx.getDdzt())) {
                        SetViewUtils.setView(shenpistatus, "|" + spzt);
                    }
                } else {
                    ygys.setText("因私");
                }
            } else {
                ygys.setVisibility(View.GONE);
            }
        }
    }

    private void addHbViews(final FlightGetOrderInfoByNoResponse response) {
        List<FlightOrderDetailHbInfo> hbjh = response.getHbjh();
        // A null flight list adds no cards for that order.
        if (hbjh == null) {
            return;
        }
        for (int i = 0; i < hbjh.size(); i++) {
            final FlightOrderDetailHbInfo hbInfo = hbjh.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_new, null);
            LinearLayout lll = (LinearLayout) view.findViewById(R.id.lll);
            View cabinview = LayoutInflater.from(getActivity()).inflate(R.layout.orderdetail_cabininfo_lineral_layout, null);
            TextView cabintv = (TextView) cabinview.findViewById(R.id.orderdetail_cabininfo_cabin_tv);
            // Missing cabin name or code show as empty text, so name empty and code "Y" give
            // "舱位:(Y)".
            SetViewUtils.setView(cabintv, "舱位:" + (TextUtils.isEmpty(hbInfo.getCwmc()) ? "" : hbInfo.getCwmc()) + "(" + (hbInfo.getCwdm() == null ? "" : hbInfo.getCwdm()) + ")");
            lll.addView(cabinview);
            initHbDataViewShow(view, hbInfo);
            View menu = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetail_hbmenu_layout, null);
            // Each listener captures its own add-on name, order response and flight, so every card
            // acts on its own flight.
            for (int j = 0; j < ADDONS.length; j++) {
                final String name = ADDONS[j];
                menu.findViewById(ADDON_IDS[j]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FlightOrderCommonLogic.getInstance().jumpOrderdetailToOtherGn(name, getActivity(), response, hbInfo);
                    }
                });
            }
            lll.addView(menu);
            hbdetaillineral.addView(view);
        }
    }

    private void initHbDataViewShow(View view, final FlightOrderDetailHbInfo hbInfo) {
        ImageView airlogo = (ImageView) view.findViewById(R.id.flight_info_sharing_airlogo);
        TextView aircompany = (TextView) view.findViewById(R.id.flight_info_sharing_aircompany);
        TextView hbh = (TextView) view.findViewById(R.id.flight_info_sharing_hbh);
        TextView airtype = (TextView) view.findViewById(R.id.flight_info_sharing_airtype);
        TextView date = (TextView) view.findViewById(R.id.flight_info_sharing_date);
        TextView stoping = (TextView) view.findViewById(R.id.flight_info_sharing_stoping_info);
        TextView departairport = (TextView) view.findViewById(R.id.flight_info_sharing_depart_airport);
        TextView departtime = (TextView) view.findViewById(R.id.flight_info_sharing_depart_time);
        TextView departdate = (TextView) view.findViewById(R.id.flight_info_sharing_depart_date);
        TextView arriveairport = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_airport_tv);
        TextView arrivetime = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_time);
        TextView arrivedate = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_date);
        View tgqlayout = view.findViewById(R.id.flight_info_sharing_tgq_layout);
        stoping.setVisibility(View.GONE);
        // The airline code is taken from hkgs when set, else derived from the flight number; it is
        // lower-cased for the logo lookup.
        String airline = TextUtils.isEmpty(hbInfo.getHkgs()) ? FlightUtils.getAirlineCode(hbInfo.getHbh()) : hbInfo.getHkgs();
        SetViewUtils.set_img_icon_flight(getActivity(), airlogo, airline.toLowerCase());
        SetViewUtils.setView(aircompany, CacheFlightCityCompose.getInstance().getAirComp(airline));
        SetViewUtils.setView(hbh, hbInfo.getHbh());
        SetViewUtils.setView(airtype, hbInfo.getJx());
        CacheFlightCityCompose compose = CacheFlightCityCompose.getInstance();
        String[] cfsj = split(hbInfo.getCfsj());
        String[] ddsj = split(hbInfo.getDdsj());
        // The year text is filled in but the view stays invisible, so it still keeps its space in
        // the layout.
        SetViewUtils.setView(date, cfsj[0].length() >= 4 ? cfsj[0].substring(0, 4) + "年" : "");
        date.setVisibility(View.INVISIBLE);
        // The date part is formatted from yyyy-MM-dd while the time part is shown as received.
        SetViewUtils.setView(departdate, FlightUtils.getInstance().formatDateShwo(cfsj[0], "yyyy-MM-dd", false, true, false, false));
        SetViewUtils.setView(departtime, cfsj[1]);
        SetViewUtils.setView(arrivedate, FlightUtils.getInstance().formatDateShwo(ddsj[0], "yyyy-MM-dd", false, true, false, false));
        SetViewUtils.setView(arrivetime, ddsj[1]);
        FlightCity startcity = compose.getFlightCity(hbInfo.getCfjc());
        FlightCity arrivecity = compose.getFlightCity(hbInfo.getDdjc());
        // The airport name comes from the city cache, falling back to the raw airport code, with
        // the terminal appended when it is not null.
        SetViewUtils.setView(departairport, (startcity == null ? hbInfo.getCfjc() : startcity.getAirportName()) + (hbInfo.getCfhzl() == null ? "" : hbInfo.getCfhzl()));
        SetViewUtils.setView(arriveairport, (arrivecity == null ? hbInfo.getDdjc() : arrivecity.getAirportName()) + (hbInfo.getDdhzl() == null ? "" : hbInfo.getDdhzl()));
        tgqlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // International orders show the refund and change text in a notice dialog, with a
                // default text when it is empty; other orders use the domestic popup.
                if (CacheFlightCommonData.flightisinternational) {
                    List<FlightDialogNoticeInfo> infos = new ArrayList<FlightDialogNoticeInfo>();
                    FlightDialogNoticeInfo info = new FlightDialogNoticeInfo();
                    info.setTitle("退改签说明:");
                    info.setContent(TextUtils.isEmpty(hbInfo.getTgqsm()) ? "退改签以航司为准" : hbInfo.getTgqsm());
                    infos.add(info);
                    FlightCommonLogic.createNoticeInfoDialog(getActivity(), "提示", infos);
                } else {
                    FlightCommonLogic.createFlightTgqPopwindow(hbInfo.getTgqsm(), null, null, null, getActivity());
                }
            }
        });
    }

    /** "yyyy-MM-dd HH:mm" as date and time; missing parts are "". */
    private static String[] split(String datetime) {
        String[] result = {"", ""};
        if (!TextUtils.isEmpty(datetime)) {
            // The value is split on single spaces, so "D T" gives ["D", "T"] and "D" gives ["D",
            // ""]; with two spaces in a row the middle part is empty and the time shows as "".
            String[] split = datetime.trim().split(" ");
            result[0] = split[0];
            if (split.length > 1) {
                result[1] = split[1];
            }
        }
        return result;
    }
}
