/*
 * Shows a menu screen titled 我的差旅 whose rows each open another screen. initWidget looks up the
 * title bar and registers this activity as the one click listener for nine menu rows. onClick then
 * maps the clicked row's id to an Intent. Several rows share a target screen and differ only in
 * their extras: TravelCostProjectCenterActivity gets MODEL 1 or 2,
 * TravelAndApprovalProcessActivity gets tag 1 or 3, and MembercentCostcentreActivity gets no tag
 * or tag 1.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;

import cn.fenritor.android.approval.activity.TravelAndApprovalProcessActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSubsidystandardActivity;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.membercent_approval_layout)
public class MembercentApprovalActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Kept as a field so initTopView can reach the title bar after initWidget has looked it up.
     */
    private TopView topView;
    @Override
    public void initWidget() {
        topView = (TopView) findViewById(R.id.membercent_approval_topView);
        // Must follow the lookup above; called earlier, topView would still be null.
        initTopView();
        // Every row below routes to the same onClick, so each id registered here needs a matching
        // case there, or the tap falls to default and does nothing.
        findViewById(R.id.membercent_approval_costcenter_layout).setOnClickListener(this);
        findViewById(R.id.membercent_approval_project_layout).setOnClickListener(this);
        findViewById(R.id.membercent_approval_approval_standard_layout).setOnClickListener(this);
        findViewById(R.id.membercent_approval_approval_supply_standard_layout).setOnClickListener(this);
        findViewById(R.id.membercent_approval_approval_borrowflow_layout).setOnClickListener(this);
        findViewById(R.id.membercent_approval_approval_approalflow_layout).setOnClickListener(this);
        findViewById(R.id.membercent_approval_approval_agreement_product_layout).setOnClickListener(this);
        findViewById(R.id.membercent_approval_approval_cash_reimbursement_layout).setOnClickListener(this);
        findViewById(R.id.membercent_approval_approval_person_layout).setOnClickListener(this);
    }

    private void initTopView() {
        topView.setTitle("我的差旅");
    }
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.membercent_approval_costcenter_layout://成本中心
            // Only the MODEL value differs between this launch and the project row's launch below;
            // YYCJ is "1" in both.
            startActivity(new Intent(MembercentApprovalActivity.this, TravelCostProjectCenterActivity.class).putExtra("MODEL", 1).putExtra("YYCJ", "1"));
            break;
        case R.id.membercent_approval_project_layout://订单项目
            startActivity(new Intent(MembercentApprovalActivity.this, TravelCostProjectCenterActivity.class).putExtra("MODEL", 2).putExtra("YYCJ", "1"));
            break;
        case R.id.membercent_approval_approval_standard_layout://差标及报销管控
            // No tag extra is added, so MembercentCostcentreActivity reads its default of 0 and
            // loads the travel-standard list.
            startActivity(new Intent(MembercentApprovalActivity.this, MembercentCostcentreActivity.class));
            break;
        case R.id.membercent_approval_approval_supply_standard_layout://补贴标准
            startActivity(new Intent(MembercentApprovalActivity.this, TravelAndApprovalSubsidystandardActivity.class));
            break;
        case R.id.membercent_approval_approval_borrowflow_layout://借支流程
            // The tag value is the only difference between this launch and the approval-flow
            // launch below, which passes 3.
            startActivity(new Intent(MembercentApprovalActivity.this, TravelAndApprovalProcessActivity.class).putExtra("tag", 1));
            break;
        case R.id.membercent_approval_approval_approalflow_layout://审批流程
            startActivity(new Intent(MembercentApprovalActivity.this, TravelAndApprovalProcessActivity.class).putExtra("tag", 3));
            break;
        case R.id.membercent_approval_approval_agreement_product_layout://协议产品
            startActivity(new Intent(MembercentApprovalActivity.this, MembercentAgreementListActivity.class));
            break;
        case R.id.membercent_approval_approval_cash_reimbursement_layout://借支报销说明
            // tag 1 makes MembercentCostcentreActivity title itself 借支报销 and request the borrow
            // and reimbursement notes instead of the standards.
            startActivity(new Intent(MembercentApprovalActivity.this, MembercentCostcentreActivity.class).putExtra("tag", 1));
            break;
        case R.id.membercent_approval_approval_person_layout://关联人
            startActivity(new Intent(MembercentApprovalActivity.this, TravalAndApprovalPersonActivity.class));
            break;
        default:
            break;
        }
    }
}
