package cn.fenritor.android.approval.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import java.util.List;

public class TravelAndApprovalApplyZsTravelAdapter {
    public TravelAndApprovalApplyZsTravelAdapter(FragmentActivity p0, List<TravelAndApprovalAddApplyLiveinfos> p1, TravelAndApprovalAddApplyTravelinfos p2, boolean p3) {
    }

    public void upDate(List<TravelAndApprovalAddApplyLiveinfos> p0, TravelAndApprovalAddApplyTravelinfos p1) {
        // GEN-STUB
    }
}
