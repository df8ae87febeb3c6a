package cn.fenritor.android.hotel.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;

public class HotelOrderDetailBaseOrderStaueFragment extends BaseFragment {
    public void refreshShow(HoteRefundOrderInfoResponse p0) {
        // GEN-STUB
    }
}
