package cn.fenritor.android.approval.adapter;

import cn.fenritor.android.approval.activity.TravelAndApprovalReimburseDateDeatilActivity;
import java.util.List;

public class TravelAndApprovalReimburseDateAdapter {
    public TravelAndApprovalReimburseDateAdapter(TravelAndApprovalReimburseDateDeatilActivity p0) {
    }

    public String getList() {
        // GEN-STUB
        return null;
    }

    public void upDate(List<Object> p0) {
        // GEN-STUB
    }
}
