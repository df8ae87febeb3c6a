package cn.fenritor.android.flight.fragment.b2gfragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;

public class FlightListingTicketInfoFragment extends BaseFragment {
    public void cleanadapter() {
        // GEN-STUB
    }

    public void contralFailViewShow(String p0, int p1) {
        // GEN-STUB
    }

    public void contralSuccessViewShow() {
        // GEN-STUB
    }

    public String getAdaper() {
        // GEN-STUB
        return null;
    }

    public void setListingInterface(FlightTicketListingInterface p0) {
        // GEN-STUB
    }

    public void setRefeshSearchRequest(FlightB2GSearchRequest p0) {
        // GEN-STUB
    }

    public void setRefreshData(FilghtTicketListingResponseInfo p0) {
        // GEN-STUB
    }
}
