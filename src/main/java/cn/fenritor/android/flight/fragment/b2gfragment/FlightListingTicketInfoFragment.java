/*
 * Lists the flights of a search and opens the cabin list of the flight that is tapped. The host
 * FlightTicketListingActivity pushes each search result in through setRefreshData, which fills the
 * shared FlightTicketListingAdapter and reports the flight count through
 * FlightTicketListingInterface. When there are no flights, a ContentErrorLayout failure view
 * replaces the list. Its left button asks the host to request the data again, and its right button
 * goes back.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightTicketListingAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The domestic flight list. A tap on a flight opens its cabins.
 */
public class FlightListingTicketInfoFragment extends BaseFragment {
    @ViewInject(R.id.flightlistingticketinfo_fragment_lv)
    ListView ticketinfo_lv;
    @ViewInject(R.id.flightlistingticketinfo_fragment_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;

    /**
     * There is one adapter per fragment instance, created by whichever comes first, onCreateView
     * or getAdaper. Data given to it before the view exists is therefore shown once the list is
     * attached.
     */
    private FlightTicketListingAdapter listAdapter;
    private FlightTicketListingInterface listingInterface;
    private FlightB2GSearchRequest searchRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightlistingticketinfo_fragment, container, false);
        x.view().inject(this, view);
        // The existing adapter is reused so that a recreated view keeps the flights already
        // loaded.
        if (listAdapter == null) {
            listAdapter = new FlightTicketListingAdapter(getActivity());
        }
        ticketinfo_lv.setAdapter(listAdapter);
        ticketinfo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header is added to the list, so the tapped position indexes the adapter
                // directly.
                FilghtTicketListingInfo info = listAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), FlightTicketCabinListActivity.class);
                // The cabin list screen receives the tag 0 and the whole flight as the extra
                // "ticketListingInfo".
                intent.putExtra("tag", 0);
                intent.putExtra("ticketListingInfo", info);
                startActivity(intent);
            }
        });
        contentErrorLayout.init(ticketinfo_lv, 1);
        // Both buttons cast the host, so this fragment only works inside
        // FlightTicketListingActivity; any other host throws ClassCastException on a tap.
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                ((FlightTicketListingActivity) getActivity()).dorequestData();
            }
        });
        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                ((FlightTicketListingActivity) getActivity()).goBack();
            }
        });
        return view;
    }

    /** The adapter exists from the start so that the sort fragment can hold it before the view. */
    public FlightTicketListingAdapter getAdaper() {
        if (listAdapter == null) {
            listAdapter = new FlightTicketListingAdapter(getActivity());
        }
        return listAdapter;
    }

    public void setListingInterface(FlightTicketListingInterface listingInterface) {
        this.listingInterface = listingInterface;
    }

    public void setRefeshSearchRequest(FlightB2GSearchRequest searchRequest) {
        this.searchRequest = searchRequest;
    }

    /**
     * Shows the flights of a successful search; none shows the failure view with the route.
     */
    public void setRefreshData(FilghtTicketListingResponseInfo listingresponse) {
        // The response must not be null. Its flight list may be null, which counts as zero
        // flights, and the adapter receives that list before the count is read.
        getAdaper().updataFlis(listingresponse.getHbjh());
        int count = listingresponse.getHbjh() == null ? 0 : listingresponse.getHbjh().size();
        if (listingInterface != null) {
            listingInterface.refreshTitleHbCount(count);
        }
        if (count == 0) {
            String departcityname = SharedPreferencesUtils.get("DepartCityNAME");
            String arrivelcityname = SharedPreferencesUtils.get("ArrivelCityNAME");
            // Search travel type 2 swaps the saved cities in the message. For example, a saved
            // depart A and arrive B reads as "B to A" for that search.
            if (CacheFlightCommonData.getSearchTravle() == 2) {
                String swap = departcityname;
                departcityname = arrivelcityname;
                arrivelcityname = swap;
            }
            // Only the message matters here. The count of 0 has already been reported above, and
            // contralFailViewShow reports it again because the adapter is empty.
            contralFailViewShow("未查询到" + departcityname + "到" + arrivelcityname + "的航班,请尝试更改查询条件重新查询", 1);
        }
    }

    public void contralSuccessViewShow() {
        if (contentErrorLayout != null) {
            contentErrorLayout.setSuccessViewShow();
        }
    }

    /** The type argument is not read; only the message is shown. */
    public void contralFailViewShow(String failstr, int type) {
        if (contentErrorLayout != null) {
            contentErrorLayout.setFailViewShow(failstr);
        }
        // The title count is reset only when the adapter is empty, so a failure shown over a list
        // that is still loaded keeps that list's count.
        if (listingInterface != null && getAdaper().getCount() == 0) {
            listingInterface.refreshTitleHbCount(0);
        }
    }

    public void cleanadapter() {
        // Handing the adapter a null list empties it, in the same way as a search whose flight
        // list is null.
        getAdaper().updataFlis(null);
    }
}
