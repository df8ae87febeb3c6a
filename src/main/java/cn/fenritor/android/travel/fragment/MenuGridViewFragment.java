package cn.fenritor.android.travel.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.travel.entity.Module;
import java.util.ArrayList;

public class MenuGridViewFragment extends BaseFragment {
    public MenuGridViewFragment(int p0, ArrayList<Module> p1, ViewPagerForScrollView p2) {
    }
}
