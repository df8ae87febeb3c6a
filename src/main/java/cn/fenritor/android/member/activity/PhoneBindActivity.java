/*
 * Changes a member's bound phone number. The old number (PHONE_OLD) and an optional
 * MemberModifyRequest arrive in the Intent. The old number is shown read-only, and the
 * verification view is triggered for it at once. On submit, after local checks, three requests run
 * in a chain: checkMemberRepeat on the new number, checkValidateCode with the entered code for the
 * old number, and then memberModify carrying the new number, but only if a modify request was
 * passed in. The new number is returned to the caller in the PHONE extra.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.request.B2CRequest.CheckValidateCodeRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.CheckMemberRepeatRequest;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.phone_bind_layout)
public class PhoneBindActivity  extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.phone_bind_username_old)
	private ClearEditText username_old;
	@ViewInject(R.id.phone_bind_username)
	private ClearEditText username;
	@ViewInject(R.id.phone_bind_yzm)
	private ClearEditText yzm;
	@ViewInject(R.id.phone_bind_submit)
	private SubmitButton submit;
	CheckMemberRepeatRequest repeatRequest = new CheckMemberRepeatRequest();
	/**
	 * Holds the old number set in initWidget. checkInput also compares against it, so it must be
	 * set before any submit.
	 */
	CheckValidateCodeRequest  request = new  CheckValidateCodeRequest();
	@ViewInject(R.id.phone_bind_yzm_verification)
	private VerificationView yzm_verification;
	MemberModifyRequest modifyRequest;

	@Override
	public void initWidget() {
		// The verification view is bound to the old-number field. Its business code "COMM-0065" is
		// the same value set on the validate request at submit.
		yzm_verification.setPhoneView(username_old, "","COMM-0065");
		submit.setOnClickListener(this);
		String old = getIntent().getStringExtra("PHONE_OLD");
		// May be null when the caller did not pass one. In that case no memberModify call is made.
		modifyRequest = (MemberModifyRequest) getIntent().getSerializableExtra("MemberModifyRequest");
	    request.setSjh(old);
		SetViewUtils.setView(username_old, old);
		username_old.setEnabled(false);
		username_old.setShowClean(false);
		// Simulates a tap on the verification view as soon as the screen opens, so its click
		// action runs without user input.
		yzm_verification.callOnClick();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_bind_submit:
			if (checkInput()) {
				request.setYzm(yzm.getTextTrim());
				request.setYwlx("COMM-0065");
				repeatRequest.setSjh(username.getTextTrim());
				// Check the new number is not taken, then verify the code, then save the member info
				new ProgressDialog(PhoneBindActivity.this, true).startNetWorkNoDis(new RequestForJson(apptraveltype).checkMemberRepeat(repeatRequest.toXML()), new ProgressDialog.HpptRequestNoDisCallBackImpl() {

					@Override
					public String onSuccess(final ProgressDialog dialog, String result) {
						BaseResponse baseResponse = PraseUtils.parseJson(result, BaseResponse.class);
						// Only a successful repeat check moves on to code validation. Otherwise
						// the response's rtp text is shown and the dialog is dismissed.
						if (baseResponse.isSuccess()) {
							dialog.startNetWorkNoDis(new RequestForJson(apptraveltype).checkValidateCode(request.toXML()), new ProgressDialog.HpptRequestNoDisCallBackImpl() {
								
								@Override
								public String onSuccess(final ProgressDialog dialog, String result) {
									LoginResponse response = PraseUtils.parseJson(result, LoginResponse.class);
									if(response.isSuccess()){
										if(modifyRequest!=null){
											// The new number is copied into the modify request
											// before it is serialized to XML.
											modifyRequest.setSjh(username.getTextTrim());
											dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).memberModify(modifyRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
												@Override
												public String onSuccess(String result) {
													LoginResponse loginResponse = PraseUtils.parseJson(result, LoginResponse.class);
													if (loginResponse.isSuccess()) {
														doFinish();
													} else {
														ToastUtils.Toast_default(loginResponse.getRtp());
													}
													return null;
												}
												
												@Override
												public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
													// The modify call's onFailure also calls doFinish,
													// so the screen closes and returns the new number
													// here too.
													doFinish();
												}
											});
										}else{
											// Without a modify request, the screen finishes right
											// after the code is accepted.
											doFinish();
										}
									}else{
										ToastUtils.Toast_default(response.getRtp());
										dialog.dismiss();
									}
									return null;
								}
								
								
								@Override
								public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
								}
							});
						} else {
							ToastUtils.Toast_default(baseResponse.getRtp());
							dialog.dismiss();
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					}
				});
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Returns the trimmed new number in PHONE with result code 100. MemberInfoFragment reads PHONE
	 * when a non-blank value is present.
	 */
	private void doFinish(){
		Intent intent = new Intent();
		intent.putExtra("PHONE", username.getTextTrim());
		intent.putExtra("RESULT", 2);
		setResult(100, intent);
		finish();
	}

	/**
	 * Checks run in order and stop at the first failure, each with its own toast: a blank new
	 * number, a new number equal to the old one in request, then a blank code.
	 */
	private boolean checkInput() {
		if (StringUtils.isBlank(username.getTextTrim())) {
			ToastUtils.Toast_default("请输入新手机号");
		} else if (username.getTextTrim().equals(request.getSjh())) {
			ToastUtils.Toast_default("新手机号不能与原手机相同");
		} else if (StringUtils.isBlank(yzm.getText().toString())) {
			ToastUtils.Toast_default("请输入验证码");
		} else {
			return true;
		}
		return false;
	}
}
