package cn.fenritor.android.airportservice.adapter;

import android.support.v4.app.FragmentActivity;

public class AirportServiceOrderListAdapter {
    public AirportServiceOrderListAdapter(FragmentActivity p0) {
    }

    public void addAll(String p0, boolean p1) {
        // GEN-STUB
    }
}
