package cn.fenritor.android.flight.fragment.b2gfragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;

public class FlightB2GListingTicketSortFragment extends BaseFragment {
    public String screenResaultList;
    public boolean screenflag;
    public String screenlistinginterface;

    public void setRefreshSearchRequest(FlightB2GSearchRequest p0) {
        // GEN-STUB
    }

    public void setRefreshViewShow() {
        // GEN-STUB
    }

    public void setadapter(String p0) {
        // GEN-STUB
    }

    public void setresponseData(FilghtTicketListingResponseInfo p0) {
        // GEN-STUB
    }
}
