package cn.fenritor.android.rentcar.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.rentcar.response.RentCarSpecialListResponse;

public class RentCarSpecialListFragment extends BaseFragment {
    public void refreshView(RentCarSpecialListResponse p0) {
        // GEN-STUB
    }
}
