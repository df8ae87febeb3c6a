/*
 * Fills the shared order-list rows with normal flight orders and opens an order's detail on tap.
 * updateData sets the date kind first, because setOrders redraws at once and the rows read it.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.content.Intent;

import cn.fenritor.android.commonly.logic.OrderLogic;

import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The normal flight orders; a tap opens the order's detail.
 */
public class FlightNormalOrderListAdapter extends FlightOrderListBaseAdapter {

    public FlightNormalOrderListAdapter(Context context) {
        super(context);
    }

    /** Shows these orders (null none) with the date kind of the request. */
    public void updateData(List<FlightOrderListInfo> orders, String rqlx) {
        this.rqlx = rqlx;
        setOrders(orders);
    }

    @Override
    protected String[][] getStates() {
        // Codes and names in the pairs (0,1) and (2,3) that stateName walks.
        return new String[][]{OrderLogic.figltOrderTypeCode, OrderLogic.figltOrderTypeValue, OrderLogic.figltOrderTypeCodeB2G, OrderLogic.figltOrderTypeValueB2G};
    }

    @Override
    protected String getNumberLabel() {
        return "订单号:";
    }

    @Override
    protected void openOrder(FlightOrderListInfo info) {
        // The detail screen takes a list of booking items. Here it gets a single item that carries
        // only the order number.
        ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
        FlightBookTicketInfo btk = new FlightBookTicketInfo();
        btk.setDdbh(info.getDdbh());
        btks.add(btk);
        Intent intent = new Intent(context, FlightOrderDetailActivity.class);
        intent.putExtra("BTKS", btks);
        context.startActivity(intent);
    }
}
