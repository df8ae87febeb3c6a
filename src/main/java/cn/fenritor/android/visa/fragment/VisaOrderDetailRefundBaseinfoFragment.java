/*
 * Builds the refund-detail screen. It places five child fragments into containers of a shared
 * layout and then fans one refund response out to them. onViewCreated adds the children in a
 * single transaction and routes the pull-to-refresh gesture to the host activity's doRequest. When
 * a response is ready, refreshData fills the title, each child, the payment block and the
 * activity's bottom bar. Both paths cast getActivity to VisaOrderRefundDetailActivity, so this
 * fragment works only inside that activity. refreshData also needs the children's views to exist,
 * which the commit creates only after the transaction has run.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.visa.activity.VisaOrderRefundDetailActivity;
import cn.fenritor.android.visa.entity.VisaOrderRefundDetails;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退款详情界面
 */
public class VisaOrderDetailRefundBaseinfoFragment extends BaseFragment{
    @ViewInject(R.id.visa_order_detail_number_linear)
    LinearLayout numLinear;
    @ViewInject(R.id.visa_order_detail_date_linear)
    LinearLayout dateLinear;
    @ViewInject(R.id.visa_order_detail_custominfo_linear)
    LinearLayout cusLinear;
    @ViewInject(R.id.visa_order_detail_otherinfo_linear)
    LinearLayout otherLinear;
    @ViewInject(R.id.visa_order_detail_title_tv)
    TextView title_tv;              //标题
    @ViewInject(R.id.visa_order_detail_pulltorefreshscroolview)
    public PullToRefreshScrollView pullToRefreshScrollView;   //整体刷新
    /**
     * Children are created once, at field initialisation. That way refreshData updates the same
     * instances that the transaction places on screen.
     */
    VisaOrderRefundNumberFragment numberFragment = new VisaOrderRefundNumberFragment();              //订单信息fragment
    VisaOrderRefundDateFragment dateFragment = new VisaOrderRefundDateFragment();                    //日期信息fragment
    VisaOrderRefundCustomFragment customFragment = new VisaOrderRefundCustomFragment();              //客户信息fragment
    @ViewInject(R.id.visa_order_detail_payinfo_linear)
    CommonPaymentInformationFragment paymentInformationFragment = new CommonPaymentInformationFragment();   //支付信息fragment
    VisaOrderRefundOtherFragment otherFragment = new VisaOrderRefundOtherFragment();                        //当退事项fragment
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_layout, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each replace swaps out whatever is in its container. All five children are committed
        // together in one transaction rather than one by one.
        getChildFragmentManager().beginTransaction().replace(R.id.visa_order_detail_number_linear, numberFragment).replace(R.id.visa_order_detail_date_linear, dateFragment).
                replace(R.id.visa_order_detail_custominfo_linear, customFragment).replace(R.id.visa_order_detail_payinfo_linear, paymentInformationFragment).
                replace(R.id.visa_order_detail_otherinfo_linear, otherFragment).commit();
        // The pull gesture fetches nothing itself. It hands the reload to the host activity, which
        // is expected to deliver the new data back through refreshData.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((VisaOrderRefundDetailActivity)getActivity()).doRequest();
            }
        });
    }
    /**
     * The children are fed in a fixed order from the same response. Each child's setter needs that
     * child's view already injected.
     */
    public void refreshData(VisaOrderRefundDetailResponse refundResponse){
        title_tv.setText(refundResponse.getQzmc());
        numberFragment.setData(refundResponse);                                            //订单信息
        dateFragment.setDate(refundResponse);                                              //日期信息
        // setData first builds a new adapter from Qzrjh; refreshAdapter then pushes the same list
        // into it. The cast requires Qzrjh to be an ArrayList.
        customFragment.setData((ArrayList<VisaOrderRefundDetails>) refundResponse.getQzrjh());       //客户信息
        customFragment.refreshAdapter((ArrayList<VisaOrderRefundDetails>) refundResponse.getQzrjh());
        //获取金额信息
        paymentInformationFragment.refreshView(1, refundResponse.getTkfs(), refundResponse.getTkje(),
                refundResponse.getTkzh(), refundResponse.getTksj());
        // After the children, the fragment calls the host's setBottomData with the same response,
        // so the bottom bar matches what the body shows.
        otherFragment.setData(refundResponse);                                   //当退事项
        ((VisaOrderRefundDetailActivity)getActivity()).setBottomData(refundResponse);
    }
}
