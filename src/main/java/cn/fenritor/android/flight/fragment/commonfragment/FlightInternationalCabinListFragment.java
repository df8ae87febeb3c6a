/*
 * Shows the cabins of an international trip in an expandable list, with an error layout over the
 * scroll view for failed loads. Its host must be FlightTicketInternationalCabinListActivity: the
 * adapter takes that activity's cabinlistInter, and the retry button calls its
 * doQueryMoreCabinData. The host drives what is shown by calling the success, failure and data
 * methods.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.flight.adapter.FlightInternationalCabinListExpandAdapter;
import cn.fenritor.android.flight.entity.international.FlightInternationalDetailParentGroupInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.response.FlightTicketInternationalCabinResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The cabins of an international trip, one group per cabin class.
 */
public class FlightInternationalCabinListFragment extends BaseFragment {
    @ViewInject(R.id.flightinternationalcabinlistfragment_expandlistview)
    ExpandableListViewForScrollView expandlistview;
    @ViewInject(R.id.flightinternationalcabinlistfragment_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.flightinternationalcabinlistfragment_scrollview)
    View scrollview;

    private FlightInternationalCabinListExpandAdapter detailExpandAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightinternationalcabinlistfragment_layout, container, false);
        x.view().inject(this, view);
        // A null indicator removes the default expand arrow of each group.
        expandlistview.setGroupIndicator(null);
        contentErrorLayout.init(scrollview, 1);
        // The left button of the error layout retries the cabin query and the right one closes the
        // screen.
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                ((FlightTicketInternationalCabinListActivity) getActivity()).doQueryMoreCabinData();
            }
        });
        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        // The adapter exists only after onCreateView, so getDetailExpandAdapter returns null and
        // setRefreshCabinViewShow fails if either is used earlier.
        detailExpandAdapter = new FlightInternationalCabinListExpandAdapter(getActivity(), expandlistview,
                ((FlightTicketInternationalCabinListActivity) getActivity()).cabinlistInter);
        expandlistview.setAdapter(detailExpandAdapter);
        return view;
    }

    public void contralSuccessViewShow() {
        contentErrorLayout.setSuccessViewShow();
    }

    /** The type argument is not read; only the message is shown. */
    public void contralFailViewShow(String failstr, int type) {
        contentErrorLayout.setFailViewShow(failstr);
    }

    public FlightInternationalCabinListExpandAdapter getDetailExpandAdapter() {
        return detailExpandAdapter;
    }

    public void setRefreshCabinViewShow(FlightTicketListingInternationalInfo listinginfo, FlightTicketInternationalCabinResponse response, ArrayList<FlightInternationalDetailParentGroupInfo> parentgrouplist) {
        // The listing, the cabin answer and the grouped cabins are all handed to the adapter,
        // which redraws the list.
        detailExpandAdapter.updataExpandDetailData(listinginfo, response, parentgrouplist);
    }
}
