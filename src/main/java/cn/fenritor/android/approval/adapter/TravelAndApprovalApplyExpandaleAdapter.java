package cn.fenritor.android.approval.adapter;

import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalApplyExpandaleAdapter {
    public TravelAndApprovalApplyExpandaleAdapter(TravelAndApprovalNewReimbursementApplyListActivity p0, ArrayList<TravelAndApprovalGetReimburseListinfos> p1, PullToRefreshExpandableListView p2) {
    }

    public List<TravelAndApprovalGetReimburseListinfos> getList() {
        // GEN-STUB
        return null;
    }

    public void update(List<TravelAndApprovalGetReimburseListinfos> p0, boolean p1) {
        // GEN-STUB
    }
}
