/*
 * Shows the scenic-spot name, address and visit date of an order detail. The data comes either
 * from the TicketOrderDeailsResponse argument read in onViewCreated, after onCreateView has
 * injected the views, or from a later direct call to refreshview. refreshview needs injected
 * views, so it must not be called before onCreateView.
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
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单详情中的景区、地址和游玩日期
 */
public class TicketOrderDeailsAddressAndTimeFragment extends BaseFragment {
    @ViewInject(R.id.ticket_order_deails_address_name_tv)
    TextView name_tv;
    @ViewInject(R.id.ticket_order_deails_address_address_tv)
    TextView address_tv;
    @ViewInject(R.id.ticket_order_deails_address_date_tv)
    TextView date_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_order_deails_address_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            refreshview((TicketOrderDeailsResponse) getArguments().getSerializable("TicketOrderDeailsResponse"));
        }
    }

    public void refreshview(TicketOrderDeailsResponse response) {
        // A null response leaves the previous text in place instead of clearing it.
        if (response != null) {
            SetViewUtils.setView(name_tv, response.getJqmc());
            SetViewUtils.setView(address_tv, response.getJqdz());
            SetViewUtils.setView(date_tv, "游玩日期：" + response.getLyrq());
        }
    }
}
