package cn.fenritor.android.visa.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;

public class VisaInfoDetailListInfoFragment extends BaseFragment {
    public void refreshFragmentData(VisaInfoDetailResponse p0) {
        // GEN-STUB
    }
}
