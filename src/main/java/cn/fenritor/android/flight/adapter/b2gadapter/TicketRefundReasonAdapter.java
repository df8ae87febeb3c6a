package cn.fenritor.android.flight.adapter.b2gadapter;

import android.widget.ListAdapter;
import cn.fenritor.android.flight.activity.FlightRefundChooseStyleActivity;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import java.util.List;

public class TicketRefundReasonAdapter implements ListAdapter {
    public TicketRefundReasonAdapter(FlightRefundChooseStyleActivity p0) {
    }

    public void notifyDataSetChanged() {
        // GEN-STUB
    }

    public void updateData(List<FlightRefundOrEndorseReasonInfo> p0) {
        // GEN-STUB
    }
}
