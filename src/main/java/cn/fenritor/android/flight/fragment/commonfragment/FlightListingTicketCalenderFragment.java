package cn.fenritor.android.flight.fragment.commonfragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;

public class FlightListingTicketCalenderFragment extends BaseFragment {
    public void setListingInterface(FlightTicketListingInterface p0) {
        // GEN-STUB
    }
}
