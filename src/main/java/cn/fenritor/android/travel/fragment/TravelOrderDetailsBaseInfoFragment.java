/*
 * Shows the basic details of one travel order by splitting them across five child fragments, each
 * placed in its own container layout. When the view is created, initView reads the order response
 * from this fragment's arguments and hands it, or parts of it, to each child through argument
 * bundles. It then attaches the children in one transaction and wires pull-to-refresh to the host
 * activity. Later data arrives through refreshView, which pushes the new response into the same
 * child instances instead of rebuilding them. Both paths call back to the host only when it is a
 * TravelCommonOrderDetailsActivity or a TravelRefundOrderDetailsActivity.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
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
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelOrderDetailsBaseInfoFragment extends BaseFragment {

    @ViewInject(R.id.travel_order_details_order_info_lly)
    LinearLayout order_info_lly;
    @ViewInject(R.id.travel_order_details_product_info_lly)
    LinearLayout product_info_lly;
    @ViewInject(R.id.travel_order_details_tourist_info_lly)
    LinearLayout tourist_info_lly;
    @ViewInject(R.id.travel_order_details_contact_info_lly)
    LinearLayout contact_info_lly;
    @ViewInject(R.id.travel_order_details_pay_info_lly)
    public LinearLayout pay_info_lly;
    @ViewInject(R.id.travel_order_details_base_info_pulltorefresh)
    public PullToRefreshScrollView pullToRefreshScrollView;

    /**
     * The child fragments are created once with this instance and reused. initView attaches these
     * exact objects and refreshView updates them in place, so the references must not be swapped,
     * or refreshView would update fragments that are not on screen.
     */
    public TravelOrderNumInfoFragment orderNumInfoFragment = new TravelOrderNumInfoFragment();
    public TravelOrderDetailsProductInfoFragment  productInfoFragment = new TravelOrderDetailsProductInfoFragment ();
    public TravelVisitorInfoFragment visitorInfoFragment = new TravelVisitorInfoFragment();
    public OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
    public CommonPaymentInformationFragment payInfoFragment = new CommonPaymentInformationFragment();
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_order_details_base_info_fragment, container, false);
        // Fills the @ViewInject fields from the inflated view. initView runs after this in
        // onViewCreated and dereferences every container and the pull-to-refresh view.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Uses the activity's fragment manager rather than a child fragment manager, so the five
        // children are registered with the activity.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Without arguments no bundles are built here, but the children are still attached further
        // down.
        if (getArguments() != null) {
            TravelGetTripOrdersDetailResponse detailResponse = (TravelGetTripOrdersDetailResponse) getArguments().getSerializable("TravelGetTripOrdersDetailResponse");
            // A missing response returns at once, before any child is attached, the refresh
            // listener is set or the title is set.
            if (detailResponse == null) return;

            Bundle orderNumInfoB = new Bundle();
            orderNumInfoB.putSerializable("TravelGetTripOrdersDetailResponse", detailResponse);
            // TYPE 0 is the same mode value that refreshView later passes to
            // orderNumInfoFragment.refreshView.
            orderNumInfoB.putInt("TYPE",0);
            orderNumInfoFragment.setArguments(orderNumInfoB);

            Bundle productInfoB = new Bundle();
            productInfoB.putSerializable("TravelGetTripOrdersDetailResponse", detailResponse);
            productInfoFragment.setArguments(productInfoB);

            Bundle visitorInfoB = new Bundle();
            visitorInfoB.putSerializable("TravelGetTripOrdersDetailResponse", detailResponse);
            visitorInfoFragment.setArguments(visitorInfoB);

            Bundle contactInfoB = new Bundle();
            contactInfoB.putSerializable("TravelGetTripOrdersDetailResponse", detailResponse);
            contactInfoFrament.setArguments(contactInfoB);

            // The contact child gets the contact name, phone and email under the LXR_XM, LXR_DH
            // and LXR_YX keys. refreshView later sends the same three values through
            // refreshContactInfoFragmentData.
            Bundle contactsB = new Bundle();
            contactsB.putString("LXR_XM", detailResponse.getLxr());
            contactsB.putString("LXR_DH", detailResponse.getLxdh());
            contactsB.putString("LXR_YX", detailResponse.getDzyx());
            contactInfoFrament.setArguments(contactsB);

            // Payment details are given and shown only when getZfzt() is exactly "1". Any other
            // value, null included, hides the payment container, though the payment child is still
            // attached below.
            if ("1".equals(detailResponse.getZfzt())) {
                Bundle b = new Bundle();
                b.putInt("TYPE", 0);
                b.putString("MODEL", detailResponse.getZfkm());
                b.putString("PRICE", detailResponse.getZfje());
                b.putString("ACCOUNT", detailResponse.getZfzh());
                b.putString("TIME", detailResponse.getZfsj());
                payInfoFragment.setArguments(b);
                SetViewUtils.setVisible(pay_info_lly, true);
            } else {
                SetViewUtils.setVisible(pay_info_lly, false);
            }

            // Lets the host redraw its bottom price view now that the order data is known. A host
            // of any other type is skipped.
            if (getActivity() instanceof TravelCommonOrderDetailsActivity) {
                ((TravelCommonOrderDetailsActivity) getActivity()).refreshBootomPriceView();
            } else if (getActivity() instanceof  TravelRefundOrderDetailsActivity) {
                ((TravelRefundOrderDetailsActivity) getActivity()).refreshBootomPriceView();
            }
        }



        // Each child is placed only when it is not already added, so a second run of initView with
        // the same instances does not add them twice.
        if (!orderNumInfoFragment.isAdded()) {
            // replace only swaps out fragments in the container, not plain views. Views already
            // inside are therefore removed first, leaving the child's view as the only content.
            if (order_info_lly.getChildCount() > 0) {
                order_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_order_details_order_info_lly, orderNumInfoFragment);
        }


        if (!productInfoFragment.isAdded()) {
            if (product_info_lly.getChildCount() > 0) {
                product_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_order_details_product_info_lly, productInfoFragment);
        }



        if (!visitorInfoFragment.isAdded()) {
            if (tourist_info_lly.getChildCount() > 0) {
                tourist_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_order_details_tourist_info_lly, visitorInfoFragment);
        }


        if (!contactInfoFrament.isAdded()) {
            if (contact_info_lly.getChildCount() > 0) {
                contact_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_order_details_contact_info_lly, contactInfoFrament);
        }

        if ( !payInfoFragment.isAdded()) {
            if ( pay_info_lly.getChildCount() > 0 ) {
                pay_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_order_details_pay_info_lly, payInfoFragment);
        }

        // A single commit attaches all pending children together. It runs asynchronously, so their
        // views do not exist yet when initView returns.
        transaction.commit();



        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The label holds the current date and time in abbreviated form, such as a short
                // month name with the hour and minute.
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
                    // The reload itself is left to the host activity. This fragment only updates
                    // its children when refreshView is called with the result.
                    if (getActivity() instanceof TravelCommonOrderDetailsActivity) {
                        ((TravelCommonOrderDetailsActivity) getActivity()).refreshView();
                    } else if (getActivity() instanceof  TravelRefundOrderDetailsActivity) {
                        ((TravelRefundOrderDetailsActivity) getActivity()).refreshView();
                    }
            }
        });

        if (getActivity() instanceof TravelCommonOrderDetailsActivity) {
            ((TravelCommonOrderDetailsActivity) getActivity()).setTitleValue("订单详情");
        } else if (getActivity() instanceof  TravelRefundOrderDetailsActivity) {
            ((TravelRefundOrderDetailsActivity) getActivity()).setTitleValue("订单详情");
        }
    }

    /**
     * Only a non-null response whose isSuccess() is true stops the pull-to-refresh animation and
     * updates the children. Any other response leaves every view as it was.
     */
    public void refreshView(TravelGetTripOrdersDetailResponse detailResponse) {
        if (detailResponse != null && detailResponse.isSuccess()) {
            pullToRefreshScrollView.onRefreshComplete();
            orderNumInfoFragment.refreshView(detailResponse,0);
            orderNumInfoFragment.refreshTravelState(detailResponse.getCllx(),detailResponse.getSpztmc());
            productInfoFragment.refreshView(detailResponse);
            visitorInfoFragment.changeToContacts(detailResponse.getLkxxjh());
            // The visitor list is set first, then the view is redrawn with a flag that is true
            // only when getKxg() is "1".
            visitorInfoFragment.refreshView("1".equals(detailResponse.getKxg()));
            contactInfoFrament.refreshContactInfoFragmentData(detailResponse.getLxr(), detailResponse.getLxdh(), detailResponse.getDzyx());

            // Uses the same "1" rule as initView. Here the payment child receives its values
            // directly with mode 0, and the container is hidden for any other state.
            if ("1".equals(detailResponse.getZfzt())) {
                SetViewUtils.setVisible(pay_info_lly, true);
                payInfoFragment.refreshView(0, detailResponse.getZfkm(), detailResponse.getZfje(), detailResponse.getZfzh(), detailResponse.getZfsj());
            } else {
                SetViewUtils.setVisible(pay_info_lly, false);
            }
            if (getActivity() instanceof TravelCommonOrderDetailsActivity) {
                ((TravelCommonOrderDetailsActivity) getActivity()).refreshBootomPriceView();
            } else if (getActivity() instanceof TravelRefundOrderDetailsActivity) {
                ((TravelRefundOrderDetailsActivity) getActivity()).refreshBootomPriceView();
            }
        }
    }
}
