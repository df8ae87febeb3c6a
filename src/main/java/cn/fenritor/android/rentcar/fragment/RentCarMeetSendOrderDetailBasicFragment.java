/*
 * Shows one order's details as a pull-to-refresh page built from child section fragments. The host
 * passes a CAR_B2C_getOrderDetailResponse and an isSuccess flag in the arguments. On success,
 * onViewCreated gives every section the same response, places the sections into their containers,
 * and shows or hides the driver and payment areas based on fields of that response. A pull-down
 * asks the host RentCarMeetSendOrderDetailActivity to reload. The public setSuccessViewShow,
 * setFailViewShow and onRefreshComplete methods let the host settle the page afterwards.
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
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarMeetSendOrderDetailBasicFragment extends BaseFragment {
    /**
     * Holds the scroll view. It switches between the loaded content and a failure view that
     * carries a message. It is bound to the scroll view in onViewCreated.
     */
    @ViewInject(R.id.rentcar_orderdetail_content_layout)
    public ContentErrorLayout content_layout;
    @ViewInject(R.id.pulltorefresh_scrollview)
    public PullToRefreshScrollView pullToRefreshScrollView;
    @ViewInject(R.id.rentcar_orderdetail_topview)
    TopView topView;
    @ViewInject(R.id.rentcar_orderdetail_state_layout)
    LinearLayout state_layout;
    @ViewInject(R.id.rentcar_orderdetail_address_layout)
    LinearLayout address_layout;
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
    @ViewInject(R.id.rent_car_order_details_special_need_lly)
    public LinearLayout special_need_lly;
    @ViewInject(R.id.rent_car_order_details_special_need_tv)
    public TextView special_need_tv;

    /**
     * Its visibility follows only the getDdxx().getZfzt() check in onViewCreated, so the payment
     * section placed inside it is hidden along with it.
     */
    @ViewInject(R.id.rentcar_orderdetail_payinfo_layout)
    public LinearLayout payinfo_layout;

    /**
     * The sections are created together with this fragment and reused for its lifetime. The state
     * section gets 1 here, while the refund page builds the same class with 2.
     */
    public RentCarOrderDetailstateFragmnt rentCarOrderDetailstateFragmnt = new RentCarOrderDetailstateFragmnt(1);
    public RentCarBriefInfoFragment briefInfoFragment = new RentCarBriefInfoFragment();
    public RentCarOrderDetailRuleFragment rentCarOrderDetailRuleFragment = new RentCarOrderDetailRuleFragment();
    public RentCarOrderDetailCarManFragment rentCarOrderDetailCarManFragment = new RentCarOrderDetailCarManFragment();
    public RentCarOrderDetailDriverFragment rentCarOrderDetailDriverFragment = new RentCarOrderDetailDriverFragment();
    public RentCarOrderDetailInsuranceFragment rentCarOrderDetailInsuranceFragment = new RentCarOrderDetailInsuranceFragment();
    public CommonPaymentInformationFragment payInfoFragment = new CommonPaymentInformationFragment();

    /**
     * Read from the arguments in onViewCreated. It stays null when there are no arguments.
     */
    CAR_B2C_getOrderDetailResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_orderdetail_layout, container, false);
        // Injection must run on the freshly inflated view before onViewCreated reads any
        // @ViewInject field. Otherwise those fields are still null there.
        x.view().inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The shared layout has its own top bar, which this page keeps hidden.
        SetViewUtils.setVisible(topView, false);
        content_layout.init(pullToRefreshScrollView, 1);

        // A pull-down hands the reload to the host activity. The cast fails if any other activity
        // hosts this fragment.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((RentCarMeetSendOrderDetailActivity) getActivity()).refreshOrderDetail();
            }
        });

        // With no arguments, nothing is read or shown, and the content layout stays as init left
        // it.
        if (getArguments() != null) {
            response = (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
            boolean isSuccess= getArguments().getBoolean("isSuccess");
            if(isSuccess){
                // One bundle instance is shared by all seven sections. Each section therefore sees
                // the same response object and MODEL 2.
                Bundle bundle=new Bundle();
                bundle.putInt("MODEL", 2);
                bundle.putSerializable("CAR_B2C_getOrderDetailResponse", response);
                // When the state section is already attached, arguments are not set again and no
                // transaction runs. Only the visibility rules below are re-applied. In the support
                // library, setArguments on an active fragment throws IllegalStateException.
                if (!rentCarOrderDetailstateFragmnt.isAdded()) {
                    rentCarOrderDetailstateFragmnt.setArguments(bundle);
                    briefInfoFragment.setArguments(bundle);
                    rentCarOrderDetailRuleFragment.setArguments(bundle);
                    rentCarOrderDetailCarManFragment.setArguments(bundle);
                    rentCarOrderDetailDriverFragment.setArguments(bundle);
                    rentCarOrderDetailInsuranceFragment.setArguments(bundle);
                    payInfoFragment.setArguments(bundle);

                    // Replace puts one child into each container, so showing this fragment again swaps
                    // the sections rather than stacking duplicates. The transaction goes through the
                    // child fragment manager, so the sections live and die with this fragment.
                    FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
                    beginTransaction.replace(R.id.rentcar_orderdetail_state_layout, rentCarOrderDetailstateFragmnt).
                            replace(R.id.rentcar_orderdetail_address_layout, briefInfoFragment).
                            replace(R.id.rentcar_orderdetail_carandruleinfo_layout, rentCarOrderDetailRuleFragment).
                            replace(R.id.rentcar_orderdetail_carman_layout, rentCarOrderDetailCarManFragment).
                            replace(R.id.rentcar_orderdetail_driver_layout, rentCarOrderDetailDriverFragment).
                            replace(R.id.rentcar_orderdetail_insurance_layout, rentCarOrderDetailInsuranceFragment).
                            replace(R.id.rentcar_orderdetail_payinfo_layout, payInfoFragment).commit();
                }

                // All three checks must pass to show the driver area. For example, getZfzt() "1"
                // with getSjxm() "  " hides it, because StringUtils treats null, empty and
                // whitespace-only text as blank. A null getSjxx() short-circuits before getSjxm()
                // is called.
                if ("1".equals(response.getDdxx().getZfzt()) && response.getSjxx() != null && StringUtils.isNotBlank(response.getSjxx().getSjxm())) {
                    setDrivelInfoViewShow(true);
                } else {
                    setDrivelInfoViewShow(false);
                }

                // Unlike the driver area, this depends on getZfzt() alone, so a "1" order with no
                // driver data still shows payment.
                if ("1".equals(response.getDdxx().getZfzt())) {
                    SetViewUtils.setVisible(payinfo_layout, true);
                } else {
                    SetViewUtils.setVisible(payinfo_layout, false);
                }

                // Called only after the sections and visibility are settled, so the success view
                // appears already configured.
                content_layout.setSuccessViewShow();
            }else {
                // When isSuccess is false, no section is added, and the failure view shows the
                // response's getRtp() text.
                content_layout.setFailViewShow(response.getRtp());
            }

        }
    }

    /**
     * 设置司机信息布局是否显示
     */
    public void setDrivelInfoViewShow(boolean isShow) {
        // Public so the host can toggle the driver area after a reload without rebuilding the
        // sections.
        SetViewUtils.setVisible(driver_layout, isShow);
    }


    public void setSuccessViewShow() {
        // Forwards to the content layout, letting the host reveal the content after a reload.
        content_layout.setSuccessViewShow();
    }

    public void setFailViewShow(String errorText) {
        // Forwards the host's message to the content layout's failure view.
        content_layout.setFailViewShow(errorText);
    }

    public void onRefreshComplete() {
        // The scroll view is null until injection has run. A call arriving before onCreateView
        // therefore does nothing.
        if (pullToRefreshScrollView != null) {
            pullToRefreshScrollView.onRefreshComplete();
        }
    }


}
