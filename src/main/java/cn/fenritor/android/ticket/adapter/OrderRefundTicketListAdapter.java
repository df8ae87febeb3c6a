package cn.fenritor.android.ticket.adapter;

import android.support.v4.app.FragmentActivity;

public class OrderRefundTicketListAdapter {
    public OrderRefundTicketListAdapter(FragmentActivity p0) {
    }

    public int getCount() {
        // GEN-STUB
        return 0;
    }

    public void refreshOrderRefundTicketListAdapter(String p0, boolean p1) {
        // GEN-STUB
    }
}
