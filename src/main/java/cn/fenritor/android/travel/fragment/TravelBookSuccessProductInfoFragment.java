package cn.fenritor.android.travel.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;

public class TravelBookSuccessProductInfoFragment extends BaseFragment {
    public void refreshView(TravelGetTripOrdersDetailResponse p0) {
        // GEN-STUB
    }
}
