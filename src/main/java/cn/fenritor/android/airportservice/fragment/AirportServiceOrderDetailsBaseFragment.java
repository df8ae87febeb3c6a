/*
 * Shows the main facts of an order or refund order and hands the people rows to a child
 * AirportServiceOrderDetailsInfoFragment. A response can arrive once through the
 * "GetOrderDetailResponse" argument, read in onViewCreated, or later through refreshView. A null
 * response shows the network error message, and an unsuccessful one shows its rtp text in
 * ContentErrorLayout. The refund block is visible only when yddh is set. The child fragment is
 * created on the first successful refresh and updated in place after that.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.AirportServiceDetailsInfo;
import cn.fenritor.android.airportservice.entity.AirportServicePassengerInfo;
import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 机场服务订单（或退单）详情的基本信息：订单号、状态、产品、服务地点和时间；退单另有原订单、退款金额和原因；
 * 下面是可展开的使用人、联系人和对接人。参数 GetOrderDetailResponse 为首次显示的详情。
 */
public class AirportServiceOrderDetailsBaseFragment extends BaseFragment {
    @ViewInject(R.id.airport_service_order_details_base_error_layout)
    ContentErrorLayout error_layout;
    @ViewInject(R.id.airport_service_order_details_base_content_lly)
    LinearLayout content_lly;
    @ViewInject(R.id.airport_service_order_details_base_ddbh_tv)
    TextView ddbh_tv;
    @ViewInject(R.id.airport_service_order_details_base_state_tv)
    TextView state_tv;
    @ViewInject(R.id.airport_service_order_details_base_service_tv)
    TextView service_tv;
    @ViewInject(R.id.airport_service_order_details_base_refund_tv)
    TextView refund_tv;
    private AirportServiceOrderDetailsInfoFragment peopleFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_order_details_base_fragment, container, false);
        x.view().inject(this, view);
        // Tells error_layout which view holds the content, so later calls can switch between it
        // and the failure view.
        error_layout.init(content_lly, 1);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments nothing is shown until a caller invokes refreshView; arguments without
        // the key give null, which shows the error view.
        if (getArguments() != null) {
            refreshView((GetOrderDetailResponse) getArguments().getSerializable("GetOrderDetailResponse"));
        }
    }

    /** null 为网络异常；视图还未建立时不处理 */
    public void refreshView(GetOrderDetailResponse response) {
        // The views do not exist before onCreateView injects them, so an early call is dropped and
        // its response is not kept; pass that response through the arguments instead.
        if (error_layout == null) {
            return;
        }
        if (response == null || !response.isSuccess()) {
            error_layout.setFailViewShow(response == null ? getString(R.string.errorLog) : response.getRtp());
            return;
        }
        error_layout.setSuccessViewShow();
        SetViewUtils.setView(ddbh_tv, "订单号：" + response.getDdbh());
        AirportServiceLogic.setOrderListStateColor(getActivity(), state_tv, response.getDdzt());
        SetViewUtils.setView(state_tv, response.getDdztzw());
        StringBuilder service = new StringBuilder();
        // A missing cpdx gives an empty first line instead of a crash; the text reads product, a
        // line break, place, a line break and "使用时间：" plus the time, with "  航班：" and the flight
        // added when hbcch is set.
        service.append(response.getCpdx() == null ? "" : response.getCpdx().getCpmc()).append('\n').append(response.getFwdd())
                .append('\n').append("使用时间：").append(response.getSysj());
        if (StringUtils.isNotBlank(response.getHbcch())) {
            service.append("  航班：").append(response.getHbcch());
        }
        SetViewUtils.setView(service_tv, service.toString());
        // The refund text is set even while hidden; only yddh decides whether it is shown.
        SetViewUtils.setVisible(refund_tv, StringUtils.isNotBlank(response.getYddh()));
        SetViewUtils.setView(refund_tv, "原订单：" + response.getYddh() + "\n退款金额：￥" + response.getTkje() + "（手续费￥" + response.getSxf()
                + "）\n退款原因：" + response.getTdyy());
        ArrayList<AirportServiceDetailsInfo> people = new ArrayList<AirportServiceDetailsInfo>();
        if (response.getSyrjh() != null) {
            for (AirportServicePassengerInfo passenger : response.getSyrjh()) {
                people.add(new AirportServiceDetailsInfo("使用人", passenger.getKhxm() + "  " + passenger.getKhdh()));
            }
        }
        // The contact row is always added, after the users; the handler row follows only when
        // jkrxm is set, so two users plus a handler give four rows.
        people.add(new AirportServiceDetailsInfo("联系人", response.getLxr() + "  " + response.getLxrsj()));
        if (StringUtils.isNotBlank(response.getJkrxm())) {
            people.add(new AirportServiceDetailsInfo("对接人", response.getJkrxm() + "  " + response.getJkrdh()));
        }
        // On the first successful refresh the rows go into the child's arguments before it is
        // added; later refreshes update that child instead of adding another to the same
        // container.
        if (peopleFragment == null) {
            peopleFragment = new AirportServiceOrderDetailsInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", "使用人信息");
            bundle.putSerializable("AirportServiceDetailsInfo", people);
            peopleFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().replace(R.id.airport_service_order_details_base_people_lly, peopleFragment).commit();
        } else {
            peopleFragment.refreshView("使用人信息", people);
        }
    }
}
