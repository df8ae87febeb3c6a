package cn.fenritor.android.flight.fragment.b2gfragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;

public class FlightCabinListHbDetailFragment extends BaseFragment {
    public void refreshHbDetailViewShow(FilghtTicketListingInfo p0) {
        // GEN-STUB
    }
}
