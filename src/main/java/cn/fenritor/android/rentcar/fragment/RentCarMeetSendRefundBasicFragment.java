/*
 * Shows a refunded order's details as a pull-to-refresh page built from child section fragments.
 * The host passes a RentCarRefundOrderDetailResponse and an isSuccess flag in the arguments. On
 * success, onViewCreated gives every section the same response and replaces each container with
 * its section. It then shows the driver area when driver data is present and the refund area when
 * getDdxx().getDdzt() is "203". A pull-down calls doRequest on the host
 * RentCarMeetSendRefundOrderDetailActivity, and the host can stop the spinner through
 * onRefreshComplete.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendRefundOrderDetailActivity;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarMeetSendRefundBasicFragment extends BaseFragment {
    /**
     * Private, unlike the order-detail page, so only this fragment switches it between content and
     * failure views.
     */
    @ViewInject(R.id.rentcar_orderdetail_content_layout)
    private ContentErrorLayout contentLayout;
    @ViewInject(R.id.pulltorefresh_scrollview)
    public PullToRefreshScrollView pullToRefreshScrollView;
    @ViewInject(R.id.rentcar_orderdetail_topview)
    TopView topView;
    @ViewInject(R.id.rentcar_orderdetail_state_layout)
    LinearLayout state_layout;
    @ViewInject(R.id.rentcar_orderdetail_address_layout)
    public LinearLayout address_layout;
    @ViewInject(R.id.rentcar_orderdetail_carandruleinfo_layout)
    public LinearLayout ruleinfo_layout;
    @ViewInject(R.id.rentcar_orderdetail_carman_layout)
    public LinearLayout carman_layout;
    @ViewInject(R.id.rentcar_orderdetail_driver_layout)
    public LinearLayout driver_layout;
    @ViewInject(R.id.rentcar_orderdetail_insurance_layout)
    public LinearLayout insurance_layout;
    @ViewInject(R.id.rent_car_order_details_cancle_reason_lly)
    public LinearLayout cancle_reason_lly;
    @ViewInject(R.id.rent_car_order_details_cancle_reason_tv)
    public TextView cancle_reason_tv;
    /**
     * Its visibility follows the getDdzt() check in onViewCreated. The refund section placed
     * inside it shows or hides with it.
     */
    @ViewInject(R.id.rentcar_orderdetail_refund_info_layout)
    public LinearLayout refund_info_layout;

    /**
     * The state section gets 2 here, while the order-detail page builds the same class with 1.
     * Every other section class is shared between the two pages.
     */
    public RentCarOrderDetailstateFragmnt rentCarOrderDetailstateFragmnt = new RentCarOrderDetailstateFragmnt(2);
    public RentCarBriefInfoFragment briefInfoFragment = new RentCarBriefInfoFragment();
    public RentCarOrderDetailRuleFragment rentCarOrderDetailRuleFragment = new RentCarOrderDetailRuleFragment();
    public RentCarOrderDetailCarManFragment rentCarOrderDetailCarManFragment = new RentCarOrderDetailCarManFragment();
    public RentCarOrderDetailDriverFragment rentCarOrderDetailDriverFragment = new RentCarOrderDetailDriverFragment();
    public RentCarOrderDetailInsuranceFragment rentCarOrderDetailInsuranceFragment = new RentCarOrderDetailInsuranceFragment();
    /**
     * A CommonPaymentInformationFragment reused to display refund information. It goes into
     * refund_info_layout.
     */
    public CommonPaymentInformationFragment refundInfoFragment = new CommonPaymentInformationFragment();

    /**
     * Read from the arguments in onViewCreated. It stays null when there are no arguments.
     */
    RentCarRefundOrderDetailResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_orderdetail_layout, container, false);
        // Injection must run on the inflated view before onViewCreated reads any @ViewInject
        // field.
        x.view().inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The shared layout's own top bar stays hidden on this page.
        SetViewUtils.setVisible(topView, false);
        contentLayout.init(pullToRefreshScrollView, 1);

        // A pull-down hands the reload to the host activity's doRequest. The cast fails under any
        // other host.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((RentCarMeetSendRefundOrderDetailActivity) getActivity()).doRequest();
            }
        });

        // With no arguments, nothing is read or shown, and the content layout stays as init left
        // it.
        if (getArguments() != null) {
            response = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
            boolean isSuccess = getArguments().getBoolean("isSuccess");
            if (isSuccess) {
                // One bundle is shared by all seven sections, all keyed by
                // "RentCarRefundOrderDetailResponse" with MODEL 2. The key differs from the
                // order-detail page's key, so sections read whichever key matches their page.
                Bundle bundle = new Bundle();
                bundle.putInt("MODEL", 2);
                bundle.putSerializable("RentCarRefundOrderDetailResponse", response);
                // Unlike the order-detail page, there is no isAdded guard. Arguments are set and
                // the replace transaction is committed every time this view is created with a
                // successful response.
                rentCarOrderDetailstateFragmnt.setArguments(bundle);
                briefInfoFragment.setArguments(bundle);
                rentCarOrderDetailRuleFragment.setArguments(bundle);
                rentCarOrderDetailCarManFragment.setArguments(bundle);
                rentCarOrderDetailDriverFragment.setArguments(bundle);
                rentCarOrderDetailInsuranceFragment.setArguments(bundle);
                refundInfoFragment.setArguments(bundle);
                FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
                beginTransaction.replace(R.id.rentcar_orderdetail_state_layout, rentCarOrderDetailstateFragmnt).
                        replace(R.id.rentcar_orderdetail_address_layout, briefInfoFragment).
                        replace(R.id.rentcar_orderdetail_carandruleinfo_layout, rentCarOrderDetailRuleFragment).
                        replace(R.id.rentcar_orderdetail_carman_layout, rentCarOrderDetailCarManFragment).
                        replace(R.id.rentcar_orderdetail_driver_layout, rentCarOrderDetailDriverFragment).
                        replace(R.id.rentcar_orderdetail_insurance_layout, rentCarOrderDetailInsuranceFragment).
                        replace(R.id.rentcar_orderdetail_refund_info_layout, refundInfoFragment).commit();

                // The driver area shows when getSjxx() is non-null and its getSjxm() is not blank.
                // StringUtils counts null, empty and whitespace-only text as blank. No payment
                // check is applied here.
                if (response.getSjxx() != null && StringUtils.isNotBlank(response.getSjxx().getSjxm())) {
                    setDrivelInfoViewShow(true);
                } else {
                    setDrivelInfoViewShow(false);
                }

                // Only the exact string "203" shows the refund area. Any other value, including
                // null, hides it.
                if ("203".equals(response.getDdxx().getDdzt())) {
                    SetViewUtils.setVisible(refund_info_layout, true);
                } else {
                    SetViewUtils.setVisible(refund_info_layout, false);
                }


                // Called after the sections and visibility are set, so the success view appears
                // already configured.
                contentLayout.setSuccessViewShow();
            } else {
                // When isSuccess is false, no section is added, and the failure view shows
                // getRtp() from the response.
                contentLayout.setFailViewShow(response.getRtp());
            }

        }
    }

    /**
     * 设置司机信息布局是否显示
     */
    public void setDrivelInfoViewShow(boolean isShow) {
        // Public so the host can toggle the driver area after a reload.
        SetViewUtils.setVisible(driver_layout, isShow);
    }

    public void onRefreshComplete() {
        // The scroll view is null before injection, so an early call does nothing.
        if (pullToRefreshScrollView != null) {
            pullToRefreshScrollView.onRefreshComplete();
        }
    }


}
