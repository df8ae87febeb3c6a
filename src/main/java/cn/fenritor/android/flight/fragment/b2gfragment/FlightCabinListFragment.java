/*
 * Shows the cabins of one flight in an expandable list wrapped in a ContentErrorLayout that
 * switches between the list and an error view. The host FlightTicketCabinListActivity loads the
 * data and calls setRefreshCabinViewShow, contralSuccessViewShow or contralFailViewShow. The error
 * view's left button asks the host to request the cabins again, and its right button closes the
 * host. The list adapter is created with the first data and only updated after that.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightCabinListExpandAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The cabins of a domestic flight, one group per cabin class with its other fares below.
 */
public class FlightCabinListFragment extends BaseFragment {
    @ViewInject(R.id.flightcabinlistfragment_expandlistview)
    ExpandableListView expandlistview;
    @ViewInject(R.id.flightcabinlistfragment_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;

    private FlightCabinListExpandAdapter detailExpandAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightcabinlistfragment_layout, container, false);
        x.view().inject(this, view);
        // Removes the default expand arrow of the groups.
        expandlistview.setGroupIndicator(null);
        // Rows expand through their own header tap; the list's own group click does nothing.
        expandlistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Ties the error layout to the list it replaces when an error is shown.
        contentErrorLayout.init(expandlistview, 1);
        // The retry goes through the host activity, so this fragment must be hosted by
        // FlightTicketCabinListActivity or the cast fails.
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                ((FlightTicketCabinListActivity) getActivity()).doMoreCabinRequest();
            }
        });
        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        return view;
    }

    public void contralSuccessViewShow() {
        contentErrorLayout.setSuccessViewShow();
    }

    /** The type argument is not read; only the message is shown. */
    public void contralFailViewShow(String failstr, int type) {
        contentErrorLayout.setFailViewShow(failstr);
    }

    /** Null until the first cabins are shown. */
    public FlightCabinListExpandAdapter getDetailExpandAdapter() {
        return detailExpandAdapter;
    }

    /**
     * The first call builds the adapter with the host's cabininterface; every call, including the
     * first, then passes the latest data to updataExpandDetailData.
     */
    public void setRefreshCabinViewShow(FilghtTicketListingInfo listinginfo, FlightTicketDetailRes response, ArrayList<FlightDetailParentGroudList> parentgrouplist) {
        if (detailExpandAdapter == null) {
            detailExpandAdapter = new FlightCabinListExpandAdapter(getActivity(), parentgrouplist, expandlistview, listinginfo,
                    ((FlightTicketCabinListActivity) getActivity()).cabininterface);
            expandlistview.setAdapter(detailExpandAdapter);
        }
        detailExpandAdapter.updataExpandDetailData(listinginfo, response, parentgrouplist);
    }
}
