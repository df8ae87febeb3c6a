package cn.fenritor.android.approval.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import java.util.List;

public class TravelAndApprovalApplyJtTravelAdapter {
    public TravelAndApprovalApplyJtTravelAdapter(FragmentActivity p0, List<TravelAndApprovalAddApplyTrafficinfos> p1, TravelAndApprovalAddApplyTravelinfos p2, boolean p3) {
    }

    public void upDate(List<TravelAndApprovalAddApplyTrafficinfos> p0, TravelAndApprovalAddApplyTravelinfos p1) {
        // GEN-STUB
    }
}
