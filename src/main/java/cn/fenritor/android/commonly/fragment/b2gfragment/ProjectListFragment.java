package cn.fenritor.android.commonly.fragment.b2gfragment;

import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.fragment.BaseFragment;

public class ProjectListFragment extends BaseFragment {
    public ProjectListFragment(ProjectMx p0, String p1) {
    }
}
