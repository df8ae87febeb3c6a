/*
 * Renders a change order returned by the host activity's request into text rows inside a
 * pull-to-refresh scroll view. Pulling down asks the host activity to request the order again, and
 * it later hands the answer back through refreshFragmentData. An answer that arrives before the
 * views are injected is held in pendingresponse and shown at the end of onCreateView. Flight rows
 * and passenger rows are rebuilt from scratch on every refresh. Each new flight also gets an
 * add-on menu that forwards taps to FlightOrderCommonLogic.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightChangeOrderPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightRefundNewAndOldHbInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetChangeBaseInfo;
import cn.fenritor.android.flight.fragment.FlightOrderDetailOrderAndHbFragment;
import cn.fenritor.android.flight.logic.FlightOrderCommonLogic;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The body of a change order: number, state and reason; the original flights; the new flights,
 * each with the trip add-ons; the passengers with their new tickets. Pulling down reloads it.
 */
public class FlightOrderEndorseDetailBaseInfoFragment extends BaseFragment {
    /**
     * Click targets for each new flight's add-on menu. They are matched by index with
     * FlightOrderDetailOrderAndHbFragment.ADDONS, so that array must have at least as many entries
     * as this one, and the entry at the same index names the target.
     */
    private static final int[] ADDON_IDS = {R.id.flightorderdetail_hbmenu_hbdt, R.id.flightorderdetail_hbmenu_hotel,
            R.id.flightorderdetail_hbmenu_scenery, R.id.flightorderdetail_hbmenu_jieji, R.id.flightorderdetail_hbmenu_songji,
            R.id.flightorderdetail_hbmenu_checkin};

    @ViewInject(R.id.flightorderendorsedetail_pulltorefreshscrollview)
    public PullToRefreshScrollView pulltorefreshscrollView;
    @ViewInject(R.id.flightorderendorsedetail_number_tv)
    TextView number_tv;
    @ViewInject(R.id.flightorderendorsedetail_state_tv)
    TextView state_tv;
    @ViewInject(R.id.flightorderendorsedetail_time_tv)
    TextView time_tv;
    @ViewInject(R.id.flightorderendorsedetail_reason_tv)
    TextView reason_tv;
    @ViewInject(R.id.flightorderendorsedetail_oldhb_lineral)
    LinearLayout oldhb_lineral;
    @ViewInject(R.id.flightorderendorsedetail_newhb_lineral)
    LinearLayout newhb_lineral;
    @ViewInject(R.id.flightorderendorsedetail_passenger_lineral)
    LinearLayout passenger_lineral;

