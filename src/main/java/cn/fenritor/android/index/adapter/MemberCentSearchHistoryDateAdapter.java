package cn.fenritor.android.index.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import java.util.HashMap;
import java.util.List;

public class MemberCentSearchHistoryDateAdapter {
    public MemberCentSearchHistoryDateAdapter(FragmentActivity p0, HashMap<String, List<MemberCentSearchHistoryListinfos>> p1) {
    }

    public void update(HashMap<String, List<MemberCentSearchHistoryListinfos>> p0) {
        // GEN-STUB
    }
}
