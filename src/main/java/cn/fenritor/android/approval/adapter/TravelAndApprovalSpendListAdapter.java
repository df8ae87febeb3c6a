package cn.fenritor.android.approval.adapter;

import cn.fenritor.android.approval.activity.TravelAndApprovalSpendListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalSpendListAdapter {
    public List<TravelAndApprovalGetReimburseListinfos> seleceList;

    public TravelAndApprovalSpendListAdapter(TravelAndApprovalSpendListActivity p0, ArrayList<TravelAndApprovalGetReimburseListinfos> p1) {
    }

    public void update(List<TravelAndApprovalGetReimburseListinfos> p0, List<TravelAndApprovalGetReimburseListinfos> p1, boolean p2) {
        // GEN-STUB
    }
}
