package cn.fenritor.android.index.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class IndexRecordFragment extends BaseFragment {
    public void requestYearConsumeCount() {
        // GEN-STUB
    }
}
