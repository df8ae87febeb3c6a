package cn.fenritor.android.ticket.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;

public class TicketOrderDeailsAddressAndTimeFragment extends BaseFragment {
    public void refreshview(TicketOrderDeailsResponse p0) {
        // GEN-STUB
    }
}
