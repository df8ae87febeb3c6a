/*
 * Shows the base-information tab of a refund order's detail screen by splitting one order-detail
 * response across five child fragments: order number, product, visitors, contacts and payment.
 * When the view is created, initView reads the response from this fragment's arguments and gives
 * each child its own bundle. It then places each child into its container with a single
 * transaction. Pull-to-refresh asks the host TravelRefundOrderDetailsActivity to reload, and
 * refreshView then pushes the new response straight into the same child instances. The activity is
 * cast to TravelRefundOrderDetailsActivity in several places, so this fragment only works inside
 * that activity.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelRefundOrderBaseInfoFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_refund_order_details_base_info_fragment, container, false);
        // Binds the @ViewInject fields below to views in the inflated layout; initView reads those
        // fields, so this binding has to happen before onViewCreated runs.
        x.view().inject(this, view);
        return view;
    }

    /**
     * Each of these LinearLayouts hosts one child fragment; initView uses the matching layout id
     * as the container id of the transaction.
     */
    @ViewInject(R.id.travel_refund_order_details_order_info_lly)
    LinearLayout order_info_lly;
    @ViewInject(R.id.travel_refund_order_details_product_info_lly)
    LinearLayout product_info_lly;
    @ViewInject(R.id.travel_refund_order_details_tourist_info_lly)
    LinearLayout tourist_info_lly;
    @ViewInject(R.id.travel_refund_order_details_contact_info_lly)
    LinearLayout contact_info_lly;
    @ViewInject(R.id.travel_refund_order_details_base_info_pulltorefresh)
    public PullToRefreshScrollView pullToRefreshScrollView;
    @ViewInject(R.id.travel_refund_order_details_pay_info_lly)
    public LinearLayout pay_info_lly;

    /**
     * The children are created once per instance of this fragment, so refreshView talks to the
     * same objects that initView attached.
     */
    public TravelOrderNumInfoFragment orderNumInfoFragment = new TravelOrderNumInfoFragment();//订单信息
    public TravelOrderDetailsProductInfoFragment productInfoFragment = new TravelOrderDetailsProductInfoFragment();//产品信息
    public TravelVisitorInfoFragment visitorInfoFragment = new TravelVisitorInfoFragment();//游客信息
    public OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();//联系人信息

    public CommonPaymentInformationFragment payInfoFragment = new CommonPaymentInformationFragment();//支付信息

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has injected the views, so the containers and the scroll view
        // are not null here.
        initView();
    }

    private void initView() {
        // The transaction comes from the activity's fragment manager, not a child fragment
        // manager, yet the container ids point into this fragment's layout.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Without arguments no data is handed out, but the children are still attached and the
        // refresh listener is still set below.
        if (getArguments() != null) {
            TravelGetTripOrdersDetailResponse mvalue = (TravelGetTripOrdersDetailResponse) getArguments().getSerializable("TravelGetTripOrdersDetailResponse");
            // A missing response returns before any child is attached, the refresh listener is set
            // or the title is changed, so the tab stays empty.
            if (mvalue == null) return;
            Bundle bundle = new Bundle();
            bundle.putSerializable("TravelGetTripOrdersDetailResponse", mvalue);
            // TYPE 1 matches the 1 that refreshView later passes to
            // orderNumInfoFragment.refreshView, so the first display and later refreshes use the
            // same mode.
            bundle.putInt("TYPE", 1);
            orderNumInfoFragment.setArguments(bundle);

            // Each child gets a new Bundle instead of a shared one, so the keys of one child never
            // show up in another's arguments.
            bundle = new Bundle();
            bundle.putSerializable("TravelGetTripOrdersDetailResponse", mvalue);
            productInfoFragment.setArguments(bundle);

            bundle = new Bundle();
            bundle.putSerializable("TravelGetTripOrdersDetailResponse", mvalue);
            visitorInfoFragment.setArguments(bundle);

            bundle = new Bundle();
            bundle.putSerializable("TravelGetTripOrdersDetailResponse", mvalue);
            contactInfoFrament.setArguments(bundle);

            // The contact fragment ends up with this bundle, which holds the name, phone and email
            // under LXR_XM, LXR_DH and LXR_YX; it replaces the bundle set on the same fragment
            // just above.
            bundle = new Bundle();
            bundle.putString("LXR_XM", mvalue.getLxr());
            bundle.putString("LXR_DH", mvalue.getLxdh());
            bundle.putString("LXR_YX", mvalue.getDzyx());
            contactInfoFrament.setArguments(bundle);
//          判断是否是已支付
            if ("1".equals(mvalue.getZfzt())) {
                bundle = new Bundle();
                bundle.putInt("TYPE", 0);
                bundle.putString("MODEL", mvalue.getZfkm());
                bundle.putString("PRICE", mvalue.getZfje());
                bundle.putString("ACCOUNT", mvalue.getZfzh());
                bundle.putString("TIME", mvalue.getZfsj());
                payInfoFragment.setArguments(bundle);
                // Example: with zfzt "1" the payment container is shown and payInfoFragment gets
                // TYPE 0 plus subject, amount, account and time. With "0" or null the
                // literal-first equals is false, so the container is hidden and payInfoFragment
                // has no arguments, though it is still attached below.
                SetViewUtils.setVisible(pay_info_lly, true);
            } else {
                SetViewUtils.setVisible(pay_info_lly, false);
            }
            ((TravelRefundOrderDetailsActivity) getActivity()).refreshBootomPriceView();
        }
        // The isAdded guard stops an already attached instance from being replaced again. Any
        // views left in the container are removed first so the child's view is its only content.
        if (!orderNumInfoFragment.isAdded()) {
            if (order_info_lly.getChildCount() > 0) order_info_lly.removeAllViews();
            fragmentTransaction.replace(R.id.travel_refund_order_details_order_info_lly, orderNumInfoFragment);
        }
        if (!productInfoFragment.isAdded()) {
            if (product_info_lly.getChildCount() > 0) product_info_lly.removeAllViews();
            fragmentTransaction.replace(R.id.travel_refund_order_details_product_info_lly, productInfoFragment);
        }
        if (!visitorInfoFragment.isAdded()) {
            if (tourist_info_lly.getChildCount() > 0) tourist_info_lly.removeAllViews();
            fragmentTransaction.replace(R.id.travel_refund_order_details_tourist_info_lly, visitorInfoFragment);
        }
        if (!contactInfoFrament.isAdded()) {
            if (contact_info_lly.getChildCount() > 0) contact_info_lly.removeAllViews();
            fragmentTransaction.replace(R.id.travel_refund_order_details_contact_info_lly, contactInfoFrament);
        }
        if (!payInfoFragment.isAdded()) {
            if (pay_info_lly.getChildCount() > 0) pay_info_lly.removeAllViews();
            fragmentTransaction.replace(R.id.travel_refund_order_details_pay_info_lly, payInfoFragment);
        }
        // commit only schedules the transaction, so the children are not attached yet when
        // initView returns.
        fragmentTransaction.commit();
        // Pulling the scroll view asks the activity to reload. The spinner is closed only by
        // refreshView, and only when that call gets a non-null, successful response.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The label combines date and time in abbreviated form, formatted for the device
                // locale.
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
                ((TravelRefundOrderDetailsActivity) getActivity()).refreshView();
            }
        });
        ((TravelRefundOrderDetailsActivity) getActivity()).setTitleValue("退团详情");
    }

    /**
     * Pushes a reloaded response into the existing children; a null or unsuccessful response
     * changes nothing, including the pull spinner.
     */
    public void refreshView(TravelGetTripOrdersDetailResponse mvalue) {
        if (mvalue != null && mvalue.isSuccess()) {
            pullToRefreshScrollView.onRefreshComplete();
            orderNumInfoFragment.refreshView(mvalue, 1);
            orderNumInfoFragment.refreshTravelState(mvalue.getCllx(), mvalue.getSpztmc());
            productInfoFragment.refreshView(mvalue);
            visitorInfoFragment.changeToContacts(mvalue.getLkxxjh());
            // The visitor list becomes editable only when kxg is exactly "1"; any other value or
            // null gives false.
            visitorInfoFragment.refreshView("1".equals(mvalue.getKxg()));
            contactInfoFrament.refreshContactInfoFragmentData(mvalue.getLxr(), mvalue.getLxdh(), mvalue.getDzyx());
//          判断是否是已支付
            if ("1".equals(mvalue.getZfzt())) {
                SetViewUtils.setVisible(pay_info_lly, true);
                // Same payment rule as initView, but the values go to the attached payment
                // fragment directly instead of through arguments.
                payInfoFragment.refreshView(0, mvalue.getZfkm(), mvalue.getZfje(), mvalue.getZfzh(),mvalue.getZfsj());
            } else {
                SetViewUtils.setVisible(pay_info_lly, false);
            }
            ((TravelRefundOrderDetailsActivity) getActivity()).refreshBootomPriceView();
        }
    }
}
