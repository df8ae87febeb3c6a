/*
 * Fills the shared order-list rows with refund orders. Its updateData takes no date kind, so rqlx
 * stays null. Each row therefore shows the booking time, or the departure when the booking time is
 * empty.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.content.Intent;

import cn.fenritor.android.commonly.logic.OrderLogic;

import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListInfo;

import java.util.List;

/**
 * The refund orders; a tap opens the refund's detail.
 */
public class FlightRefundOrderListAdapter extends FlightOrderListBaseAdapter {

    public FlightRefundOrderListAdapter(Context context) {
        super(context);
    }

    public void updateData(List<FlightOrderListInfo> orders) {
        setOrders(orders);
    }

    @Override
    protected String[][] getStates() {
        // Codes and names in the pairs (0,1) and (2,3) that stateName walks.
        return new String[][]{OrderLogic.figltRefundOrderTypeCode, OrderLogic.figltRefundOrderTypeValue, OrderLogic.figltRefundOrderTypeCodeB2G, OrderLogic.figltRefundOrderTypeValueB2G};
    }

    @Override
    protected String getNumberLabel() {
        return "退票单号:";
    }

    @Override
    protected void openOrder(FlightOrderListInfo info) {
        Intent intent = new Intent(context, FlightOrderRefundDetailActivity.class);
        // Only the order number is passed, under "refundordernumber".
        intent.putExtra("refundordernumber", info.getDdbh());
        context.startActivity(intent);
    }
}
