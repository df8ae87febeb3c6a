package cn.fenritor.android.commonly.fragment;

import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;

public class OrderDetailApprovalFragment extends BaseFragment {
    public void refreshView(GetOrderApprovalRecordsRequest p0) {
        // GEN-STUB
    }
}
