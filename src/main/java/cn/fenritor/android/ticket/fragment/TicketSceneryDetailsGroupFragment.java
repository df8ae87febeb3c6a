package cn.fenritor.android.ticket.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;

public class TicketSceneryDetailsGroupFragment extends BaseFragment {
    public TicketHotRecommendFragment recommendFragment;

    public TicketSceneryDetailsGroupFragment(ViewPagerForScrollView p0, int p1) {
    }
}
