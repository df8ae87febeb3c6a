package cn.fenritor.android.airportservice.fragment;

import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;

public class AirportServiceOrderDetailsBaseFragment extends BaseFragment {
    public void refreshView(GetOrderDetailResponse p0) {
        // GEN-STUB
    }
}
