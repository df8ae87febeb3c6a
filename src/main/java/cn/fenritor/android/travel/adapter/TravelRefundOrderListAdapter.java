package cn.fenritor.android.travel.adapter;

import android.support.v4.app.FragmentActivity;

public class TravelRefundOrderListAdapter {
    public TravelRefundOrderListAdapter(FragmentActivity p0) {
    }

    public void refresh(String p0, boolean p1) {
        // GEN-STUB
    }
}
