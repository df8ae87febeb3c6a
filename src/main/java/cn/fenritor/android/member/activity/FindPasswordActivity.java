/*
 * Password recovery screen. The user enters a phone number and an SMS verification code, plus an
 * employee number and a card number when the app travel type is "B2G". The input is checked
 * locally, the code is checked on the server, and on success UpdatePassWordActivity opens with a
 * prepared ModifyPasswordRequest. initWidget fills the fields from the cached logged-in member,
 * links the code widget to the phone field and registers the submit click. onClick runs checkPhone
 * and only then updatePassowrdByYzm.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.request.B2CRequest.CheckValidateCodeRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.InputCheck;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.ModifyPasswordRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 找回密码。
 */
@ContentView(value = R.layout.find_pwd_layout)
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener{
	
	
	/**
	 * The card-number row and the employee-number row below it are shown only in B2G mode.
	 */
	@ViewInject(value = R.id.find_pwd_cred_number_layout)
	private LinearLayout cred_number_layout;
	@ViewInject(value = R.id.find_pwd_emp_number_layout)
	private LinearLayout emp_number_layout;
	@ViewInject(value = R.id.find_pwd_submit)
	private SubmitButton find_pwd_submit;
	@ViewInject(value = R.id.find_pwd_topview)
	TopView topView;//头部标题栏控件
	@ViewInject(value = R.id.find_pwd_emp_number)
	private ClearEditText emp_number;//工号。
	@ViewInject(value = R.id.find_pwd_cred_number)
	private ClearEditText cred_number;//卡号
	@ViewInject(value = R.id.find_pwd_phone)
	private ClearEditText phone;//手机号码输入框。
	@ViewInject(value = R.id.find_pwd_yzm)
	private ClearEditText find_pwd_yzm;//验证码
	@ViewInject(value = R.id.find_pwd_yzm_verification)
	private VerificationView yzm_verification;//获取验证码的控件。
	/**
	 * The same value goes both to the verification widget and to the code-check request, so
	 * changing it here changes both.
	 */
	private final String YZM_YWCJ="COMM-0061";
	
	@Override
	public void initWidget() {
		initValue();
	}
	private void initValue() {
		topView.setTitle("找回密码");
		// Outside B2G both rows are hidden. checkPhone and the success callback also skip those
		// two fields then, so hidden empty fields never block submission.
		SetViewUtils.setVisible(emp_number_layout, "B2G".equals(VeApplication.getAppTravelType()));
		SetViewUtils.setVisible(cred_number_layout, "B2G".equals(VeApplication.getAppTravelType()));
		// For a logged-in member in B2G mode, the employee number comes from the member and the
		// card number from the "CARDNO" preference. Both fields are then made non-focusable and
		// disabled so they cannot be edited. The phone is prefilled in every mode but stays
		// editable.
		if(CacheLoginMemberInfo.isLogin()){
			LoginResponse vipmenber=CacheLoginMemberInfo.getVipMember();
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				SetViewUtils.setView(emp_number, vipmenber.getYggh());
				SetViewUtils.setView(cred_number, SharedPreferencesUtils.get("CARDNO"));
				emp_number.setFocusable(false);
				emp_number.setEnabled(false);
				cred_number.setFocusable(false);
				cred_number.setEnabled(false);
			}
			SetViewUtils.setView(phone,vipmenber.getSjh());
		}
		// Links the code widget to the phone input so it takes the number from that field.
		yzm_verification.setPhoneView(phone,"",YZM_YWCJ);
		find_pwd_submit.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Only the submit button is registered with this listener, so other ids fall through the
		// switch and do nothing.
		switch(v.getId()){
		case R.id.find_pwd_submit:
			if(checkPhone()){
				updatePassowrdByYzm();
			}
			break;
		}
	}
	/**
	 * 校验输入的工号、卡号、手机号和验证码。
	 * @return 全部校验通过时为true
	 */
	private boolean checkPhone() {
		// flag stays false unless every check passes. Each failed check shows one toast and stops,
		// so only the first problem is reported. Example: in B2G with a blank card number, only
		// "卡号不能为空" appears and the phone is not checked.
		boolean flag=false;
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			
			// isBlank on the raw text rejects whitespace-only input. The phone and the code are
			// trimmed first and then tested with isEmpty, which has the same effect.
			if(StringUtils.isBlank(emp_number.getText().toString())){
				ToastUtils.Toast_default("工号不能为空");
				return flag;
			}
			if(StringUtils.isBlank(cred_number.getText().toString())){
				ToastUtils.Toast_default("卡号不能为空");
				return flag;
			}
		}
		if(StringUtils.isEmpty(phone.getTextTrim())){
			ToastUtils.Toast_default("手机号不能为空");
		}else if(!InputCheck.checkPhone(phone.getTextTrim())){
			ToastUtils.Toast_default("输入的手机号有误！");
		}else if(StringUtils.isEmpty(find_pwd_yzm.getTextTrim())){
			ToastUtils.Toast_default("验证码不能为空");
		}else{
			flag=true;
		}
		return flag;
	}
	/**
	 * 通过验证码，找回密码功能的实现。
	 */
	public void updatePassowrdByYzm(){
		CheckValidateCodeRequest request=new CheckValidateCodeRequest();
		final String sjh=phone.getTextTrim();
		request.setSjh(sjh);
		request.setYzm(find_pwd_yzm.getTextTrim());
		request.setYwlx(YZM_YWCJ);
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).checkValidateCode(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String responseString) {
				// If the screen is finishing when the response arrives, the result is dropped and
				// no new screen is started.
				if(!isFinishing()){
					BaseResponse response=PraseUtils.parseJson(responseString, BaseResponse.class);
					if(response.isSuccess()){
						ModifyPasswordRequest modifyPasswordRequest=new ModifyPasswordRequest();
						// The phone number is the one sent with the code check. The other fields are
						// read again when the response arrives.
						modifyPasswordRequest.setSjhm(sjh);
						modifyPasswordRequest.setMmfs("0");//更改密码方式
						if ("B2G".equals(VeApplication.getAppTravelType())) {
							modifyPasswordRequest.setHykh(cred_number.getTextTrim());
							modifyPasswordRequest.setClkzcm(emp_number.getTextTrim());
						}
						Intent intent=new Intent(FindPasswordActivity.this,UpdatePassWordActivity.class);
						// "ModifyPasswordRequest" and "MODEL" are the extra keys the next screen
						// must look up.
						intent.putExtra("ModifyPasswordRequest", modifyPasswordRequest);
						intent.putExtra("MODEL", 2);
						startActivity(intent);
					}else{
						// On a failed check, the server's rtp message is shown and the user stays
						// here to correct the code and resubmit.
						ToastUtils.Toast_default(response.getRtp());
					}
				}
				
				return null;
		  	}
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog progressDialog) {
			}
		});
	}
}
