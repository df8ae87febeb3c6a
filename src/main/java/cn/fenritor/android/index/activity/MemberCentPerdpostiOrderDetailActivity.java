package cn.fenritor.android.index.activity;

import android.os.Bundle;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.fragment.MemberCentPerdpostiOrderInfoFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 账单详情: one money record of the wallet lists, shown by MemberCentPerdpostiOrderInfoFragment.
 * The extras go to the fragment as they came: YYCJ (1 payment, 2 refund, 3 recharge, 4
 * withdrawal) and the record (DepositBill, CZDX or TXDX).
 */
@ContentView(R.layout.member_cent_perdeposit_order_detail_layout)
public class MemberCentPerdpostiOrderDetailActivity extends BaseActivity {
    @ViewInject(R.id.member_cent_perdeposit_order_detail_topview)
    TopView topView;

    MemberCentPerdpostiOrderInfoFragment infoFragment = new MemberCentPerdpostiOrderInfoFragment();

    @Override
    public void initWidget() {
        // A missing YYCJ counts as 1, so the title falls back to 账单详情.
        int yycj = getIntent().getIntExtra("YYCJ", 1);
        topView.setTitle(3 == yycj ? "充值详情" : 4 == yycj ? "提现详情" : "账单详情");
        Bundle bundle = new Bundle();
        bundle.putInt("YYCJ", yycj);
        // All three record keys are copied whatever YYCJ is; any the caller did not send are
        // passed on as null.
        bundle.putSerializable("DepositBill", getIntent().getSerializableExtra("DepositBill"));
        bundle.putSerializable("CZDX", getIntent().getSerializableExtra("CZDX"));
        bundle.putSerializable("TXDX", getIntent().getSerializableExtra("TXDX"));
        infoFragment.setArguments(bundle);
        // replace rather than add, so the container holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.member_cent_perdeposit_order_detail_content_layout, infoFragment).commit();
    }
}
