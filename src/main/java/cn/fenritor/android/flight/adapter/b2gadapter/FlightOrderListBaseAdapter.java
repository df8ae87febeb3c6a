/*
 * Base of the order lists: it holds the orders and draws each row. Subclasses supply the state
 * tables, the number label and what a tap opens. setOrders copies the list and redraws, so rqlx
 * must be set before calling it. State codes become names by walking code and name arrays in
 * pairs. Airport codes become city names through the city cache, falling back to the raw code.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows shared by the flight order lists: order number and state, route, flight and departure,
 * passengers and amount. A tap opens the order through openOrder.
 */
public abstract class FlightOrderListBaseAdapter extends BaseAdapter {
    protected final Context context;
    /**
     * Always the adapter's own copy, so later changes to the caller's list do not reach the rows.
     */
    protected List<FlightOrderListInfo> orders = new ArrayList<FlightOrderListInfo>();
    /** Which date the rows show: "2" the departure, otherwise the booking time. */
    protected String rqlx;

    public FlightOrderListBaseAdapter(Context context) {
        this.context = context;
    }

    /** The orders loaded so far; the next page starts here. */
    public int getRealilyCount() {
        return orders.size();
    }

    protected void setOrders(List<FlightOrderListInfo> orders) {
        // Null gives an empty list. Otherwise a copy is taken, so the rows change only through
        // this method.
        this.orders = orders == null ? new ArrayList<FlightOrderListInfo>() : new ArrayList<FlightOrderListInfo>(orders);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public FlightOrderListInfo getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The label of the order number, e.g. "订单号:". */
    protected abstract String getNumberLabel();

    protected abstract void openOrder(FlightOrderListInfo info);

    /** The state codes of this list and their names, B2C first then B2G (OrderLogic's arrays). */
    protected abstract String[][] getStates();

    /** The name of a state code of this list; the code itself when unknown. */
    String stateName(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        // The arrays alternate codes and names. With four arrays the pairs are (0,1) and (2,3),
        // and an odd last array is skipped because i + 1 must exist.
        String[][] states = getStates();
        for (int i = 0; i + 1 < states.length; i += 2) {
            // Stops at the shorter array of a pair, so a names array shorter than its codes is
            // never overrun. The first match wins, so a code found in both pairs gets the first
            // pair's name.
            for (int j = 0; j < states[i].length && j < states[i + 1].length; j++) {
                if (code.equals(states[i][j]) && !TextUtils.isEmpty(code)) {
                    return states[i + 1][j];
                }
            }
        }
        // An unknown code is shown as it is, not hidden.
        return code;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightorderlist_item);
        TextView number = cvh.getView(R.id.flightorderlist_item_number, TextView.class);
        TextView state = cvh.getView(R.id.flightorderlist_item_state, TextView.class);
        TextView route = cvh.getView(R.id.flightorderlist_item_route, TextView.class);
        TextView flight = cvh.getView(R.id.flightorderlist_item_flight, TextView.class);
        TextView passenger = cvh.getView(R.id.flightorderlist_item_passenger, TextView.class);
        TextView price = cvh.getView(R.id.flightorderlist_item_price, TextView.class);
        final FlightOrderListInfo info = orders.get(position);
        SetViewUtils.setView(number, getNumberLabel() + info.getDdbh());
        SetViewUtils.setView(state, stateName(info.getDdzt()));
        SetViewUtils.setView(route, cityName(info.getCfjc()) + " - " + cityName(info.getDdjc()));
        // If rqlx is "2" or the booking time is empty, the departure is shown. For example, rqlx
        // "1" with an empty ydsj still shows "起飞 " plus cfsj. Otherwise "预订 " plus the booking
        // time is shown.
        String date = "2".equals(rqlx) || TextUtils.isEmpty(info.getYdsj()) ? "起飞 " + nullToEmpty(info.getCfsj()) : "预订 " + info.getYdsj();
        SetViewUtils.setView(flight, nullToEmpty(info.getHbh()) + "  " + date);
        SetViewUtils.setView(passenger, "乘机人:" + nullToEmpty(info.getCjrxm()));
        // An empty amount shows nothing instead of a price.
        SetViewUtils.setView(price, TextUtils.isEmpty(info.getDdje()) ? "" : "¥" + FormatUtils.formatPrice(info.getDdje()));
        cvh.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subclass decides which screen opens and what it is given.
                openOrder(info);
            }
        });
        return cvh.convertView;
    }

    /**
     * An empty code gives "". A code with no cached city, or a city without a name, is shown as it
     * is.
     */
    private static String cityName(String jc) {
        if (TextUtils.isEmpty(jc)) {
            return "";
        }
        FlightCity city = CacheFlightCityCompose.getInstance().getFlightCity(jc);
        return city == null || TextUtils.isEmpty(city.getCityName()) ? jc : city.getCityName();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
