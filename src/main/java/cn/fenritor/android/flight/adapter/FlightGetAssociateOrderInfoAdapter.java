package cn.fenritor.android.flight.adapter;

import android.widget.ListAdapter;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.entity.commonentity.FlightGetAssociateOrderInfo;
import cn.fenritor.android.pay.entity.OrderInfo;
import java.util.ArrayList;
import java.util.List;

public class FlightGetAssociateOrderInfoAdapter implements ListAdapter {
    public FlightGetAssociateOrderInfoAdapter(FlightOrderDetailActivity p0, List<FlightGetAssociateOrderInfo> p1) {
    }

    public ArrayList<OrderInfo> getChoosedOrderInfos() {
        // GEN-STUB
        return null;
    }
}
