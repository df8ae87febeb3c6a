package cn.fenritor.android.ticket.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import java.util.ArrayList;

public class TicketOrderDeailsHolderMessageFragment extends BaseFragment {
    public void resrefhView(int p0, ArrayList<OrderDetailsTicketHolders> p1, String p2) {
        // GEN-STUB
    }
}
