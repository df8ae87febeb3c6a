package cn.fenritor.android.flight.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;

public class FlightTickInternationalMoreAdapter implements ListAdapter {
    public FlightTickInternationalMoreAdapter(FragmentActivity p0) {
    }

    public void updataFlis(FlightTicketListingInternationalResponseInfo p0) {
        // GEN-STUB
    }

    public void updateInterface(FlightTicketListingInterface p0) {
        // GEN-STUB
    }
}
