package cn.fenritor.android.flight.fragment.commonfragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class FlightOrderRefundChooseNoticeInfoFragment extends BaseFragment {
}