    /**
     * Holds an answer that arrived while number_tv was still uninjected. It is replayed at the end
     * of onCreateView.
     */
    private FlightGetChangeOrderByNumRes pendingresponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderendorsedetailbaseinfofragment_layout, container, false);
        x.view().inject(this, view);
        // The host activity must be FlightOrderEndorseDetailActivity, or this cast fails when the
        // user pulls.
        pulltorefreshscrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((FlightOrderEndorseDetailActivity) getActivity()).doGetChangeOrderRequest();
            }
        });
        // The field is cleared before the replay so a later onCreateView cannot show the same
        // answer twice. At this point the views exist, so refreshFragmentData draws the answer
        // instead of storing it again.
        if (pendingresponse != null) {
            FlightGetChangeOrderByNumRes response = pendingresponse;
            pendingresponse = null;
            refreshFragmentData(response);
        }
        return view;
    }

    public void refreshFragmentData(FlightGetChangeOrderByNumRes response) {
        // number_tv stands in for all the injected views: while it is null, nothing can be drawn
        // yet.
        if (number_tv == null) {
            pendingresponse = response;
            return;
        }
        pulltorefreshscrollView.onRefreshComplete();
        FlightGetChangeBaseInfo jbxx = response.getJbxx();
        SetViewUtils.setView(number_tv, "改签单号:" + nullToEmpty(response.getOrn()));
        if (jbxx != null) {
            String state = nullToEmpty(jbxx.getDdzt());
            // In B2G mode the approval state is added when it is non-empty and differs from the
            // order state. For example, ddzt "A" with spzt "B" gives "A|B", and spzt "A" gives
            // just "A".
            if ("B2G".equals(VeApplication.getAppTravelType()) && !TextUtils.isEmpty(jbxx.getSpzt()) && !jbxx.getSpzt().equals(state)) {
                state = state + "|" + jbxx.getSpzt();
            }
            SetViewUtils.setView(state_tv, "改签状态:" + state);
            SetViewUtils.setView(time_tv, "申请时间:" + nullToEmpty(jbxx.getSqsj()) + "   原订单:" + nullToEmpty(jbxx.getDdbh()));
            SetViewUtils.setView(reason_tv, "改签原因:" + nullToEmpty(jbxx.getGqyy()));
        }
        // Original flights get no menu; each new flight is followed by its add-on menu.
        addHbViews(oldhb_lineral, response.getYhbjh(), response, false);
        addHbViews(newhb_lineral, response.getXhbjh(), response, true);
        // Clearing first keeps repeated refreshes from stacking rows.
        passenger_lineral.removeAllViews();
        List<FlightChangeOrderPassengerInfo> cjrjh = response.getCjrjh();
        for (int i = 0; cjrjh != null && i < cjrjh.size(); i++) {
            FlightChangeOrderPassengerInfo passenger = cjrjh.get(i);
            TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.flightorderendorsedetail_text_item, null);
            // cjrlx "2" shows 儿童, "3" shows 婴儿, and any other value shows 成人. For example, the
            // first passenger with type "2" and a ticket number shows as "1. name (儿童)
            // 票号:number".
            String type = "2".equals(passenger.getCjrlx()) ? "儿童" : "3".equals(passenger.getCjrlx()) ? "婴儿" : "成人";
            SetViewUtils.setView(tv, (i + 1) + ". " + nullToEmpty(passenger.getCjrxm()) + " (" + type + ")"
                    + (TextUtils.isEmpty(passenger.getPh()) ? "" : "  票号:" + passenger.getPh()));
            passenger_lineral.addView(tv);
        }
    }

    private void addHbViews(LinearLayout lineral, List<FlightRefundNewAndOldHbInfo> hbs, final FlightGetChangeOrderByNumRes response, boolean withaddons) {
        lineral.removeAllViews();
        for (int i = 0; hbs != null && i < hbs.size(); i++) {
            final FlightRefundNewAndOldHbInfo hb = hbs.get(i);
            TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.flightorderendorsedetail_text_item, null);
            // Row text is the flight number and city names, then the two times on the next line.
            // The cabin as "name(code)" is added only when cwdm is non-empty.
            SetViewUtils.setView(tv, nullToEmpty(hb.getHbh()) + "  " + cityName(hb.getCfjc()) + " → " + cityName(hb.getDdjc())
                    + "\n" + nullToEmpty(hb.getCfsj()) + " - " + nullToEmpty(hb.getDdsj())
                    + (TextUtils.isEmpty(hb.getCwdm()) ? "" : "  " + nullToEmpty(hb.getCwmc()) + "(" + hb.getCwdm() + ")"));
            lineral.addView(tv);
            if (withaddons) {
                View menu = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetail_hbmenu_layout, null);
                for (int j = 0; j < ADDON_IDS.length; j++) {
                    final String name = FlightOrderDetailOrderAndHbFragment.ADDONS[j];
                    // name and hb are final copies taken for this flight and index, so each button
                    // reports its own add-on and its own flight.
                    menu.findViewById(ADDON_IDS[j]).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FlightOrderCommonLogic.getInstance().jumpOrderEndorsedetailToOtherGn(name, getActivity(), response, hb);
                        }
                    });
                }
                lineral.addView(menu);
            }
        }
    }

    private static String cityName(String jc) {
        // A city code is turned into a name through the flight-city cache. If the code is empty,
        // not cached, or its name is empty, the code itself is shown; null becomes "".
        FlightCity city = TextUtils.isEmpty(jc) ? null : CacheFlightCityCompose.getInstance().getFlightCity(jc);
        return city == null || TextUtils.isEmpty(city.getCityName()) ? nullToEmpty(jc) : city.getCityName();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
