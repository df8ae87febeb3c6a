package cn.fenritor.android.flight.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;

public class FlightOrderDetailOrderAndHbFragment extends BaseFragment {
    public void refreshHbFragmentData(FlightGetOrderInfoByNoResponse p0, FlightGetOrderInfoByNoResponse p1) {
        // GEN-STUB
    }
}
