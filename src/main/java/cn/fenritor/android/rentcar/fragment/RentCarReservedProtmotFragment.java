package cn.fenritor.android.rentcar.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class RentCarReservedProtmotFragment extends BaseFragment {
    public void refreshMsg(String p0) {
        // GEN-STUB
    }
}
