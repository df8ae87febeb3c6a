/*
 * Lets the user pick one of three flight trip types from a horizontal tool button and pushes the
 * choice into the host search screen. Each choice is written both to the static
 * CacheFlightCommonData.flighttravle_type, which other code shares, and to the local traveltype
 * field. onResume copies the field back into the cache, so this screen's choice wins when it comes
 * back to the foreground. refreshViewShow then toggles rows and refreshes sibling fragments held
 * by FlightTicketSearchActivity, so this fragment only works inside that activity.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 机票主页面切换
 */
@SuppressLint("NewApi")
public class FightTravelTypeFragment extends BaseFragment {

    private HorizontalScrollToolButtom toolbutton;//横向的Switch对象
    private int traveltype = 1;//当前选择的行程类型：1单程 2往返 3多程

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout's root is cast directly to HorizontalScrollToolButtom, so the root
        // element of that layout must be that view type.
        toolbutton = (HorizontalScrollToolButtom) inflater.inflate(R.layout.flighttraveltypefragment, container, false);
        return toolbutton;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        List<String> indicators = new ArrayList<>();
        indicators.add(getResources().getString(R.string.flight_search_one_way));
        indicators.add(getResources().getString(R.string.flight_search_go_back));
        indicators.add(getResources().getString(R.string.flight_search_more));
        // The listener treats v.getId() as a position in label order: 0, 1 and 2 map to types 1, 2
        // and 3 (position plus one), and any other id does nothing.
        toolbutton.initToolButton(indicators, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case 0:
                        CacheFlightCommonData.flighttravle_type = 1;
                        traveltype = 1;
                        refreshViewShow();
                        break;
                    case 1:
                        CacheFlightCommonData.flighttravle_type = 2;
                        traveltype = 2;
                        refreshViewShow();
                        break;
                    case 2:
                        CacheFlightCommonData.flighttravle_type = 3;
                        traveltype = 3;
                        refreshViewShow();
                        break;
                }
            }
        });
        // Every time the view is created, the selection resets to the first label and type 1,
        // whatever was chosen before.
        toolbutton.setCurrentItem(0);
        CacheFlightCommonData.flighttravle_type = 1;
        traveltype = 1;
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Type 3 hides the two dynamicadd rows and shows internationalchoosehc_lineral. Types 1 and 2
     * do the reverse, and they also refresh the date fragment and the count fragment with the
     * current depart and arrive city content. The search button fragment is refreshed in both
     * cases.
     */
    private void refreshViewShow() {
        if (CacheFlightCommonData.flighttravle_type == 3) {
            ((FlightTicketSearchActivity) getActivity()).dynamicadd_startorarrivecity_lineral.setVisibility(View.GONE);
            ((FlightTicketSearchActivity) getActivity()).dynamicadd_startorarriveday_lineral.setVisibility(View.GONE);
            ((FlightTicketSearchActivity) getActivity()).internationalchoosehc_lineral.setVisibility(View.VISIBLE);
            ((FlightTicketSearchActivity) getActivity()).countchooseFragment.refreshViewShow();
        } else {
            ((FlightTicketSearchActivity) getActivity()).dynamicadd_startorarrivecity_lineral.setVisibility(View.VISIBLE);
            ((FlightTicketSearchActivity) getActivity()).dynamicadd_startorarriveday_lineral.setVisibility(View.VISIBLE);
            ((FlightTicketSearchActivity) getActivity()).internationalchoosehc_lineral.setVisibility(View.GONE);
            ((FlightTicketSearchActivity) getActivity()).startorarrivedayfragment.refreshControldayshow();
            ((FlightTicketSearchActivity) getActivity()).startorarrivedayfragment.upFromAndToDate(false);
            ((FlightTicketSearchActivity) getActivity()).countchooseFragment.refreshViewShow(
                    ((FlightTicketSearchActivity) getActivity()).cityFragment.getDepartCityContent(),
                    ((FlightTicketSearchActivity) getActivity()).cityFragment.getArriveCityContent());
        }
        ((FlightTicketSearchActivity) getActivity()).b2gbtnsearchfragment.refreshViewShow();
    }

    @Override
    public void onResume() {
        // For example, if a history entry set the cache to 2 but the user last picked the first
        // label here, the cache is put back to 1.
        CacheFlightCommonData.flighttravle_type = traveltype;
        super.onResume();
    }
}
