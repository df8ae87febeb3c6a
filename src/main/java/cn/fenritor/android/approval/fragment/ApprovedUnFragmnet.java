package cn.fenritor.android.approval.fragment;

/**
 * 待审批 tab of ApprovalInfActivity: the documents waiting for the current user's approval
 * (status filter 1); opening one offers pass and reject.
 */
public class ApprovedUnFragmnet extends TravelAndApprovalWaitApprovalFragment {
    public ApprovedUnFragmnet() {
        super(1);
    }
}
