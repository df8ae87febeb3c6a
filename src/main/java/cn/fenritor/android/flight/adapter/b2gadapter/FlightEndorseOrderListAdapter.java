/*
 * Fills the shared order-list rows with change orders by supplying the change state tables, the
 * number label and what a tap opens. updateData stores the date kind before replacing the list,
 * because the redraw that setOrders triggers reads it.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.content.Intent;

import cn.fenritor.android.commonly.logic.OrderLogic;

import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListInfo;

import java.util.List;

/**
 * The change (endorse) orders; a tap opens the change's detail.
 */
public class FlightEndorseOrderListAdapter extends FlightOrderListBaseAdapter {

    public FlightEndorseOrderListAdapter(Context context) {
        super(context);
    }

    public void updateData(List<FlightOrderListInfo> orders, String rqlx) {
        this.rqlx = rqlx;
        setOrders(orders);
    }

    @Override
    protected String[][] getStates() {
        // Codes, then names, twice: the pairs (0,1) and (2,3) that stateName walks.
        return new String[][]{OrderLogic.figltEndorseOrderTypeCode, OrderLogic.figltEndorseOrderTypeValue, OrderLogic.figltEndorseOrderTypeCodeB2G, OrderLogic.figltEndorseOrderTypeValueB2G};
    }

    @Override
    protected String getNumberLabel() {
        return "改签单号:";
    }

    @Override
    protected void openOrder(FlightOrderListInfo info) {
        Intent intent = new Intent(context, FlightOrderEndorseDetailActivity.class);
        // Only the order number is passed, under "cno".
        intent.putExtra("cno", info.getDdbh());
        context.startActivity(intent);
    }
}
