/*
 * Shows international flight search results in a list that shares the screen with a content/error
 * layout, plus an optional price notice above it. The host activity hands in the listing interface
 * and search request, then pushes each response through setRefreshData. That method fills the
 * adapter and, when the response has no flights, shows a message built from the cached city names.
 * The error layout's two buttons call back into the host activity to request again or go back.
 * setListingInterface has to be called before onCreateView, and setRefreshData only after it,
 * because the adapter is created there.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity;
import cn.fenritor.android.flight.adapter.FlightTickInternationalMoreAdapter;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 国际机票列表fragment
 */

public class FlightListinglTicketInternationalInfoFragment extends BaseFragment {

    @ViewInject(R.id.flightlistingticketinfo_fragment_lv)
    ListView ticketinfo_lv;
    private LinearLayout sort_lineral;
    private LinearLayout calender_lineral;
    private TranslateAnimation mShowAction, hideAction;
    int touchSlop = 30;
    private FlightB2GSearchRequest GoSearchRequest;

    private FlightTickInternationalMoreAdapter listAdapter;
    private FlightTicketListingInterface listingInterface;
    private boolean isvisible = true;
    private boolean isactiondown = false;
    @ViewInject(R.id.flightlistingticketinfo_fragment_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.flightlistingticketinfo_fragment_jgnoticetv)
    TextView jgnoticetv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightlistingticketinfointernational_fragment, null);
        // Fills the @ViewInject fields from the inflated view; the list, error layout and notice
        // text are null until this runs.
        x.view().inject(this, view);
        listAdapter = new FlightTickInternationalMoreAdapter(getActivity());
        ticketinfo_lv.setAdapter(listAdapter);
        // Hands over whatever listingInterface holds at this moment, so a later
        // setListingInterface call does not reach this adapter.
        listAdapter.updateInterface(listingInterface);
        contentErrorLayout.init(ticketinfo_lv, 1);
        // Both button handlers cast the host to FlightTicketInternationalListingActivity, so this
        // fragment can only be hosted by that activity without a ClassCastException.
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                ((FlightTicketInternationalListingActivity)getActivity()).dorequestData();
            }
        });
        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                ((FlightTicketInternationalListingActivity)getActivity()).goBack();
            }
        });
        String internationalJgNoticeString = InternationalFlightCommonLogic.getInstance().getInternationalJgNoticeString(getActivity());
        // The notice line is hidden when the logic returns null or an empty string, and shown with
        // that text otherwise.
        if(TextUtils.isEmpty(internationalJgNoticeString)){
            jgnoticetv.setVisibility(View.GONE);
        }else {
            jgnoticetv.setVisibility(View.VISIBLE);
            SetViewUtils.setView(jgnoticetv,internationalJgNoticeString);
            }
        return view;
    }

    /**
     * Updates the adapter first, even when there are no flights, then switches to the fail view
     * only for a null or empty flight list. listingresponse must not be null. It never switches
     * back to the success view; callers use contralSuccessViewShow for that.
     */
    public void setRefreshData(FlightTicketListingInternationalResponseInfo listingresponse) {
        listAdapter.updataFlis(listingresponse);
       if(listingresponse.getWfhcjh()==null||listingresponse.getWfhcjh().isEmpty()){
           String departcityname = SharedPreferencesUtils.get("DepartCityNAME");
           String arrivelcityname = SharedPreferencesUtils.get("ArrivelCityNAME");
           // Travel type 2 selects the round-trip wording. With cities A and B it gives
           // "未查询到A到B的往返航班,请尝试更改查询条件重新查询"; any other type drops "的往返".
           if (CacheFlightCommonData.flighttravle_type == 2) {
               String rtp = "未查询到" + departcityname + "到" + arrivelcityname + "的往返航班,请尝试更改查询条件重新查询";
               contralFailViewShow(rtp, 1);
           } else {
               String rtp = "未查询到" + departcityname + "到" + arrivelcityname + "的航班,请尝试更改查询条件重新查询";
               contralFailViewShow(rtp, 1);
           }
       }
    }

    /**
     * Returns null if called before onCreateView has created the adapter.
     */
    public FlightTickInternationalMoreAdapter getAdaper() {

        return listAdapter;
    }

    public void setListingInterface(FlightTicketListingInterface listinginterface) {
        this.listingInterface = listinginterface;
    }


    public void setRefeshSearchRequest(FlightB2GSearchRequest searchrequest) {
        GoSearchRequest = searchrequest;
    }


    public void contralSuccessViewShow() {
        contentErrorLayout.setSuccessViewShow();
    }

    public void contralFailViewShow(String FailStr, int type) {
        contentErrorLayout.setFailViewShow(FailStr);
    }

    /**
     * Passes null to the adapter in place of a response; it needs onCreateView to have run.
     */
    public void cleanadapter(){
        listAdapter.updataFlis(null);
    }
}
