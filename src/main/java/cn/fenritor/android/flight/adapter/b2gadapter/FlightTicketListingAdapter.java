/*
 * Draws one row per flight from the list given to updataFlis, which is kept by reference and
 * returned by getFlis. Each row splits the arrival time into a clock time and a day offset, and
 * names airports and the airline through the city cache. It shows the lowest price, falling back
 * to the cabin's sale price, with the cabin discount. The context must be an Activity, because it
 * is cast to Activity for the airline icon helper.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the domestic flight list: times, airports, airline, flight number, aircraft, flight
 * time and the lowest price with its discount.
 */
public class FlightTicketListingAdapter extends BaseAdapter {
    private final Context context;
    private List<FilghtTicketListingInfo> flis = new ArrayList<FilghtTicketListingInfo>();

    public FlightTicketListingAdapter(Context context) {
        this.context = context;
    }

    /** Shows the given flights; null empties the list. */
    public void updataFlis(List<FilghtTicketListingInfo> flis) {
        // Kept by reference. Null becomes an empty list, which gives zero rows.
        this.flis = flis == null ? new ArrayList<FilghtTicketListingInfo>() : flis;
        notifyDataSetChanged();
    }

    /**
     * The same list the rows draw from, so changes made through it show after the next redraw.
     */
    public List<FilghtTicketListingInfo> getFlis() {
        return flis;
    }

    @Override
    public int getCount() {
        return flis.size();
    }

    @Override
    public FilghtTicketListingInfo getItem(int position) {
        return flis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketlisting_item);
        TextView starttime = cvh.getView(R.id.flight_ticketlisting_item_starttime, TextView.class);
        TextView arrivetime = cvh.getView(R.id.flight_ticketlisting_item_arrivetime, TextView.class);
        TextView arriveadd = cvh.getView(R.id.flight_ticketlisting_item_arriveadd, TextView.class);
        TextView startairport = cvh.getView(R.id.flight_ticketlisting_item_startairport, TextView.class);
        TextView arriveairport = cvh.getView(R.id.flight_ticketlisting_item_arriveairport, TextView.class);
        TextView flytime = cvh.getView(R.id.flight_ticketlisting_item_flytime, TextView.class);
        TextView stop = cvh.getView(R.id.flight_ticketlisting_item_stop, TextView.class);
        ImageView hkgsimg = cvh.getView(R.id.flight_ticketlisting_item_hkgsimg, ImageView.class);
        TextView hkgs = cvh.getView(R.id.flight_ticketlisting_item_hkgs, TextView.class);
        TextView price = cvh.getView(R.id.flight_ticketlisting_item_price, TextView.class);
        TextView discount = cvh.getView(R.id.flight_ticketlisting_item_discount, TextView.class);
        ImageView weiimg = cvh.getView(R.id.flight_ticketlisting_item_weiimg, ImageView.class);

        FilghtTicketListingInfo info = flis.get(position);
        SetViewUtils.setView(starttime, info.getCfsj());
        // An arrival time such as "06:30+1" lands the next day.
        String ddsj = info.getDdsj() == null ? "" : info.getDdsj();
        // split takes a regex, so the plus is escaped. "06:30+1" gives ["06:30", "1"] and the text
        // "+1天". "06:30" gives one part and hides the mark. "" gives [""], so split[0] always
        // exists.
        String[] split = ddsj.split("\\+");
        SetViewUtils.setView(arrivetime, split[0]);
        if (split.length > 1) {
            SetViewUtils.setView(arriveadd, "+" + split[1] + "天");
            arriveadd.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the layout.
            arriveadd.setVisibility(View.INVISIBLE);
        }
        CacheFlightCityCompose compose = CacheFlightCityCompose.getInstance();
        // The airport name, or its code when the cache has none, is followed by the terminal text.
        SetViewUtils.setView(startairport, airportName(compose, info.getCfjc()) + nullToEmpty(info.getCfhzl()));
        SetViewUtils.setView(arriveairport, airportName(compose, info.getDdjc()) + nullToEmpty(info.getDdhzl()));
        SetViewUtils.setView(flytime, FlightUtils.formatFlyTime(info.getFxsj()));
        // The stop mark shows only when sfjt is "1".
        stop.setVisibility("1".equals(info.getSfjt()) ? View.VISIBLE : View.GONE);
        // With no airline code on the flight, the code is taken from the flight number by
        // FlightUtils. It is lower-cased for the icon lookup.
        String airline = TextUtils.isEmpty(info.getHkgs()) ? FlightUtils.getAirlineCode(info.getHbh()) : info.getHkgs();
        SetViewUtils.set_img_icon_flight((Activity) context, hkgsimg, airline.toLowerCase());
        StringBuilder hkgsshow = new StringBuilder();
        String airlinename = compose.getAirComp(airline);
        hkgsshow.append(TextUtils.isEmpty(airlinename) ? airline : airlinename);
        hkgsshow.append(" ").append(nullToEmpty(info.getHbh()));
        if (!TextUtils.isEmpty(info.getJx())) {
            hkgsshow.append(" | ").append(info.getJx());
        }
        SetViewUtils.setView(hkgs, hkgsshow.toString());
        // A minimum price of zero or less falls back to the cabin's sale price. If both are zero
        // or less, the row shows "--".
        double minprice = info.getMinPrice();
        FlightTicketDetailResInfo cwdx = info.getCwdx();
        if (minprice <= 0 && cwdx != null) {
            minprice = cwdx.getXsj();
        }
        SetViewUtils.setView(price, minprice > 0 ? "¥" + FlightUtils.formatPrice(minprice) : "--");
        String discountshow = "";
        if (cwdx != null && !TextUtils.isEmpty(cwdx.getCwzk())) {
            try {
                // The discount text is parsed and multiplied by 100 through Arith.mul before
                // formatting, so "0.85" becomes 85. A non-numeric value leaves the discount blank.
                discountshow = FlightUtils.controrDiscountShow(Arith.mul(Double.valueOf(cwdx.getCwzk()), 100));
            } catch (NumberFormatException e) {
                discountshow = "";
            }
        }
        SetViewUtils.setView(discount, discountshow);
        // The weiimg mark shows only when all of these hold: the cabin reports booleanIsWeiBei,
        // the search type is 1, the travel type is "B2G", and the cache allows the image.
        weiimg.setVisibility(cwdx != null && cwdx.booleanIsWeiBei() && CacheB2GData.searchType == 1
                && "B2G".equals(cn.fenritor.android.index.VeApplication.getAppTravelType()) && CacheB2GData.booleanIsShowWeiImg() ? View.VISIBLE : View.GONE);
        return cvh.convertView;
    }

    /**
     * Falls back to the code itself, or "" when the code is null.
     */
    private static String airportName(CacheFlightCityCompose compose, String code) {
        String name = compose.getAirport(code);
        return TextUtils.isEmpty(name) ? nullToEmpty(code) : name;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
