/*
 * Shows a menu of five rows, each of which opens a different travel-and-approval list screen.
 * Views are injected by xUtils in onCreateView and listeners are attached in onViewCreated, once
 * the fields are filled. onClick maps the clicked row's id to the screen to start. No data passes
 * to those screens except a tag for the supply list, and nothing is expected back.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.activity.TravelAndApprovalApplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalBorrowListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalReimbursementListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSupplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalWaitApprovalActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalMianNeedListFragmemt extends BaseFragment implements View.OnClickListener{
    /**
     * Each row is a whole LinearLayout, so a tap anywhere on it counts; the field is filled by
     * x.view().inject from the id in the annotation.
     */
    @ViewInject(R.id.travelandapproval_main_needlist_travellist_layout)
    LinearLayout travellist_layout;
    @ViewInject(R.id.travelandapproval_main_needlist_borrowlist_layout)
    LinearLayout borrowlist_layout;
    @ViewInject(R.id.travelandapproval_main_needlist_expenseaccount_layout)
    LinearLayout expenseaccount_layout;
    @ViewInject(R.id.travelandapproval_main_needlist_supplylist_layout)
    LinearLayout supplylist_layout;
    @ViewInject(R.id.travelandapproval_main_needlist_approvallist_layout)
    LinearLayout approvallist_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_min_needlist_fragment,container,false);
        // Injection here fills the annotated fields, which onViewCreated then uses to attach
        // listeners.
        x.view().inject(this,view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This fragment is the listener for all five rows, so onClick tells them apart by view id.
        travellist_layout.setOnClickListener(this);
        borrowlist_layout.setOnClickListener(this);
        expenseaccount_layout.setOnClickListener(this);
        supplylist_layout.setOnClickListener(this);
        approvallist_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Every screen is started with startActivity, not for a result, and an id that matches no
        // case does nothing.
        switch (v.getId()){
            case R.id.travelandapproval_main_needlist_travellist_layout:

                intent = new Intent(getActivity(), TravelAndApprovalApplyListActivity.class);
                startActivity(intent);

                break;
            case R.id.travelandapproval_main_needlist_borrowlist_layout:

                intent = new Intent(getActivity(), TravelAndApprovalBorrowListActivity.class);
                startActivity(intent);

                break;
            case R.id.travelandapproval_main_needlist_expenseaccount_layout:

                intent = new Intent(getActivity(), TravelAndApprovalReimbursementListActivity.class);
                startActivity(intent);

                break;
            case R.id.travelandapproval_main_needlist_supplylist_layout:

                intent = new Intent(getActivity(), TravelAndApprovalSupplyListActivity.class);

                // Only the supply list gets an extra, tag 1; the other four screens open with a
                // bare intent.
                intent.putExtra("tag",1);
                startActivity(intent);

                break;
            case R.id.travelandapproval_main_needlist_approvallist_layout:

                intent = new Intent(getActivity(), TravelAndApprovalWaitApprovalActivity.class);
                startActivity(intent);

                break;

        }
    }
}
