package cn.fenritor.android.approval.adapter;

import android.content.Context;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;

public class TravelAndApprovalReimburseDateDetailAdapter {
    public TravelAndApprovalReimburseDateDetailAdapter(Context p0, TravelAndApprovalGetReimburseListinfos p1, int p2) {
    }

    public void refreshReimburse() {
        // GEN-STUB
    }
}
