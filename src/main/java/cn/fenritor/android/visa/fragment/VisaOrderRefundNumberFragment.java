/*
 * Reuses the order detail's number layout for a refund. onCreateView hides the two order-only
 * views and relabels the number and date captions. setData later fills the number, state and date
 * from a VisaOrderRefundDetailResponse.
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
 * 退款单的单号、状态和申请日期（用订单详情订单编号部分的版式，换了名称）。
 */
public class VisaOrderRefundNumberFragment extends BaseFragment {
    @ViewInject(R.id.visa_order_number_tv)
    TextView number_tv;
    @ViewInject(R.id.visa_order_state_tv)
    TextView state_tv;
    @ViewInject(R.id.visa_order_date_tv)
    TextView date_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_number_fragment, container, false);
        x.view().inject(this, view);
        // Both views are looked up in the shared layout and hidden at creation, so setData never
        // has to touch them.
        SetViewUtils.setVisible(view.findViewById(R.id.visa_order_traveltype_tv), false);
        SetViewUtils.setVisible(view.findViewById(R.id.visa_order_approval_tv), false);
        // The captions are changed here, once, because the shared layout's own captions belong to
        // an order.
        SetViewUtils.setView((TextView) view.findViewById(R.id.visa_order_number_label), "退款单号");
        SetViewUtils.setView((TextView) view.findViewById(R.id.visa_order_date_label), "申请日期");
        return view;
    }

    public void setData(VisaOrderRefundDetailResponse response) {
        // The response's ddbh goes under the 退款单号 caption set at creation.
        SetViewUtils.setView(number_tv, response.getDdbh());
        SetViewUtils.setView(state_tv, response.getZtmc());
        SetViewUtils.setView(date_tv, response.getSqrq());
    }
}
