package cn.fenritor.android.approval.fragment;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.edit.ClearEditText;

public class TravelAndApprovalTrainFragment extends BaseFragment {
    public ClearEditText budget_edit;
    public int position;

    public TravelAndApprovalAddApplyTrafficinfos getData() {
        // GEN-STUB
        return null;
    }
}
