package cn.fenritor.android.visa.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class VisaInfoDetailBootomFragment extends BaseFragment {
    public int getFragmentHeight() {
        // GEN-STUB
        return 0;
    }
}
