package cn.fenritor.android.flight.fragment;

import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;

public class FlightInternationalMoreHcChooseFragment extends BaseFragment {
    public void setMaxDate(String p0) {
        // GEN-STUB
    }

    public void setTravelXckzInfo(TravelXckzInfo p0) {
        // GEN-STUB
    }
}
