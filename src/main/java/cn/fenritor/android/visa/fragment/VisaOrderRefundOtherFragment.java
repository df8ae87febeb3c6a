/*
 * Reuses the order detail's other-requests layout to show a refund's reason. The title is set at
 * creation, and setData fills the text from a VisaOrderRefundDetailResponse.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退款单的退款原因（版式同订单详情的其他要求部分）。
 */
public class VisaOrderRefundOtherFragment extends BaseFragment {
    @ViewInject(R.id.visa_orderdetail_otherinfo_title_tv)
    TextView title_tv;
    @ViewInject(R.id.visa_order_detail_request)
    TextView reason_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_other_fragment, container, false);
        x.view().inject(this, view);
        // Set once at creation; setData touches only the reason text.
        SetViewUtils.setView(title_tv, "退款原因");
        return view;
    }

    /**
     * Must run after onCreateView has injected reason_tv.
     */
    public void setData(VisaOrderRefundDetailResponse response) {
        // A null reason shows 无; any other value is shown as given.
        SetViewUtils.setView(reason_tv, response.getTkyy() == null ? "无" : response.getTkyy());
    }
}
