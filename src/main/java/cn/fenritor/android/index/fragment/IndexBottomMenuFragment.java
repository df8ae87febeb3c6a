package cn.fenritor.android.index.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class IndexBottomMenuFragment extends BaseFragment {
    public int getCurrentIndex() {
        // GEN-STUB
        return 0;
    }

    public void refreshChooseShow(int p0) {
        // GEN-STUB
    }
}
