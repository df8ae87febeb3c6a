package cn.fenritor.android.visa.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;

public class VisaOrderRefundNumberFragment extends BaseFragment {
    public void setData(VisaOrderRefundDetailResponse p0) {
        // GEN-STUB
    }
}
