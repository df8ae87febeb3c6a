/*
 * Shows the status header of a refund order from a HoteRefundOrderInfoResponse. The data comes
 * from the "HoteRefundOrderInfoResponse" argument at creation and from later refreshShow calls. No
 * success flag is checked, and every call rewrites all six views.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退房单的状态：退单状态、退单号、原订单号、申请时间、退房原因和应退金额。数据由参数或 refreshShow 给出。
 */
public class HotelOrderDetailBaseOrderStaueFragment extends BaseFragment {
    @ViewInject(R.id.hotel_order_detail_staue_name)
    private TextView name;
    @ViewInject(R.id.hotel_order_detail_staue_tddh)
    private TextView tddh;
    @ViewInject(R.id.hotel_order_detail_staue_ddbh)
    private TextView ddbh;
    @ViewInject(R.id.hotel_order_detail_staue_sqsj)
    private TextView sqsj;
    @ViewInject(R.id.hotel_order_detail_staue_reason)
    private TextView reason;
    @ViewInject(R.id.hotel_order_detail_staue_price)
    private TextView price;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_order_detail_staue_fragment, container, false);
        x.view().inject(this, view);
        if (getArguments() != null) {
            HoteRefundOrderInfoResponse response = (HoteRefundOrderInfoResponse) getArguments().getSerializable("HoteRefundOrderInfoResponse");
            if (response != null) {
                refreshShow(response);
            }
        }
        return view;
    }

    public void refreshShow(HoteRefundOrderInfoResponse response) {
        // name is injected in onCreateView, so a call made before the view exists does nothing and
        // must be repeated later.
        if (response == null || name == null) {
            return;
        }
        SetViewUtils.setView(name, response.getTdmc());
        SetViewUtils.setView(tddh, "退单号：" + response.getTddh());
        SetViewUtils.setView(ddbh, "原订单号：" + response.getDdbh());
        SetViewUtils.setView(sqsj, "申请时间：" + response.getSqsj());
        // A blank reason, whitespace included, shows "无" instead of an empty label.
        SetViewUtils.setView(reason, "退房原因：" + (StringUtils.isNotBlank(response.getTfyy()) ? response.getTfyy() : "无"));
        // The amount is shown as received, for example "应退¥120" when ytje is "120". A blank amount
        // is replaced by a fixed notice.
        SetViewUtils.setView(price, StringUtils.isNotBlank(response.getYtje()) ? "应退¥" + response.getYtje() : "具体金额以实际审核为准");
    }
}
