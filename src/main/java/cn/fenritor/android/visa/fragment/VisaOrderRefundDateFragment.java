package cn.fenritor.android.visa.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;

public class VisaOrderRefundDateFragment extends BaseFragment {
    public void setDate(VisaOrderRefundDetailResponse p0) {
        // GEN-STUB
    }
}
