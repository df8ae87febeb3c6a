package cn.fenritor.android.flight.fragment.b2gfragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;

public class FlightB2GBtnSearchFragment extends BaseFragment {
    public void refreshViewShow() {
        // GEN-STUB
    }

    public void setTravelInfo(FlightB2GSearchRequest p0) {
        // GEN-STUB
    }
}
