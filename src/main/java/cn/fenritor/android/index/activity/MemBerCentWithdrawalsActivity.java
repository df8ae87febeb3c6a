/*
 * Withdrawal form screen. The launching intent's ZFFS extra picks which of two payment methods the
 * icon and labels show. The info icons and the explain text open prompt dialogs, and submit runs
 * checkInput on the account and name fields. initJumpData must run before initView, since initView
 * branches on zzfs.
 */
package cn.fenritor.android.index.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_withdrawals_layout)
public class MemBerCentWithdrawalsActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.member_cent_per_deposeit_topview)
	private TopView topview;
	//支付方式图标
	@ViewInject(R.id.member_cent_per_deposeit_model_img)
	private ImageView model_img;
	//支付方式文字
	@ViewInject(R.id.member_cent_per_deposeit_model_name)
	private TextView model_name;
	//收款账号文字
	@ViewInject(R.id.member_cent_withdrawals_account_name)
	private TextView account_name;
	//收款账号输入框
	@ViewInject(R.id.member_cent_withdrawals_account)
	private ClearEditText account;
	//认证姓名输入框
	@ViewInject(R.id.member_cent_withdrawals_authentication_name)
	private ClearEditText authentication_name;
	//备注输入框
	@ViewInject(R.id.member_cent_withdrawals_remarks)
	private ClearEditText remarks;
	//认证姓名提示
	@ViewInject(R.id.member_cent_withdrawals_authentication_promot_img)
	private ImageView authentication_promot;
	//备注提示
	@ViewInject(R.id.member_cent_withdrawals_remarks_promot_img)
	private ImageView remarks_promot;
	//提现说明
	@ViewInject(R.id.member_cent_withdrawals_explain)
	private TextView explain;
	//提交
	@ViewInject(R.id.member_cent_withdrawals_submit)
	private SubmitButton submit;

	/**
	 * One dialog instance, reused for all three prompt texts.
	 */
	private PromotDialog promotDialog;
	/**
	 * Payment method code read from the ZFFS extra; 1 selects the first icon and labels, and any
	 * other value selects the second.
	 */
	int zzfs;
	@Override
	public void initWidget() {
		initJumpData();
		initView();
	}
	private void initJumpData() {
		// Defaults to 1 when the extra is missing, so an intent without ZFFS shows the first
		// payment method.
		zzfs = getIntent().getIntExtra("ZFFS",1);
	}

	private void initView() {
		topview.setTitle("提现");
		model_img.setImageResource((1==zzfs)?R.mipmap.pay_z:R.mipmap.pay_w);
		SetViewUtils.setView(model_name,(1==zzfs)?"支付宝":"微信");
		SetViewUtils.setView(account_name,(1==zzfs)?"支付宝帐号":"微信帐号");
		promotDialog = new PromotDialog(this);
		// All four clickable views share this activity as listener, and onClick tells them apart
		// by view id.
		authentication_promot.setOnClickListener(this);
		remarks_promot.setOnClickListener(this);
		explain.setOnClickListener(this);
		submit.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.member_cent_withdrawals_authentication_promot_img:
			promotDialog.showDialog("提示","认证姓名为您在支付宝上进行的姓名和身份认证，请认真填写，信息错误可能会导致您的提现失败");
			break;
		case R.id.member_cent_withdrawals_remarks_promot_img:
			promotDialog.showDialog("提示","备注不能超过100个字。当付款方为企业账户，且转账金额达到（大于等于）50000元，备注不能为空。");
			break;
		case R.id.member_cent_withdrawals_submit:
			// On a failed check, checkInput has already shown its toast and the click ends here.
			if(!checkInput()){
				return;
			}
			break;
		case R.id.member_cent_withdrawals_explain:
			promotDialog.showDialog("提现说明", "已认证支付宝或者微信提现申请提交后\n" +
					"提现申请日期为周日到周四  则预计到账时间为次日12：00：00前\n" +
					"提现申请日期为周五到周六  则预计到账时间为周一12：00：00前\n" +
					"法定节假日顺延资金未到账的原因：\n 1.双休日非工作日时间申请提现，银行未受理，统一在星期一到账，请星期一及时关注到账信息。\n" +
					"2.信息填写错误。解决方法：修改正确信息，合作方审核完成后第二个工作日自动打款。\n");
			break;
		default:
			break;
		}
	}


	/**
	 * Checks trimmed text in order, account and then certified name, and stops at the first blank
	 * one with a toast, so one tap shows at most one message. Remarks are not checked.
	 */
	private boolean checkInput(){
		if(StringUtils.isBlank(account.getTextTrim())){
			ToastUtils.Toast_default("请填写支付宝帐号");
			return false;
		}
		if(StringUtils.isBlank(authentication_name.getTextTrim())){
			ToastUtils.Toast_default("请填写认证姓名");
			return false;
		}
		return true;
	}
}
