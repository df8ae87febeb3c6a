package cn.fenritor.android.hotel.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class HotelListFilterFragment extends BaseFragment {
    public void refreshScreen() {
        // GEN-STUB
    }
}
