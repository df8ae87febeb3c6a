package cn.fenritor.android.approval.adapter;

public class TravelAndApprovalTranvelPlanAdapter {
}
