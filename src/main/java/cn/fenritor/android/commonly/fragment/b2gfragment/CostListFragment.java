package cn.fenritor.android.commonly.fragment.b2gfragment;

import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.fragment.BaseFragment;

public class CostListFragment extends BaseFragment {
    public CostListFragment(CostMx p0, String p1) {
    }
}
