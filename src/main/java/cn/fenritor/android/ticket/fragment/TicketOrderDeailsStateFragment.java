package cn.fenritor.android.ticket.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class TicketOrderDeailsStateFragment extends BaseFragment {
    public void setValue(int p0, String p1, String p2, String p3, String p4, String p5) {
        // GEN-STUB
    }
}
