package cn.fenritor.android.flight.fragment.commonfragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;

public class FlightInternationalCabinListHbDetailFragment extends BaseFragment {
    public void refreshHbDetailViewShow(FlightTicketListingInternationalInfo p0) {
        // GEN-STUB
    }
}
