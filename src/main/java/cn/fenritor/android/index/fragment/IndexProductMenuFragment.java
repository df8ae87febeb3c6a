package cn.fenritor.android.index.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class IndexProductMenuFragment extends BaseFragment {
}
