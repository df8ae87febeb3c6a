/*
 * Shows the logged-in member's balance and leads to the balance-detail, recharge and withdrawal
 * screens. initWidget fills the balance from cached member info and routes all three buttons to
 * onClick, which dispatches by view id. Recharge and withdrawal open the same activity and are
 * told apart by the "YYCJ" extra. Leaving with the system back key returns the shown balance to
 * the caller under result code 101.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopView.Dobutton;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_mymoneybag_layout)
public class MemberCentMyMoneybagActivity extends BaseActivity implements OnClickListener {
	@ViewInject(R.id.member_cent_mymoneybag_topview)
	TopView			topView;
	@ViewInject(R.id.member_cent_mymoneybag_recharge)
	SubmitButton	recharge;							// 账户充值
	@ViewInject(R.id.member_cent_mymoneybag_withdraw_tv)
	TextView		withdraw_tv;						// 余额明细
	@ViewInject(R.id.member_cent_mymoneybag_price_tv)
	TextView		price_tv;							// 余额
	@ViewInject(R.id.member_cent_mymoneybag_withdrawals)
	SubmitButton	withdrawals;						// 提现

	@Override
	public void initWidget() {
		initTopview();
		// A null balance shows as "0"; the cached member itself must be non-null, or this line
		// throws.
		SetViewUtils.setView(price_tv, CacheLoginMemberInfo.getVipMember().getYck() == null ? "0" : CacheLoginMemberInfo.getVipMember().getYck());
		recharge.setOnClickListener(this);// 充值
		withdraw_tv.setOnClickListener(this);// 余额明细
		withdrawals.setOnClickListener(this);// 提现
	}

	/**
	 * 加载TopView
	 */
	private void initTopview() {
		topView.setTitle("我的钱包");
		// The title-bar back button finishes directly and skips onBackPressed, so the caller gets
		// no "money" extra on this path.
		topView.setGoBackbutton(new Dobutton() {

			@Override
			public void execute() {
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// The balance is read back from the label, so the caller receives exactly the text shown,
		// for example "0" when the cache had none.
		intent.putExtra("money", price_tv.getText().toString());
		setResult(101, intent);
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.member_cent_mymoneybag_withdraw_tv:// 余额明细
			startActivity(new Intent(this, MemberCentWalletListActivity.class));
			break;
		case R.id.member_cent_mymoneybag_recharge:// 充值
			// 2 asks the shared pre-deposit screen for recharge; the withdrawal case below passes
			// 1.
			startActivity(new Intent(this, MemberCentPreDepositActivity.class).putExtra("YYCJ", 2));
			break;
		case R.id.member_cent_mymoneybag_withdrawals:// 提现
			startActivity(new Intent(this, MemberCentPreDepositActivity.class).putExtra("YYCJ", 1));
			break;
		}
	}
}
