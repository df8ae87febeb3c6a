package cn.fenritor.android.flight.fragment.b2gfragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class FlightCabinChooseFragment extends BaseFragment {
    public FlightCabinChooseFragment(int p0) {
    }

    public void refreshCabinNameViewShow() {
        // GEN-STUB
    }
}
