package cn.fenritor.android.flight.fragment.b2gfragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightCabinListExpandAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import java.util.ArrayList;

public class FlightCabinListFragment extends BaseFragment {
    public void contralFailViewShow(String p0, int p1) {
        // GEN-STUB
    }

    public void contralSuccessViewShow() {
        // GEN-STUB
    }

    public FlightCabinListExpandAdapter getDetailExpandAdapter() {
        // GEN-STUB
        return null;
    }

    public void setRefreshCabinViewShow(FilghtTicketListingInfo p0, FlightTicketDetailRes p1, ArrayList<FlightDetailParentGroudList> p2) {
        // GEN-STUB
    }
}
