package cn.fenritor.android.travel.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class TravelAllThemeFragment extends BaseFragment {
    public void cacheThemeNumber() {
        // GEN-STUB
    }
}
