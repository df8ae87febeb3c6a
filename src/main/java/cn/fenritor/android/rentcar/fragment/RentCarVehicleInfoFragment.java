package cn.fenritor.android.rentcar.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class RentCarVehicleInfoFragment extends BaseFragment {
    public void refreshRuleInfo(String p0, String p1, String p2) {
        // GEN-STUB
    }

    public void refreshVehicleInfo(String p0, String p1, String p2, String p3) {
        // GEN-STUB
    }
}
