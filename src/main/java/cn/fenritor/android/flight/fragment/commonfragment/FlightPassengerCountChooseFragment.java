package cn.fenritor.android.flight.fragment.commonfragment;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;

public class FlightPassengerCountChooseFragment extends BaseFragment {
    public void refreshViewShow() {
        // GEN-STUB
    }

    public void refreshViewShow(CityContent p0, CityContent p1) {
        // GEN-STUB
    }
}
