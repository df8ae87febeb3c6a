package cn.fenritor.android.approval.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class TravelAndApprovalApprovalFragment extends BaseFragment {
    public void refrshView(int p0) {
        // GEN-STUB
    }
}
