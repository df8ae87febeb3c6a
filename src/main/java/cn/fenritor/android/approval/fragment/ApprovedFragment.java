package cn.fenritor.android.approval.fragment;

/**
 * 已审批 tab of ApprovalInfActivity: the documents the current user has approved or rejected
 * (status filter 2), opened read-only.
 */
public class ApprovedFragment extends TravelAndApprovalWaitApprovalFragment {
    public ApprovedFragment() {
        super(2);
    }
}
