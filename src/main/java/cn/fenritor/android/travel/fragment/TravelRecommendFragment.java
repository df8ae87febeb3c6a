package cn.fenritor.android.travel.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class TravelRecommendFragment extends BaseFragment {
    public void updateRequestCityId(String p0) {
        // GEN-STUB
    }
}
