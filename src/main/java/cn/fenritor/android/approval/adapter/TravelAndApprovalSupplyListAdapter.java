package cn.fenritor.android.approval.adapter;

import cn.fenritor.android.approval.activity.TravelAndApprovalSupplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalSupplyListinfos;
import java.util.List;

public class TravelAndApprovalSupplyListAdapter {
    public TravelAndApprovalSupplyListAdapter(TravelAndApprovalSupplyListActivity p0, List<TravelAndApprovalSupplyListinfos> p1) {
    }

    public int getCount() {
        // GEN-STUB
        return 0;
    }

    public void update(List<TravelAndApprovalSupplyListinfos> p0) {
        // GEN-STUB
    }
}
