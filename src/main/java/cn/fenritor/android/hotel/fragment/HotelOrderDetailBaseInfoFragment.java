package cn.fenritor.android.hotel.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;

public class HotelOrderDetailBaseInfoFragment extends BaseFragment {
    public void refreshView(HotelOrderInfoResponse p0) {
        // GEN-STUB
    }
}
