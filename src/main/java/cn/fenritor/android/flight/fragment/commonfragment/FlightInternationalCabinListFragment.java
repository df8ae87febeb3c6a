package cn.fenritor.android.flight.fragment.commonfragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.adapter.FlightInternationalCabinListExpandAdapter;
import cn.fenritor.android.flight.entity.international.FlightInternationalDetailParentGroupInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.response.FlightTicketInternationalCabinResponse;
import java.util.ArrayList;

public class FlightInternationalCabinListFragment extends BaseFragment {
    public void contralFailViewShow(String p0, int p1) {
        // GEN-STUB
    }

    public void contralSuccessViewShow() {
        // GEN-STUB
    }

    public FlightInternationalCabinListExpandAdapter getDetailExpandAdapter() {
        // GEN-STUB
        return null;
    }

    public void setRefreshCabinViewShow(FlightTicketListingInternationalInfo p0, FlightTicketInternationalCabinResponse p1, ArrayList<FlightInternationalDetailParentGroupInfo> p2) {
        // GEN-STUB
    }
}
