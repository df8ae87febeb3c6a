package cn.fenritor.android.approval.adapter;

import android.widget.ListAdapter;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import java.util.ArrayList;
import java.util.List;

public class TravalAndApprovalSelectApplyAdapter implements ListAdapter {
    public TravalAndApprovalSelectApplyAdapter(TravelAndApprovalNewReimbursementApplyListActivity p0, ArrayList<TravelAndApprovalDetailOrderinfos> p1) {
    }

    public void upDate(List<TravelAndApprovalDetailOrderinfos> p0) {
        // GEN-STUB
    }
}
