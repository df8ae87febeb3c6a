package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import java.util.ArrayList;

public class CommonNoCacheFragmentAdapter {
    public CommonNoCacheFragmentAdapter(FragmentManager p0, ArrayList<Fragment> p1) {
    }
}
