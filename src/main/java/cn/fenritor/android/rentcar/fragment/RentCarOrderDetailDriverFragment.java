/*
 * Shows driver name, phone, plate and car model in four views. onViewCreated fills them from an
 * order detail and then a refund detail in the arguments, each only when its sjxx is present, so
 * refund data replaces the order's. refreshView(RentCarOrderDetailResponse) takes the same four
 * values from another response type and can be called by a host once the view exists.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.entity.MeetSendOrderDriv;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单详情的司机：姓名、电话、车牌和车型。接送订单和退单的详情从参数中读取。
 */
public class RentCarOrderDetailDriverFragment extends BaseFragment {
    @ViewInject(R.id.rentcar_orderdetail_carname_tv)
    TextView name_tv;
    @ViewInject(R.id.rentcar_orderdetail_cartel_tv)
    TextView tel_tv;
    @ViewInject(R.id.rentcar_orderdetail_carnum_tv)
    TextView carnum_tv;
    @ViewInject(R.id.rentcar_orderdetail_carmodel_tv)
    TextView carmodel_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_orderdetail_driver_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        CAR_B2C_getOrderDetailResponse order = (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
        // sjxx is checked but ycxx is not, so an order with sjxx must also carry ycxx.
        if (order != null && order.getSjxx() != null) {
            MeetSendOrderDriv driver = order.getSjxx();
            // Three different fields feed the model view: cxmc here, cxzmc on the refund path, and
            // cxms in the response overload.
            refreshView(driver.getSjxm(), driver.getSjdh(), driver.getCph(), order.getYcxx().getCxmc());
        }
        RentCarRefundOrderDetailResponse refund = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
        if (refund != null && refund.getSjxx() != null) {
            MeetSendOrderDriv driver = refund.getSjxx();
            // Same rule as the order path: refund.getYcxx() must be non-null whenever sjxx is
            // present.
            refreshView(driver.getSjxm(), driver.getSjdh(), driver.getCph(), refund.getYcxx().getCxzmc());
        }
    }

    public void refreshView(RentCarOrderDetailResponse response) {
        refreshView(response.getSjxm(), response.getSjsj(), response.getCph(), response.getCxms());
    }

    /**
     * sjdh fills the phone view; the response overload passes sjsj in this position.
     */
    public void refreshView(String sjxm, String sjdh, String cph, String cxmc) {
        SetViewUtils.setView(name_tv, sjxm);
        SetViewUtils.setView(tel_tv, sjdh);
        SetViewUtils.setView(carnum_tv, cph);
        SetViewUtils.setView(carmodel_tv, cxmc);
    }
}
