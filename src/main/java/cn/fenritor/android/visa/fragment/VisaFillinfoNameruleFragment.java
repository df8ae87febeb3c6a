package cn.fenritor.android.visa.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class VisaFillinfoNameruleFragment extends BaseFragment {
}
