package cn.fenritor.android.ticket.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.ticket.entity.Theme;
import java.util.ArrayList;

public class TicketMenuGridViewAdapter {
    public TicketMenuGridViewAdapter(FragmentActivity p0) {
    }

    public void resreshView(ArrayList<Theme> p0) {
        // GEN-STUB
    }
}
