package cn.fenritor.android.flight.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;
import cn.fenritor.android.flight.entity.FlightTicketListingSortEntity;
import java.util.List;

public class FlightTicketListingSortEntityAdapter implements ListAdapter {
    public FlightTicketListingSortEntityAdapter(FragmentActivity p0) {
    }

    public void updateData(List<FlightTicketListingSortEntity> p0) {
        // GEN-STUB
    }
}
