package cn.fenritor.android.ticket.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class TicketSceneryDetailsContentFragment extends BaseFragment {
}
