/*
 * Shows the trips of a listing response, each row built from the trip's legs plus one price.
 * updataFlis swaps in a new list and redraws. If updateInterface has already given a listener, it
 * also reports the new count, so a listener set after the data arrives misses that count. getView
 * inflates one leg view per leg and fills it from the city cache and FlightCommonLogic. A tap on a
 * row starts the cabin list activity with the whole trip in the intent.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the international flight list: one block per leg (times, airports, airlines,
 * transfers, flight time) and the adult price with taxes. A tap opens the trip's cabins.
 */
public class FlightTickInternationalMoreAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty, so getCount is 0 before any data.
     */
    private List<FlightTicketListingInternationalInfo> flis = new ArrayList<FlightTicketListingInternationalInfo>();
    /**
     * Optional and may stay null. It is only used to report the count.
     */
    private FlightTicketListingInterface listingInterface;

    public FlightTickInternationalMoreAdapter(Context context) {
        this.context = context;
    }

    public void updateInterface(FlightTicketListingInterface listingInterface) {
        this.listingInterface = listingInterface;
    }

    /** Shows the trips of the response; null empties the list. The count goes to the title. */
    public void updataFlis(FlightTicketListingInternationalResponseInfo response) {
        // Takes the response's list by reference. A null response or a null list gives zero rows
        // and reports a count of 0.
        flis = response == null || response.getWfhcjh() == null ? new ArrayList<FlightTicketListingInternationalInfo>() : response.getWfhcjh();
        notifyDataSetChanged();
        if (listingInterface != null) {
            listingInterface.refreshTitleHbCount(flis.size());
        }
    }

    @Override
    public int getCount() {
        return flis.size();
    }

    @Override
    public FlightTicketListingInternationalInfo getItem(int position) {
        return flis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightticketinternational_item);
        LinearLayout legs = cvh.getView(R.id.flightticketinternational_item_legs, LinearLayout.class);
        TextView price = cvh.getView(R.id.flightticketinternational_item_price, TextView.class);
        final FlightTicketListingInternationalInfo info = flis.get(position);
        // A recycled row still holds the legs of the trip it showed before, so they are removed
        // first. Otherwise legs would pile up.
        legs.removeAllViews();
        List<FlightTicketListingInternationalDCabinInfo> wfhcjh = info.getWfhcjh();
        CacheFlightCityCompose compose = CacheFlightCityCompose.getInstance();
        // The null check is in the loop condition, so a trip with no leg list shows only its
        // price.
        for (int i = 0; wfhcjh != null && i < wfhcjh.size(); i++) {
            FlightTicketListingInternationalDCabinInfo leg = wfhcjh.get(i);
            // Inflated with no parent, so the layout_* attributes of the leg layout's root are
            // ignored when it is added.
            View legview = LayoutInflater.from(context).inflate(R.layout.flightticketinternational_leg_item, null);
            TextView time = (TextView) legview.findViewById(R.id.flightticketinternational_leg_time);
            TextView airport = (TextView) legview.findViewById(R.id.flightticketinternational_leg_airport);
            TextView hkgs = (TextView) legview.findViewById(R.id.flightticketinternational_leg_hkgs);
            // Each time keeps only the part after its last space, followed by the flight time
            // formatted by FlightUtils.
            SetViewUtils.setView(time, timeOf(leg.getCfsj()) + " - " + timeOf(leg.getDdsj()) + "   " + FlightUtils.formatFlyTime(leg.getFxsj()));
            String cfjc = compose.getAirport(leg.getCfjc());
            String ddjc = compose.getAirport(leg.getDdjc());
            // A code the cache cannot name is shown as the raw code.
            SetViewUtils.setView(airport, (TextUtils.isEmpty(cfjc) ? leg.getCfjc() : cfjc) + " → " + (TextUtils.isEmpty(ddjc) ? leg.getDdjc() : ddjc));
            StringBuilder sb = new StringBuilder();
            // Airline short names are joined with commas, in the order FlightCommonLogic returns
            // them.
            List<AirComp> comps = FlightCommonLogic.getHkgsAirInfo(leg.getHdjh());
            for (int j = 0; j < comps.size(); j++) {
                if (j > 0) {
                    sb.append(",");
                }
                sb.append(comps.get(j).getShotName());
            }
            String zzcity = FlightCommonLogic.getZzCity(leg.getHdjh());
            // An empty transfer city means a direct flight. Otherwise the transfer city is named.
            sb.append(TextUtils.isEmpty(zzcity) ? "  直飞" : "  经" + zzcity + "中转");
            SetViewUtils.setView(hkgs, sb.toString());
            legs.addView(legview);
        }
        double adultprice = FlightCommonLogic.getListingAdultPrice(info);
        // A price of zero or less shows "--" instead of an amount.
        SetViewUtils.setView(price, adultprice > 0 ? "¥" + FlightUtils.formatPrice(adultprice) : "--");
        cvh.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FlightTicketInternationalCabinListActivity.class);
                // The whole trip goes into the intent as an extra, for the cabin screen to read.
                intent.putExtra("flightTicketListingInternationalInfo", info);
                context.startActivity(intent);
            }
        });
        return cvh.convertView;
    }

    /**
     * Returns the part after the last space, so "x 14:20" gives "14:20". A value with no space is
     * returned whole, and null gives "".
     */
    private static String timeOf(String datetime) {
        if (datetime == null) {
            return "";
        }
        int space = datetime.lastIndexOf(' ');
        return space >= 0 ? datetime.substring(space + 1) : datetime;
    }
}
