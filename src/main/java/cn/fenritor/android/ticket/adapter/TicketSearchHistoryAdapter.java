package cn.fenritor.android.ticket.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.ticket.entity.TicketSearchHistory;
import java.util.ArrayList;

public class TicketSearchHistoryAdapter {
    public TicketSearchHistoryAdapter(FragmentActivity p0) {
    }

    public void refreshAdapter(ArrayList<TicketSearchHistory> p0) {
        // GEN-STUB
    }
}
