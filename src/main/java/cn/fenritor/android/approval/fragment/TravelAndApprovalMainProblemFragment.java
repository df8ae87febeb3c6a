/*
 * Links the common-question rows of the hub to their answers. The rows are bound in onCreateView,
 * and onViewCreated registers this fragment as their only click listener. onClick then sorts taps
 * by view id: three rows open the same process screen and differ only in the "tag" extra, one row
 * opens the subsidy standards, and the last row shows a fixed text in a PromotDialog without
 * leaving the screen.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalProcessActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSubsidystandardActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Common questions on the travel-and-approval hub. Each row answers with the app's own screens:
 * the borrow, reimbursement and approval processes (TravelAndApprovalProcessActivity, tag 1, 2
 * and 3), the subsidy standards, and the note on special approval.
 */
public class TravelAndApprovalMainProblemFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bound by x.view().inject in onCreateView; they are null before that.
     */
    @ViewInject(R.id.travelandapproval_main_problem_borrowflow_tv)
    TextView borrowflow_tv;
    @ViewInject(R.id.travelandapproval_main_problem_reimburseflow_tv)
    TextView reimburseflow_tv;
    @ViewInject(R.id.travelandapproval_main_problem_approvalflow_tv)
    TextView approvalflow_tv;
    @ViewInject(R.id.travelandapproval_main_problem_subsidy_tv)
    TextView subsidy_tv;
    @ViewInject(R.id.travelandapproval_main_problem_special_tv)
    TextView special_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_main_problem_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set after injection, because onCreateView has already bound the views by
        // the time this runs.
        borrowflow_tv.setOnClickListener(this);
        reimburseflow_tv.setOnClickListener(this);
        approvalflow_tv.setOnClickListener(this);
        subsidy_tv.setOnClickListener(this);
        special_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; ids outside these rows fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.travelandapproval_main_problem_borrowflow_tv:
                // The tag value selects which process TravelAndApprovalProcessActivity shows; 1, 2
                // and 3 are the only values sent from here.
                startActivity(new Intent(getActivity(), TravelAndApprovalProcessActivity.class).putExtra("tag", 1));
                break;
            case R.id.travelandapproval_main_problem_reimburseflow_tv:
                startActivity(new Intent(getActivity(), TravelAndApprovalProcessActivity.class).putExtra("tag", 2));
                break;
            case R.id.travelandapproval_main_problem_approvalflow_tv:
                startActivity(new Intent(getActivity(), TravelAndApprovalProcessActivity.class).putExtra("tag", 3));
                break;
            case R.id.travelandapproval_main_problem_subsidy_tv:
                startActivity(new Intent(getActivity(), TravelAndApprovalSubsidystandardActivity.class));
                break;
            case R.id.travelandapproval_main_problem_special_tv:
                // The dialog has a fixed title and text and starts no new screen.
                PromotDialog dialog = new PromotDialog(getActivity());
                dialog.showDialog("特殊审批说明", "因特殊原因出差时，请开启特殊审批，开启后您的本次出差将不会匹配差旅标准，且只需由项追加审批人审批后即可出差！");
                break;
            default:
                break;
        }
    }
}
