package cn.fenritor.android.approval.adapter;

import cn.fenritor.android.approval.activity.TravelAndApprovalMyTravelActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import java.util.HashMap;
import java.util.List;

public class TravelAndApprovalTravelDateAdapter {
    public TravelAndApprovalTravelDateAdapter(TravelAndApprovalMyTravelActivity p0, HashMap<String, List<TravelAndApprovalGetReimburseListinfos>> p1) {
    }

    public int getCount() {
        // GEN-STUB
        return 0;
    }

    public void update(HashMap<String, List<TravelAndApprovalGetReimburseListinfos>> p0) {
        // GEN-STUB
    }
}
