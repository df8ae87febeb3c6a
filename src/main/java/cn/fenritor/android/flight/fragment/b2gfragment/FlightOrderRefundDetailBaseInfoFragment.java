/*
 * Hosts two child fragments, one for the refund order with its flights and one for its passengers,
 * and forwards each refund answer to both. Pulling down asks the host activity to request the
 * refund again. An answer that arrives before this view or the child views exist is held and
 * replayed in onResume.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The body of the refund detail: the refund order with its flights and its passengers. Pulling
 * down reloads the refund.
 */
public class FlightOrderRefundDetailBaseInfoFragment extends BaseFragment {
    @ViewInject(R.id.flightorderrefunddetail_pulltorefreshscrollview)
    public PullToRefreshScrollView pulltorefreshscrollView;

    /**
     * Both children are created once per instance and reattached by replace on every onCreateView,
     * so their state lives as long as this fragment.
     */
    private final FlightOrderRefundDetailOrderAndHbFragment orderandhbFragment = new FlightOrderRefundDetailOrderAndHbFragment();
    private final FlightOrderRefundDetailPassengerFragment passengerFragment = new FlightOrderRefundDetailPassengerFragment();
    private FlightGetRefundInfoByNoResponse pendingresponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderrefunddetailbaseinfofragment_layout, container, false);
        x.view().inject(this, view);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.flightorderrefunddetail_orderandhblineral, orderandhbFragment);
        transaction.replace(R.id.flightorderrefunddetail_passengerlineral, passengerFragment);
        // commit is asynchronous: the children may have no views yet when refreshFragmentData is
        // first called, which is why it checks for them.
        transaction.commit();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The host activity must be FlightOrderRefundDetailActivity for this cast.
        pulltorefreshscrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((FlightOrderRefundDetailActivity) getActivity()).doGetRefundInfoRequest();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The child fragments have their views by now.
        if (pendingresponse != null) {
            refreshFragmentData(pendingresponse);
        }
    }

    /** Shows the refund; kept until the views exist when they do not yet. */
    public void refreshFragmentData(FlightGetRefundInfoByNoResponse response) {
        // Only the order child's view is checked; both children are added in the same transaction.
        if (pulltorefreshscrollView == null || orderandhbFragment.getView() == null) {
            pendingresponse = response;
            return;
        }
        // Cleared before drawing so onResume does not redraw the same answer.
        pendingresponse = null;
        pulltorefreshscrollView.onRefreshComplete();
        orderandhbFragment.refreshFragmentData(response);
        passengerFragment.refreshFragment(response);
    }
}
