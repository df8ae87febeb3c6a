package cn.fenritor.android.flight.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class FlightTicketSearchBootomFragment extends BaseFragment {
}
