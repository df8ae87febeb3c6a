package cn.fenritor.android.member.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class MemberCentCreditsDetailsFragment extends BaseFragment {
    public MemberCentCreditsDetailsFragment(String p0) {
    }
}
