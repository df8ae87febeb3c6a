package cn.fenritor.android.index.adapter;

import cn.fenritor.android.index.activity.MembercentSuggestListActivity;
import cn.fenritor.android.index.entity.MemberCentSuggestListinfos;
import java.util.LinkedHashMap;
import java.util.List;

public class MembercentSuggestDateListAdapter {
    public MembercentSuggestDateListAdapter(MembercentSuggestListActivity p0, LinkedHashMap<String, List<MemberCentSuggestListinfos>> p1) {
    }

    public void update(LinkedHashMap<String, List<MemberCentSuggestListinfos>> p0, boolean p1) {
        // GEN-STUB
    }
}
