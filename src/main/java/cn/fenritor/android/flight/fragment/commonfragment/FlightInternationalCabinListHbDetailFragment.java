/*
 * Builds one inflated row per leg of an international listing into a linear layout, rebuilding all
 * rows on each refresh. Airline names and transfer cities come from FlightCommonLogic, and airport
 * names come from the flight-city cache, falling back to the raw codes.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The legs of an international trip above its cabins: one row per leg with airlines, times,
 * airports, flight time and transfers.
 */
public class FlightInternationalCabinListHbDetailFragment extends BaseFragment {
    @ViewInject(R.id.flightinternationalcabinlisthbdetail_legs)
    LinearLayout legs_lineral;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightinternationalcabinlisthbdetailfragment_layout, container, false);
        x.view().inject(this, view);
        return view;
    }

    public void refreshHbDetailViewShow(FlightTicketListingInternationalInfo info) {
        // Called before onCreateView, this does nothing and the data is not kept.
        if (legs_lineral == null) {
            return;
        }
        legs_lineral.removeAllViews();
        // Old rows are removed first, so a listing without legs leaves the area empty.
        if (info == null || info.getWfhcjh() == null) {
            return;
        }
        CacheFlightCityCompose compose = CacheFlightCityCompose.getInstance();
        List<FlightTicketListingInternationalDCabinInfo> legs = info.getWfhcjh();
        for (int i = 0; i < legs.size(); i++) {
            FlightTicketListingInternationalDCabinInfo leg = legs.get(i);
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalleg_item, null);
            TextView title = (TextView) item.findViewById(R.id.flightinternationalleg_item_title);
            TextView hkgs = (TextView) item.findViewById(R.id.flightinternationalleg_item_hkgs);
            TextView time = (TextView) item.findViewById(R.id.flightinternationalleg_item_time);
            TextView airport = (TextView) item.findViewById(R.id.flightinternationalleg_item_airport);
            TextView transfer = (TextView) item.findViewById(R.id.flightinternationalleg_item_transfer);
            // Title prefix by leg count: one leg has none; two legs give 去程 then 返程; three or more
            // number them. For example, the third of three legs gets "第3程 ".
            String legname = legs.size() == 1 ? "" : (legs.size() == 2 ? (i == 0 ? "去程 " : "返程 ") : "第" + (i + 1) + "程 ");
            SetViewUtils.setView(title, legname + VeDate.getHotelDate(leg.getCfrq(), false, true, true));
            StringBuilder airlines = new StringBuilder();
            List<AirComp> comps = FlightCommonLogic.getHkgsAirInfo(leg.getHdjh());
            // Short airline names are joined with commas in the order FlightCommonLogic returns
            // them.
            for (int j = 0; j < comps.size(); j++) {
                if (j > 0) {
                    airlines.append(",");
                }
                airlines.append(comps.get(j).getShotName());
            }
            SetViewUtils.setView(hkgs, airlines.toString());
            SetViewUtils.setView(time, timeOf(leg.getCfsj()) + " - " + timeOf(leg.getDdsj()) + "  " + FlightUtils.formatFlyTime(leg.getFxsj()));
            // An empty airport name from the cache falls back to the airport code itself.
            String cfjc = compose.getAirport(leg.getCfjc());
            String ddjc = compose.getAirport(leg.getDdjc());
            SetViewUtils.setView(airport, (TextUtils.isEmpty(cfjc) ? leg.getCfjc() : cfjc) + " → " + (TextUtils.isEmpty(ddjc) ? leg.getDdjc() : ddjc));
            String zzcity = FlightCommonLogic.getZzCity(leg.getHdjh());
            // No transfer city shows 直飞; otherwise the text reads "经" plus the city plus "中转".
            SetViewUtils.setView(transfer, TextUtils.isEmpty(zzcity) ? "直飞" : "经" + zzcity + "中转");
            legs_lineral.addView(item);
        }
    }

    /** "HH:mm" of "yyyy-MM-dd HH:mm" (or the text itself). */
    private static String timeOf(String datetime) {
        // Null gives "", and text with no space is returned whole.
        if (datetime == null) {
            return "";
        }
        int space = datetime.lastIndexOf(' ');
        return space >= 0 ? datetime.substring(space + 1) : datetime;
    }
}
