/*
 * Fills the number, time and status block of a detail page from either a TicketOrderDeailsResponse
 * or an EditTicketResponse argument, passing each to setValue as type 0 or type 1. setValue
 * switches the two title labels by type and controls the travel-type and approval lines. The
 * arguments are read in onViewCreated, after onCreateView has injected the views.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.response.EditTicketResponse;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单（TYPE 0）或退票单（TYPE 1）的单号、时间、状态；企业版另显示出行类型和审批状态
 */
public class TicketOrderDeailsStateFragment extends BaseFragment {
    @ViewInject(R.id.ticket_order_deails_state_no_title_tv)
    TextView no_title_tv;
    @ViewInject(R.id.ticket_order_deails_state_no_tv)
    TextView no_tv;
    @ViewInject(R.id.ticket_order_deails_state_time_title_tv)
    TextView time_title_tv;
    @ViewInject(R.id.ticket_order_deails_state_time_tv)
    TextView time_tv;
    @ViewInject(R.id.ticket_order_deails_state_state_tv)
    TextView state_tv;
    @ViewInject(R.id.ticket_order_deails_state_travel_type_tv)
    TextView travel_type_tv;
    @ViewInject(R.id.ticket_order_deails_state_approval_tv)
    TextView approval_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_order_deails_state_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        TicketOrderDeailsResponse order = (TicketOrderDeailsResponse) getArguments().getSerializable("TicketOrderDeailsResponse");
        EditTicketResponse refund = (EditTicketResponse) getArguments().getSerializable("EditTicketResponse");
        // The order argument wins when both are present; with neither, the views keep their layout
        // text.
        if (order != null) {
            setValue(0, order.getDdbh(), order.getCj_datetime(), order.getDdztmc(), order.getCllx(),
                    order.getSpdx() != null ? order.getSpdx().getSpztmc() : null);
        } else if (refund != null) {
            setValue(1, refund.getTpdh(), refund.getSqrq(), refund.getDdztmc(), refund.getCllx(), refund.getSpztmc());
        }
    }

    /**
     * cllx 与审批状态只在企业版显示；为空时隐藏
     */
    public void setValue(int type, String orderNo, String time, String state, String cllx, String spztmc) {
        SetViewUtils.setView(no_title_tv, 1 == type ? "退票单号" : "订单号");
        SetViewUtils.setView(time_title_tv, 1 == type ? "申请时间" : "预订时间");
        SetViewUtils.setView(no_tv, orderNo);
        SetViewUtils.setView(time_tv, time);
        SetViewUtils.setView(state_tv, state);
        // apptraveltype is inherited from BaseFragment; only the value B2G shows the two extra
        // lines.
        boolean b2g = "B2G".equals(apptraveltype);
        // Visibility and text are set separately. The text is always written, so cllx "1" gives
        // 因公出行 and any other value gives 因私出行, but the line shows only in B2G with a non-blank
        // cllx.
        SetViewUtils.setVisible(travel_type_tv, b2g && StringUtils.isNotBlank(cllx));
        SetViewUtils.setView(travel_type_tv, "1".equals(cllx) ? "因公出行" : "因私出行");
        // The approval line likewise appears only in B2G when spztmc is not blank.
        SetViewUtils.setVisible(approval_tv, b2g && StringUtils.isNotBlank(spztmc));
        SetViewUtils.setView(approval_tv, "审批状态：" + spztmc);
    }
}
