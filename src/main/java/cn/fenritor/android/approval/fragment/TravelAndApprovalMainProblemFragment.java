package cn.fenritor.android.approval.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class TravelAndApprovalMainProblemFragment extends BaseFragment {
}
