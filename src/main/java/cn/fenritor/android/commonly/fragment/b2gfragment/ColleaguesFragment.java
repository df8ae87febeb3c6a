package cn.fenritor.android.commonly.fragment.b2gfragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.member.logic.MemberLoginLogic;

public class ColleaguesFragment extends BaseFragment {
    public void doSearch(String p0) {
        // GEN-STUB
    }

    public void refreshDataChoose() {
        // GEN-STUB
    }

    public void setSearchCallBack(MemberLoginLogic.RequestCallBack p0) {
        // GEN-STUB
    }
}
