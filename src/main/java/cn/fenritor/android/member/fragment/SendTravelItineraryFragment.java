package cn.fenritor.android.member.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class SendTravelItineraryFragment extends BaseFragment {
}
