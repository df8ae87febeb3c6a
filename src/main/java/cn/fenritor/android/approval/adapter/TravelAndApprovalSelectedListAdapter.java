package cn.fenritor.android.approval.adapter;

import cn.fenritor.android.approval.activity.TravelAndApprovalSupplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalSelectedListAdapter {
    public TravelAndApprovalSelectedListAdapter(TravelAndApprovalSupplyListActivity p0, ArrayList<TravelAndApprovalGetReimburseListinfos> p1) {
    }

    public List<TravelAndApprovalGetReimburseListinfos> getSelectlistinfos() {
        // GEN-STUB
        return null;
    }

    public void update(List<TravelAndApprovalGetReimburseListinfos> p0, List<TravelAndApprovalGetReimburseListinfos> p1, boolean p2) {
        // GEN-STUB
    }
}
