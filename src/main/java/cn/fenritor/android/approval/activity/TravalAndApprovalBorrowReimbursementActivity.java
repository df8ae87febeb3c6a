/*
 * Hosts the borrow-reimbursement fragment inside a single container under a titled top view. The
 * top view's right button, 说明, opens MembercentCostcentreActivity with a "tag" extra of 1.
 * initWidget sets up the top view first and then places the fragment in one transaction.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.fragment.TravelAndApprovalBorrowReimbursementFragment;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.activity.MembercentCostcentreActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_traval_and_approval_borrow_reimbursement)
public class TravalAndApprovalBorrowReimbursementActivity extends BaseActivity {
    @ViewInject(R.id.act_traval_and_approval_borrow_reimbursement_topview)
    TopView topView;
    @ViewInject(R.id.act_traval_and_approval_borrow_reimbursement_layout)
    LinearLayout layout;
    /**
     * A single fragment instance is created with the activity; initBindFragment checks and places
     * this same instance.
     */
    TravelAndApprovalBorrowReimbursementFragment reimbursementFragment=new TravelAndApprovalBorrowReimbursementFragment();

    @Override
    public void initWidget() {
        topView.setTitle("借支报销");
        topView.setRightButtontext("说明");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                startActivity(new Intent(TravalAndApprovalBorrowReimbursementActivity.this, MembercentCostcentreActivity.class)
                .putExtra("tag", 1));
            }
        });
        initBindFragment();
    }

    private void initBindFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is only placed if it is not attached yet; leftover child views in the
        // container are removed first so only the fragment's view shows.
        if (!reimbursementFragment.isAdded()){
            if (layout.getChildCount()>0){
                layout.removeAllViews();
            }
            beginTransaction.replace(R.id.act_traval_and_approval_borrow_reimbursement_layout, reimbursementFragment);
        }
        // The transaction is committed even when nothing was added to it.
        beginTransaction.commit();
    }
}
