/*
 * Routes the two links under the flight search. The orders link opens the member's flight order
 * list when CacheLoginMemberInfo reports a login, and otherwise opens WXEntryActivity with type
 * extra 0. The check-in link always opens the check-in search.
 */
package cn.fenritor.android.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * Links at the foot of the flight search: the member's flight orders (after login) and online
 * check-in.
 */
public class FlightTicketSearchBootomFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightticketsearchbootomfragment_layout, container, false);
        // Both links share this fragment as listener, so onClick tells them apart by view id.
        view.findViewById(R.id.flightticketsearchbootom_order_tv).setOnClickListener(this);
        view.findViewById(R.id.flightticketsearchbootom_checkin_tv).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flightticketsearchbootom_order_tv:
                // Login is checked at tap time, so a member who logs in and comes back reaches the
                // order list on the next tap.
                if (CacheLoginMemberInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), PlaneOrderListActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), WXEntryActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            case R.id.flightticketsearchbootom_checkin_tv:
                Intent intent = new Intent(getActivity(), FlightCheckInSearchActivity.class);
                // Flag "1": check-in without an order; the passenger and flight are typed in.
                intent.putExtra("flag", "1");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
