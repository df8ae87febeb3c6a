/*
 * Inflates a fixed layout with no injected views, arguments or cached state, so the success
 * message can only be changed in the layout resource.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 预订成功页顶部的"订单已提交"提示（门票与旅游共用）
 */
public class TicketOrderSuccessFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ticket_order_success_fragment, container, false);
    }
}
