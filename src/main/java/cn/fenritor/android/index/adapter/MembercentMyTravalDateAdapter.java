package cn.fenritor.android.index.adapter;

import cn.fenritor.android.index.activity.MembercentMyTravelActivity;
import cn.fenritor.android.index.entity.MembercentMyTravelTravelinfos;
import java.util.LinkedHashMap;
import java.util.List;

public class MembercentMyTravalDateAdapter {
    public MembercentMyTravalDateAdapter(MembercentMyTravelActivity p0, LinkedHashMap<String, List<MembercentMyTravelTravelinfos>> p1) {
    }

    public int getCount() {
        // GEN-STUB
        return 0;
    }

    public void update(LinkedHashMap<String, List<MembercentMyTravelTravelinfos>> p0) {
        // GEN-STUB
    }
}
