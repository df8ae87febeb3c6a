/*
 * Reads the flight status answer from the arguments in onCreateView and keeps its first entry in
 * flight. It then either hides the panel or labels the two buttons and wires their clicks. A click
 * goes through onClick to orderCar, which builds a DynamicQuickBen from the stored flight with
 * toQuickBean and starts the car search. flight is the only state shared between the view setup
 * and the click path.
 */
package cn.fenritor.android.flightdynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.flightdynamic.response.GetB2GFlightScheduleResponse;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Under the flight status: order a car for the flight — "接机" at the arrival airport or "送机" to
 * the departure airport. Opens the car search (RentCarSpecialCarSearchActivity, JUMP_TO 2 pick-up
 * / 3 drop-off, TYPE 2) with the flight as a {@link DynamicQuickBen}. Argument
 * "GetB2GFlightScheduleResponse": the flight status answer; its first flight is used.
 */
public class FlightDynamicOrderCarFragment extends BaseFragment implements View.OnClickListener {
    /**
     * MEET and SEND are passed unchanged as the JUMP_TO extra, so the meet button sends 2 and the
     * send button sends 3.
     */
    static final int MEET = 2;
    static final int SEND = 3;

    @ViewInject(R.id.flightdynamicordercar_layout)
    LinearLayout layout;
    @ViewInject(R.id.flightdynamicordercar_meet_tv)
    TextView meet_tv;
    @ViewInject(R.id.flightdynamicordercar_send_tv)
    TextView send_tv;

    private FlightData flight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightdynamicordercarfragment_layout, container, false);
        x.view().inject(this, view);
        // Both a missing Bundle and a missing key leave response null, which hides the panel
        // below.
        GetB2GFlightScheduleResponse response = getArguments() == null ? null
                : (GetB2GFlightScheduleResponse) getArguments().getSerializable("GetB2GFlightScheduleResponse");
        // Only the first entry of hbjh is used. A null or empty list leaves flight null.
        if (response != null && response.getHbjh() != null && !response.getHbjh().isEmpty()) {
            flight = response.getHbjh().get(0);
        }
        // The method returns before any listener is set, so a hidden panel can never reach
        // orderCar and toQuickBean never sees a null flight.
        if (flight == null || TextUtils.isEmpty(flight.getHbh())) {
            layout.setVisibility(View.GONE);
            return view;
        }
        // nullToEmpty keeps a null airport name from being printed as the text "null" after the
        // label.
        meet_tv.setText("接机 · " + nullToEmpty(flight.getDdzw()));
        send_tv.setText("送机 · " + nullToEmpty(flight.getCfzw()));
        meet_tv.setOnClickListener(this);
        send_tv.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.flightdynamicordercar_meet_tv) {
            orderCar(MEET);
        } else if (v.getId() == R.id.flightdynamicordercar_send_tv) {
            orderCar(SEND);
        }
    }

    /** The flight as the car search takes it. */
    DynamicQuickBen toQuickBean() {
        DynamicQuickBen bean = new DynamicQuickBen();
        bean.setHbh(flight.getHbh());
        bean.setCfjc(flight.getCfjc());
        bean.setDdjc(flight.getDdjc());
        // The bean takes its qfrq from hbrq. The other FlightData fields are not passed on.
        bean.setQfrq(flight.getHbrq());
        return bean;
    }

    private void orderCar(int jumpTo) {
        Intent intent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
        intent.putExtra("JUMP_TO", jumpTo);
        // TYPE is 2 for both buttons; only JUMP_TO tells pick-up from drop-off.
        intent.putExtra("TYPE", 2);
        intent.putExtra("DynamicQuickBen", toQuickBean());
        startActivity(intent);
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
