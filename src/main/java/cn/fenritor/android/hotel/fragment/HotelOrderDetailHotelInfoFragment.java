package cn.fenritor.android.hotel.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;

public class HotelOrderDetailHotelInfoFragment extends BaseFragment {
    public void refreshView(HoteRefundOrderInfoResponse p0) {
        // GEN-STUB
    }
}
