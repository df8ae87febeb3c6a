/*
 * Shows one flight's header: date, airline logo and name with flight number, departure and arrival
 * times, airports and flying time. The layout is inflated and injected in onCreateView, and the
 * host then pushes a FilghtTicketListingInfo through refreshHbDetailViewShow. Airline and airport
 * names are looked up in CacheFlightCityCompose, and the raw codes are shown when the lookup comes
 * back empty.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The flight above the cabin list: date, airline and number, aircraft, times and airports.
 */
public class FlightCabinListHbDetailFragment extends BaseFragment {
    /**
     * These views are injected by xUtils in onCreateView and stay null until then.
     */
    @ViewInject(R.id.flightcabinlisthbdetail_date)
    TextView date_tv;
    @ViewInject(R.id.flightcabinlisthbdetail_hkgsimg)
    ImageView hkgsimg;
    @ViewInject(R.id.flightcabinlisthbdetail_hkgs)
    TextView hkgs_tv;
    @ViewInject(R.id.flightcabinlisthbdetail_starttime)
    TextView starttime_tv;
    @ViewInject(R.id.flightcabinlisthbdetail_startairport)
    TextView startairport_tv;
    @ViewInject(R.id.flightcabinlisthbdetail_flytime)
    TextView flytime_tv;
    @ViewInject(R.id.flightcabinlisthbdetail_arrivetime)
    TextView arrivetime_tv;
    @ViewInject(R.id.flightcabinlisthbdetail_arriveairport)
    TextView arriveairport_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightcabinlisthbdetailfragment_layout, container, false);
        // Injection has to follow inflation. A refresh that arrives before this point finds
        // date_tv null and is dropped, and it is not retried later.
        x.view().inject(this, view);
        return view;
    }

    /** Shows the flight; null (opened with a flight number only) leaves the header empty. */
    public void refreshHbDetailViewShow(FilghtTicketListingInfo info) {
        // A call that arrives before the view exists does nothing, so the host has to call again
        // once the view is ready.
        if (info == null || date_tv == null) {
            return;
        }
        SetViewUtils.setView(date_tv, VeDate.getHotelDate(info.getCfrq(), false, true, true));
        // The airline code comes from getHkgs() when that is non-empty, and otherwise it is
        // derived from the flight number getHbh() by FlightUtils.getAirlineCode.
        String airline = TextUtils.isEmpty(info.getHkgs()) ? FlightUtils.getAirlineCode(info.getHbh()) : info.getHkgs();
        // The logo is looked up with the lowercased code.
        SetViewUtils.set_img_icon_flight(getActivity(), hkgsimg, airline.toLowerCase());
        CacheFlightCityCompose compose = CacheFlightCityCompose.getInstance();
        String airlinename = compose.getAirComp(airline);
        // The cached airline name is used when there is one, and otherwise the raw code. For
        // example, name N, getHbh() "CA1234" and getJx() "737" give "N CA1234 | 737", plus the
        // stop marker when getSfjt() is "1".
        StringBuilder hkgs = new StringBuilder(TextUtils.isEmpty(airlinename) ? airline : airlinename);
        hkgs.append(" ").append(info.getHbh() == null ? "" : info.getHbh());
        if (!TextUtils.isEmpty(info.getJx())) {
            hkgs.append(" | ").append(info.getJx());
        }
        if ("1".equals(info.getSfjt())) {
            hkgs.append(" | 经停");
        }
        SetViewUtils.setView(hkgs_tv, hkgs.toString());
        SetViewUtils.setView(starttime_tv, info.getCfsj());
        String ddsj = info.getDdsj() == null ? "" : info.getDdsj();
        // Every "+" in the arrival time gets a space in front of it, and a day suffix is appended.
        // For example, "01:20+1" becomes "01:20 +1天", while a time without "+" is shown unchanged.
        SetViewUtils.setView(arrivetime_tv, ddsj.contains("+") ? ddsj.replace("+", " +") + "天" : ddsj);
        String cfjc = compose.getAirport(info.getCfjc());
        String ddjc = compose.getAirport(info.getDdjc());
        // Each airport shows its cached name, or the raw code when the name is empty, followed by
        // the getCfhzl()/getDdhzl() suffix when that is not null.
        SetViewUtils.setView(startairport_tv, (TextUtils.isEmpty(cfjc) ? info.getCfjc() : cfjc) + (info.getCfhzl() == null ? "" : info.getCfhzl()));
        SetViewUtils.setView(arriveairport_tv, (TextUtils.isEmpty(ddjc) ? info.getDdjc() : ddjc) + (info.getDdhzl() == null ? "" : info.getDdhzl()));
        SetViewUtils.setView(flytime_tv, FlightUtils.formatFlyTime(info.getFxsj()));
    }
}
