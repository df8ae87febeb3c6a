/*
 * Shows a name, a phone and an optional cost-centre line. onViewCreated fills them from a
 * CAR_B2C_getOrderDetailResponse and then a RentCarRefundOrderDetailResponse in the arguments, so
 * the refund wins when both are present. refreshView(RentCarOrderDetailResponse) lets a host fill
 * the same views later, once the view exists.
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
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderDetailDDXXInofs;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单详情的乘车人：姓名、电话，因公时的成本中心。接送订单和退单的详情从参数中读取。
 */
public class RentCarOrderDetailCarManFragment extends BaseFragment {
    @ViewInject(R.id.rentcar_orderdetail_name_tv)
    TextView name_tv;
    @ViewInject(R.id.rentcar_orderdetail_tel_tv)
    TextView tel_tv;
    @ViewInject(R.id.rentcar_orderdetail_cbzx_tv)
    TextView cbzx_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_orderdetail_carmen_info_fragment, container, false);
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
        // ckxx is checked but ddxx is not, so an order carrying ckxx must also carry ddxx.
        if (order != null && order.getCkxx() != null) {
            refreshView(order.getCkxx().getCkxm(), order.getCkxx().getCksj(), order.getDdxx().getCbzxmc());
        }
        RentCarRefundOrderDetailResponse refund = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
        if (refund != null) {
            RentCarRefundOrderDetailDDXXInofs ddxx = refund.getDdxx();
            // Refunds pass null for the cost centre, which hides that line.
            refreshView(ddxx.getCkxm(), ddxx.getCksj(), null);
        }
    }

    public void refreshView(RentCarOrderDetailResponse response) {
        refreshView(response.getCkxm(), response.getCksj(), response.getCbzxmc());
    }

    public void refreshView(String ckxm, String cksj, String cbzxmc) {
        SetViewUtils.setView(name_tv, ckxm);
        SetViewUtils.setView(tel_tv, cksj);
        // Visibility and text are set separately. A blank cbzxmc hides the line, which is still
        // passed text such as 成本中心：null when the value is null.
        SetViewUtils.setVisible(cbzx_tv, StringUtils.isNotBlank(cbzxmc));
        SetViewUtils.setView(cbzx_tv, "成本中心：" + cbzxmc);
    }
}
