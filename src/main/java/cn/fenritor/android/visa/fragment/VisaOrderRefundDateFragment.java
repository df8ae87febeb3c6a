/*
 * Shows a refund's original order number, provider, departure date and traveller count, copied
 * from a VisaOrderRefundDetailResponse by setDate. It has no click handling and keeps no state of
 * its own.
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
 * 退款单的原订单、服务商、出发日期和人数。
 */
public class VisaOrderRefundDateFragment extends BaseFragment {
    @ViewInject(R.id.visa_refund_ddbh_tv)
    TextView ddbh_tv;
    @ViewInject(R.id.visa_refund_gys_tv)
    TextView gys_tv;
    @ViewInject(R.id.visa_refund_cfrq_tv)
    TextView cfrq_tv;
    @ViewInject(R.id.visa_refund_people_tv)
    TextView people_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_refund_date_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    /**
     * Must run after onCreateView, since the TextViews are injected there. Every call overwrites
     * all four views.
     */
    public void setDate(VisaOrderRefundDetailResponse response) {
        SetViewUtils.setView(ddbh_tv, response.getYddbh());
        SetViewUtils.setView(gys_tv, response.getGysmc());
        SetViewUtils.setView(cfrq_tv, response.getCfrq());
        // The count gets 人 appended, so a qzrs of 2 shows as 2人.
        SetViewUtils.setView(people_tv, response.getQzrs() + "人");
    }
}
