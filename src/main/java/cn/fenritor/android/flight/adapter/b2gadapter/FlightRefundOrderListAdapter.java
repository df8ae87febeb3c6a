package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import java.util.Collection;

public class FlightRefundOrderListAdapter {
    public FlightRefundOrderListAdapter(Context p0) {
    }

    public String getRealilyCount() {
        // GEN-STUB
        return null;
    }

    public void updateData(Collection<Object> p0) {
        // GEN-STUB
    }
}
