package cn.fenritor.android.flightdynamic.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class FlightDynamicOrderCarFragment extends BaseFragment {
}
