package cn.fenritor.android.travel.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class TravelScoreFragment extends BaseFragment {
    public TravelScoreFragment(int p0) {
    }

    public void refreshView(String p0, String p1, String p2) {
        // GEN-STUB
    }
}
