/*
 * Lists the refundable flights of an order as tappable rows and keeps which ones are chosen. The
 * choice is stored in each flight bean's ischeck flag rather than in the fragment. Each refresh
 * and each tap rebuilds every row and then calls notifyChoose, which sends the deduplicated
 * passengers of the chosen flights to FlightRefundChooseInterface and calls ResultImpl.
 * refreshHbFragmentData must run after onCreateView, because rows are drawn only while the
 * injected layout exists.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundChoose;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundFlightHbBean;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import cn.fenritor.android.flight.inter.FlightRefundChooseInterface;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The flights of an order that can be refunded (or changed); tapping a flight chooses it. The
 * passengers of the chosen flights go to the passenger list through the interface, and every
 * change is reported so the price is worked out again. With a single flight it starts chosen.
 */
public class FlightOrderRefundChooseHbInfoFragment extends BaseFragment {
    @ViewInject(R.id.flightorderrefundchoosehb_lineral)
    LinearLayout hb_lineral;

    /**
     * Starts empty, so getChoosedHbs returns an empty list before any data arrives.
     */
    private List<FlightRefundChoose> refundchooselist = new ArrayList<FlightRefundChoose>();
    private FlightRefundChooseInterface chooseInterface;
    private ResultImpl resultImpl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderrefundchoosehbinfofragment_layout, container, false);
        x.view().inject(this, view);
        return view;
    }

    public void setResultImpl(ResultImpl resultImpl) {
        this.resultImpl = resultImpl;
    }

    /**
     * Keeps the caller's list itself, so ticking a flight changes the caller's beans. Null becomes
     * an empty list.
     */
    public void refreshHbFragmentData(List<FlightRefundChoose> refundchooselist, FlightRefundChooseInterface chooseInterface) {
        this.refundchooselist = refundchooselist == null ? new ArrayList<FlightRefundChoose>() : refundchooselist;
        this.chooseInterface = chooseInterface;
        // A lone flight starts chosen, so its passengers appear without a tap.
        if (this.refundchooselist.size() == 1) {
            this.refundchooselist.get(0).getRefundFlight().setIscheck(true);
        }
        refreshView();
        // Reports straight away, so the passenger list and price follow the new data even before
        // any tap.
        notifyChoose();
    }

    /**
     * Returns flights in list order. Entries whose refund flight is null are skipped.
     */
    public List<FlightRefundFlightHbBean> getChoosedHbs() {
        List<FlightRefundFlightHbBean> choosed = new ArrayList<FlightRefundFlightHbBean>();
        for (int i = 0; i < refundchooselist.size(); i++) {
            FlightRefundFlightHbBean hb = refundchooselist.get(i).getRefundFlight();
            if (hb != null && hb.isIscheck()) {
                choosed.add(hb);
            }
        }
        return choosed;
    }

    private void notifyChoose() {
        if (chooseInterface != null) {
            // Each passenger once, even when they fly several chosen flights.
            List<FlightRefundLegPassengerBean> passengers = new ArrayList<FlightRefundLegPassengerBean>();
            for (int i = 0; i < refundchooselist.size(); i++) {
                FlightRefundChoose choose = refundchooselist.get(i);
                if (choose.getRefundFlight() != null && choose.getRefundFlight().isIscheck() && choose.getRefundpassengers() != null) {
                    for (int j = 0; j < choose.getRefundpassengers().size(); j++) {
                        FlightRefundLegPassengerBean passenger = choose.getRefundpassengers().get(j);
                        // contains compares with the bean's equals, so a passenger on two chosen
                        // flights is added once only when both flights hold an equal bean.
                        if (!passengers.contains(passenger)) {
                            passengers.add(passenger);
                        }
                    }
                }
            }
            // Sent even when it is empty, so unticking every flight clears the passenger list.
            chooseInterface.refreshChoosedPassengers(passengers);
        }
        if (resultImpl != null) {
            // Called with true on every change of the chosen flights, whether or not a choose
            // interface is set.
            resultImpl.onResult(true);
        }
    }

    private void refreshView() {
        // hb_lineral is injected in onCreateView; before that nothing is drawn.
        if (hb_lineral == null) {
            return;
        }
        // The whole list is rebuilt, so each redraw shows the current ischeck of every flight.
        hb_lineral.removeAllViews();
        for (int i = 0; i < refundchooselist.size(); i++) {
            final FlightRefundFlightHbBean hb = refundchooselist.get(i).getRefundFlight();
            if (hb == null) {
                continue;
            }
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderrefundchoose_item, null);
            TextView title = (TextView) item.findViewById(R.id.flightorderrefundchoose_item_title);
            TextView content = (TextView) item.findViewById(R.id.flightorderrefundchoose_item_content);
            ImageView check = (ImageView) item.findViewById(R.id.flightorderrefundchoose_item_check);
            SetViewUtils.setView(title, cityName(hb.getCfjc()) + " - " + cityName(hb.getDdjc()));
            // hbh and cfsj are joined by two spaces, with null shown as empty. The cabin part, two
            // spaces plus cwdm and "舱", is added only when cwdm is not empty.
            SetViewUtils.setView(content, (hb.getHbh() == null ? "" : hb.getHbh()) + "  " + (hb.getCfsj() == null ? "" : hb.getCfsj())
                    + (TextUtils.isEmpty(hb.getCwdm()) ? "" : "  " + hb.getCwdm() + "舱"));
            check.setImageResource(hb.isIscheck() ? R.mipmap.checkone : R.mipmap.uncheck_one);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the bean itself, then redraws all rows and reports, so the passenger
                    // list follows each tap.
                    hb.setIscheck(!hb.isIscheck());
                    refreshView();
                    notifyChoose();
                }
            });
            hb_lineral.addView(item);
        }
    }

    /**
     * Turns a code into its cached city name. An empty code, an unknown code or a city without a
     * name gives the code itself; a null code gives "".
     */
    private static String cityName(String jc) {
        FlightCity city = TextUtils.isEmpty(jc) ? null : CacheFlightCityCompose.getInstance().getFlightCity(jc);
        return city == null || TextUtils.isEmpty(city.getCityName()) ? (jc == null ? "" : jc) : city.getCityName();
    }
}
