package cn.fenritor.android.ticket.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.ticket.entity.ScreenBean;

public class TicketNearSceneryFragment extends BaseFragment {
    public void setResultRequest(ScreenBean p0) {
        // GEN-STUB
    }
}
