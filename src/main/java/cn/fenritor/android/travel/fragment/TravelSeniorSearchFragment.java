package cn.fenritor.android.travel.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class TravelSeniorSearchFragment extends BaseFragment {
}
