/*
 * Shows the main travel-documents screen. initWidget sets up the top bar, places a need-list
 * fragment and a problem fragment into their two containers, and then calls
 * TaveAndapprovalBaseDataLogic.getBaseData with this activity. The top bar's back button closes
 * the screen, and its right-hand text button opens a dialog with four choices, each starting a
 * different list activity.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.fragment.TravelAndApprovalMainProblemFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalMianNeedListFragmemt;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapprovel_main_layout)
public class TravelAndApprovalMainActivity extends BaseActivity {
    @ViewInject(R.id.travelandapprovel_main_topview)
    TopView topView;
    @ViewInject(R.id.travelandapprovel_main_horizontallist_layout)
    LinearLayout horizontallist_layout;
    @ViewInject(R.id.travelandapprovel_main_problemlist_layout)
    LinearLayout problemlist_layout;
    TravelAndApprovalMianNeedListFragmemt needlistFragment = new TravelAndApprovalMianNeedListFragmemt();
    TravelAndApprovalMainProblemFragment problemFragment = new TravelAndApprovalMainProblemFragment();

    @Override
    public void initWidget() {
        initTopView();
        // Both fragments go in one transaction, and replace swaps out anything already held in
        // those containers.
        getSupportFragmentManager().beginTransaction().replace(R.id.travelandapprovel_main_horizontallist_layout, needlistFragment)
                .replace(R.id.travelandapprovel_main_problemlist_layout, problemFragment).commit();


        TaveAndapprovalBaseDataLogic.getBaseData(this);
    }

    /**
     * 初始化头部
     */
    private void initTopView() {
        topView.setTitle("\u5dee\u65c5\u5355\u636e\u53ca\u5ba1\u6279");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
        topView.setRighttext("\u65b0\u589e");
        // Each press of the right-hand button builds and shows a new dialog rather than reusing an
        // earlier one.
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                showAddTypeDialog();
            }
        });
    }

    /**
     * 新增
     */
    private void showAddTypeDialog() {
        // The dialog content comes from an inflated layout; its alllist section is made visible
        // explicitly, and all four option labels are set here in code.
        CustomDialog build = new CustomDialog(this);
        View inflate = View.inflate(this, R.layout.travelandapproval_selecttype_dialog, null);
        LinearLayout alllist_layout = (LinearLayout) inflate.findViewById(R.id.travelandapproval_alllist_layout);
        alllist_layout.setVisibility(View.VISIBLE);
        TextView applylist_tv = (TextView) inflate.findViewById(R.id.travelandapproval_selecttype_spendlist_tv);
        TextView borrowlist_tv = (TextView) inflate.findViewById(R.id.travelandapproval_selecttype_pricesupply_tv);
        TextView reimburselist_tv = (TextView) inflate.findViewById(R.id.travelandapproval_reimburselist_tv);
        TextView suoolylist_tv = (TextView) inflate.findViewById(R.id.travelandapproval_supplylist_tv);
        applylist_tv.setText("\u51fa\u5dee\u7533\u8bf7\u5355");
        borrowlist_tv.setText("\u501f\u652f\u5355");
        reimburselist_tv.setText("\u62a5\u9500\u5355");
        suoolylist_tv.setText("\u8d39\u7528\u8865\u5f55\u5355");
        build.setContentView(inflate);
        build.setType(1);
        // Tapping outside the dialog closes it without starting any screen.
        build.setCanceledOnTouchOutside(true);
        build.showDialog();
        // Listeners are attached after showDialog; this works because a click cannot be handled on
        // the UI thread before this method returns. The view bound to the spendlist id opens the
        // apply list, and the one bound to the pricesupply id opens the borrow list, so the field
        // names follow the target screens, not the ids.
        applylist_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TravelAndApprovalMainActivity.this, TravelAndApprovalApplyListActivity.class));
            }
        });
        borrowlist_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TravelAndApprovalMainActivity.this, TravelAndApprovalBorrowListActivity.class));
            }
        });
        reimburselist_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TravelAndApprovalMainActivity.this, TravelAndApprovalReimbursementListActivity.class));
            }
        });
        suoolylist_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the supply list is launched with an extra, tag set to 1; the other three
                // screens get plain Intents.
                startActivity(new Intent(TravelAndApprovalMainActivity.this, TravelAndApprovalSupplyListActivity.class).putExtra("tag", 1));
            }
        });
    }
}
