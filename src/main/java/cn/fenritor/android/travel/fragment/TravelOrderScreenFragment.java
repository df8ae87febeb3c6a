package cn.fenritor.android.travel.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class TravelOrderScreenFragment extends BaseFragment {
    public void recoverDefault() {
        // GEN-STUB
    }
}
