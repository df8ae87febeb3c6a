package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailApprovalFragment;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 审批记录 of a borrow slip: the approval steps of the document given in the arguments
 * ("GetOrderApprovalRecordsRequest"), shown by the common approval-record fragment.
 */
public class BorrowListApprovalFragment extends BaseFragment {
    /**
     * Created once with the fragment; each new view puts this same instance into the layout
     * through replace.
     */
    OrderDetailApprovalFragment recordsFragment = new OrderDetailApprovalFragment();
    GetOrderApprovalRecordsRequest request;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.travelandapproval_borrow_approval_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments request stays null, and refreshView then never loads anything.
        if (getArguments() != null) {
            request = (GetOrderApprovalRecordsRequest) getArguments().getSerializable("GetOrderApprovalRecordsRequest");
        }
        // commit is asynchronous, so recordsFragment may not be added yet when onResume first
        // runs; refreshView checks isAdded and skips the load in that case.
        getChildFragmentManager().beginTransaction().replace(R.id.travelandapproval_borrow_approval_layout, recordsFragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The records are loaded each time the slip is shown, so they follow its approval state.
        refreshView();
    }

    /**
     * Loads the approval records again (e.g. after the slip was sent, passed or rejected).
     */
    public void refreshView() {
        if (request != null && recordsFragment.isAdded()) {
            recordsFragment.refreshView(request);
        }
    }
}
