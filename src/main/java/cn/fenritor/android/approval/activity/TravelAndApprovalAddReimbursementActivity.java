/*
 * Screen for creating a new reimbursement form, bound by xUtils to its layout; initWidget sets
 * nothing up.
 */
package cn.fenritor.android.approval.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;

/**
 * 新建报销单
 */
@ContentView(R.layout.travelandapproval_reimbursement_fragment)
public class TravelAndApprovalAddReimbursementActivity extends BaseActivity {


    @Override
    public void initWidget() {

    }
}
