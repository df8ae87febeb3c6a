package cn.fenritor.android.ticket.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import java.util.ArrayList;

public class TicketDetailsPictureInfoListFragment extends BaseFragment {
    public TicketDetailsPictureInfoListFragment(ArrayList<SceneryDetailsPicture> p0) {
    }
}
