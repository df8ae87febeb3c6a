/*
 * Lets the user set a password while registering or reset an existing one, with the "MODEL" intent
 * extra choosing the mode. initWidget reads the intent extras first, then sets the title and the
 * listeners. Submitting checks the input, then routes to regisPassword for model 1 or
 * updatePassword for model 2. Each of those sends a request through a ProgressDialog and handles
 * the parsed reply in onSuccess. A registration that succeeds logs the member in and opens clzz,
 * while a reset that succeeds clears the saved password, logs out and opens WXEntryActivity.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.ModifyPasswordRequest;
import cn.fenritor.android.member.request.b2c.RegistrationRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：修改密码
 *
 */
@ContentView(R.layout.update_password_layout)
public class UpdatePassWordActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.update_password_topview)
	private TopView topview;
	@ViewInject(R.id.update_password_submit)
	private SubmitButton submit;
	@ViewInject(R.id.update_password_pass_et)
	private ClearEditText pass_et;
	@ViewInject(R.id.update_password_box_layout)
	private LinearLayout box_layout;
	@ViewInject(R.id.ed_password_model_box)
	private CheckBox password_model_box;
	/**
	 * Falls back to 1 when the extra is absent; any other value leaves the title unset and makes
	 * submit do nothing.
	 */
	int model;//1.设置密码  2.重置密码
	/**
	 * Screen opened after a successful registration; when null, IndexActivity is used instead.
	 */
	Class clzz;
	/**
	 * Must be in the intent when model is 1, since regisPassword uses it without a null check;
	 * likewise modifyPasswordRequest for model 2.
	 */
	private RegistrationRequest regisRequest;
	private ModifyPasswordRequest modifyPasswordRequest;
	@Override
	public void initWidget() {
		// Has to run before the model checks below, which otherwise would all see the default 0.
		initJumpData();
		if(1 == model){
			topview.setTitle("设置密码");
		}else if(2 == model){
			topview.setTitle("重置密码");
		}
		// Starts masked, and a checked box means masked; onClick keeps the box and the field in
		// step.
		pass_et.setPasswordModel(true);
		password_model_box.setChecked(true);
		box_layout.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	private void initJumpData() {
		model = getIntent().getIntExtra("MODEL",1);
		regisRequest = (RegistrationRequest)getIntent().getSerializableExtra("RegistrationRequest");
		clzz = (Class) getIntent().getSerializableExtra("clzz");
		modifyPasswordRequest = (ModifyPasswordRequest) getIntent().getSerializableExtra("ModifyPasswordRequest");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.update_password_box_layout:
				if(password_model_box.isChecked()){
					password_model_box.setChecked(false);
					pass_et.setPasswordModel(false);
				}else {
					password_model_box.setChecked(true);
					pass_et.setPasswordModel(true);
				}
				break;
			case R.id.update_password_submit:
				if(checkInput()){
					if(1 == model)
						regisPassword();
					else if(2 == model)
						updatePassword();
				}
				break;
		}
	}

	/**
	 * Returns true only when the trimmed text is non-blank and passes CheckColumn.checkPassWord;
	 * the second toast describes the rule as at least 6 characters mixing digits and letters.
	 */
	private boolean checkInput() {
		boolean isSubmit = false; //验证是否可以提交  false不可提交   true 可提交
		if(StringUtils.isBlank(pass_et.getTextTrim())){
			ToastUtils.Toast_default("请输入的密码");
		}else if(!CheckColumn.checkPassWord(pass_et.getTextTrim())){
			ToastUtils.Toast_default("您的密码过于简单，为了您的账户安全，请修改密码。密码长度至少为6位，必须为数字和字母组合");
		}else
			isSubmit = true;
		return isSubmit;
	}

	private void regisPassword() {
		// Puts the trimmed password into the request as typed; it is MD5-hashed only when it is
		// saved to preferences below.
		regisRequest.setYhmm(pass_et.getTextTrim());
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).registration(regisRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String rspnXML) {
				LoginResponse response = PraseUtils.parseJson(rspnXML, LoginResponse.class);
				if (response.isSuccess()) {
					ToastUtils.Toast_default("注册成功");
					//设置保存注册的账号密码
					if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSERNAME")) {
						if ("B2C".equals(apptraveltype)) {
							SharedPreferencesUtils.put("LOGINUSERNAME_B2C", regisRequest.getYhm());
							SharedPreferencesUtils.put("LOGINPASSWORD_B2C", Md5Encrypt.md5(regisRequest.getYhmm()));
						} else if ("B2G".equals(apptraveltype)) {
							SharedPreferencesUtils.put("LOGINUSERNAME_B2G", regisRequest.getYhm());
							SharedPreferencesUtils.put("LOGINPASSWORD_B2G", Md5Encrypt.md5(regisRequest.getYhmm()));
						} else if ("B2B".equals(apptraveltype)) {
							SharedPreferencesUtils.put("LOGINUSERNAME_B2B", regisRequest.getYhm());
							SharedPreferencesUtils.put("LOGINPASSWORD_B2G", Md5Encrypt.md5(regisRequest.getYhmm()));
						}
					}
					// The member is cached and the login status is set before navigating, so the
					// next screen opens already logged in.
					CacheLoginMemberInfo.setVipMember(response);
					CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, UpdatePassWordActivity.this);
					if (clzz == null)
						clzz = IndexActivity.class;
					Intent intent = new Intent(UpdatePassWordActivity.this, clzz);
					// If the target is already in the back stack, the activities above it are
					// finished instead of a new copy being stacked.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				} else {
					// On a rejected request the server's rtp message is shown and the user stays
					// here to retry.
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {}
		});
	}

	private void updatePassword() {
		// The trimmed new password is MD5-hashed before it goes into the request.
		modifyPasswordRequest.setXmm(Md5Encrypt.md5(pass_et.getTextTrim()));
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyPassword(modifyPasswordRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String rspnXML) {
				BaseResponse response = PraseUtils.parseJson(rspnXML, BaseResponse.class);
				if (response.isSuccess()) {
					// After a reset, the saved username becomes the request's phone number and the
					// saved password is blanked, so the next login has to be typed in.
					if ("B2C".equals(apptraveltype)){
						SharedPreferencesUtils.put("LOGINUSERNAME_B2C", modifyPasswordRequest.getSjhm());
						SharedPreferencesUtils.put("LOGINPASSWORD_B2C", "");
					} else if ("B2G".equals(apptraveltype)){
						SharedPreferencesUtils.put("LOGINUSERNAME_B2G",  modifyPasswordRequest.getSjhm());
						SharedPreferencesUtils.put("LOGINPASSWORD_B2G", "");
					} else if ("B2B".equals(apptraveltype)){
						SharedPreferencesUtils.put("LOGINUSERNAME_B2B", modifyPasswordRequest.getSjhm());
						SharedPreferencesUtils.put("LOGINPASSWORD_B2G", "");
					}
					// Logs out before opening WXEntryActivity, so that screen starts from a
					// logged-out state.
					CacheLoginMemberInfo.cancellationLogin(UpdatePassWordActivity.this);
					startActivity(new Intent(UpdatePassWordActivity.this, WXEntryActivity.class));
					finish();
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {}
		});
	}
}
