/*
 * Lays out the flight order detail screen inside a pull-to-refresh scroll view. It holds four
 * child fragments: order and flight info, passengers, contact info and payment info. onCreateView
 * places the children into their containers, and pulling to refresh asks the host
 * FlightOrderDetailActivity to request the order again. refreshFragmentData sends the outbound and
 * return responses to the children. It shows the payment section only for an order whose status
 * reads as paid and that has payment records.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderPayInfo;
import cn.fenritor.android.flight.fragment.FlightOrderDetailOrderAndHbFragment;
import cn.fenritor.android.flight.fragment.FlightOrderDetailPassengerFragment;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 机票订单详情基本信息
 */

public class FlightOrderDetailBaseInfoFragment extends BaseFragment {
    @ViewInject(R.id.flightorderdetailactivity_pulltorefreshscroolview)
    public PullToRefreshScrollView pulltorefreshscrollView;

    @ViewInject(R.id.flightorderdetailactivity_orderandhblineral)
    LinearLayout orderandhblineral;

    @ViewInject(R.id.flightorderdetailactivity_passengerlineral)
    LinearLayout passengerlineral;

    @ViewInject(R.id.flightorderdetailactivity_contactinfolineral)
    LinearLayout contactinfolineral;

    @ViewInject(R.id.flightorderdetailactivity_orderpayinfolineral)
    LinearLayout orderpayinfolineral;

    /**
     * The four children are created once for each instance of this fragment and reused. Every
     * refresh and every onCreateView works on these same objects.
     */
    FlightOrderDetailOrderAndHbFragment orderandhbFragment = new FlightOrderDetailOrderAndHbFragment();
    FlightOrderDetailPassengerFragment passengerfragment = new FlightOrderDetailPassengerFragment();
    OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
    CommonPaymentInformationFragment payinfofragment = new CommonPaymentInformationFragment();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the view to container, instead of the
        // inflater doing it.
        View view = inflater.inflate(R.layout.flightorderdetailbaseinfofragment_layout, container, false);
        x.view().inject(this, view);
        // Uses the child fragment manager so the children follow this fragment's lifecycle.
        // commit() only schedules the transaction, so the children are attached after onCreateView
        // returns, not at once.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.flightorderdetailactivity_orderandhblineral, orderandhbFragment);
        fragmentTransaction.replace(R.id.flightorderdetailactivity_passengerlineral, passengerfragment);
        fragmentTransaction.replace(R.id.flightorderdetailactivity_contactinfolineral, contactInfoFrament);
        fragmentTransaction.replace(R.id.flightorderdetailactivity_orderpayinfolineral, payinfofragment);
        fragmentTransaction.commit();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Pull-to-refresh casts the host to FlightOrderDetailActivity, which is the only host this
        // fragment can work with.
        pulltorefreshscrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((FlightOrderDetailActivity) getActivity()).doGetOrderInfoByNoRequest();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 刷新fragment数据
     */
    public void refreshFragmentData(FlightGetOrderInfoByNoResponse goresponse, FlightGetOrderInfoByNoResponse backresponse) {
        // The order/flight and passenger children get both responses before the jbxx check, so
        // they refresh even when jbxx is missing. goresponse must not be null, because getJbxx is
        // called on it.
        orderandhbFragment.refreshHbFragmentData(goresponse, backresponse);
        passengerfragment.refreshPassengerFragmentData(goresponse, backresponse);
        FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
        // With no jbxx, the contact and payment sections are left exactly as the last refresh set
        // them.
        if (jbxx != null) {
            contactInfoFrament.refreshContactInfoFragmentData(jbxx.getLxrxm(), jbxx.getLxrdh(), jbxx.getLxryx());
            String zfzt = jbxx.getZfzt();
            // The status must match one of the two strings exactly; any other value, null
            // included, hides the payment section. For example, zfzt "已付" with two payment records
            // gives two CommonOrderDetailPayInfo entries and a visible section.
            if ("已支付".equals(zfzt) || "已付".equals(zfzt)) {
                List<FlightOrderPayInfo> zfxxjh = goresponse.getZfxxjh();
                if (zfxxjh != null && !zfxxjh.isEmpty()) {
                    List<CommonOrderDetailPayInfo> payInfos = new ArrayList<>();
                    // Each record is converted in list order, so the payment fragment receives the
                    // records in the same order as zfxxjh.
                    for (int i = 0; i < zfxxjh.size(); i++) {
                        FlightOrderPayInfo flightOrderPayInfo = zfxxjh.get(i);
                        payInfos.add(flightOrderPayInfo.changeToPayInfo());
                    }
                    payinfofragment.refreshView(0, payInfos);
                    orderpayinfolineral.setVisibility(View.VISIBLE);
                } else {
                    // The container is hidden here and made visible again by a later refresh
                    // that has payments.
                    orderpayinfolineral.setVisibility(View.GONE);
                }
            } else {
                // An unpaid order has its payment container hidden whatever zfxxjh holds.
                orderpayinfolineral.setVisibility(View.GONE);
            }
        }

    }
}
