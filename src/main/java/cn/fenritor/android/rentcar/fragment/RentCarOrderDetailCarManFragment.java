package cn.fenritor.android.rentcar.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;

public class RentCarOrderDetailCarManFragment extends BaseFragment {
    public void refreshView(RentCarOrderDetailResponse p0) {
        // GEN-STUB
    }

    public void refreshView(String p0, String p1, String p2) {
        // GEN-STUB
    }
}
