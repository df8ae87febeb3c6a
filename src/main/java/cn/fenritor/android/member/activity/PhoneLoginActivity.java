/*
 * The screen runs as a chain: initWidget reads the intent extras and the cached member, onClick
 * checks the inputs, login sends the phone and code and parses the reply, and loginSuccess stores
 * the member and leaves. The SMS button and the login request both use YZM_YWLX, so the code that
 * is sent is the one that is checked.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.request.B2CRequest.CheckValidateCodeRequest;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 手机登录 (B2C): logs in with the phone number and the SMS code sent to it (mobileValideCodeSend
 * through the verification button, then mobileRegistration, which answers the phone's member, or
 * makes the phone a member: the temporary member of this device when it is one).
 * Also the 信息验证 of a temporary member (YYCJ 1, title TITLE_VALUE, hint PROMOT_MESSAGE) before
 * booking. Logged in, it opens the class in "clzz" when there is one, else returns result 100.
 */
@ContentView(R.layout.phone_login_layout)
public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {
    /** The SMS business type of a phone login. */
    public static final String YZM_YWLX = "COMM-0062";

    @ViewInject(R.id.phone_login_topview)
    TopView topView;
    @ViewInject(R.id.phone_login_promot)
    TextView promot;
    @ViewInject(R.id.phone_login_phone)
    ClearEditText phone;
    @ViewInject(R.id.phone_login_yzm)
    ClearEditText yzm;
    @ViewInject(R.id.phone_login_yzm_verification)
    VerificationView yzm_verification;
    @ViewInject(R.id.phone_login_submit)
    SubmitButton submit;

    /**
     * Target screen from the "clzz" extra, or null when the caller expects a result instead.
     */
    Class clzz;

    @Override
    public void initWidget() {
        String title = getIntent().getStringExtra("TITLE_VALUE");
        // Falls back to the default title when TITLE_VALUE is missing or blank; the hint row is
        // shown only when PROMOT_MESSAGE has text.
        topView.setTitle(StringUtils.isNotBlank(title) ? title : "手机登录");
        String message = getIntent().getStringExtra("PROMOT_MESSAGE");
        SetViewUtils.setVisible(promot, StringUtils.isNotBlank(message));
        SetViewUtils.setView(promot, message);
        clzz = (Class) getIntent().getSerializableExtra("clzz");
        LoginResponse member = CacheLoginMemberInfo.getVipMember();
        // Prefills the phone field from the cached member when it has a phone number.
        if (member != null && StringUtils.isNotBlank(member.getSjh())) {
            SetViewUtils.setView(phone, member.getSjh());
        }
        // Links the code button to the phone field, so the code goes to the number typed there.
        yzm_verification.setPhoneView(phone, "", YZM_YWLX);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.phone_login_submit && checkInput()) {
            login();
        }
    }

    private boolean checkInput() {
        // Checks run in order and the first failure shows its toast and returns false: empty
        // phone, invalid phone, then empty code.
        if (StringUtils.isBlank(phone.getTextTrim())) {
            ToastUtils.Toast_default("请输入手机号");
        } else if (!CheckColumn.isMobileNO(phone.getTextTrim())) {
            ToastUtils.Toast_default("输入的手机号有误！");
        } else if (StringUtils.isBlank(yzm.getTextTrim())) {
            ToastUtils.Toast_default("请输入验证码");
        } else {
            return true;
        }
        return false;
    }

    private void login() {
        CheckValidateCodeRequest request = new CheckValidateCodeRequest();
        request.setSjh(phone.getTextTrim());
        request.setYzm(yzm.getTextTrim());
        request.setYwlx(YZM_YWLX);
        LoginResponse member = CacheLoginMemberInfo.getVipMember();
        // Only a cached member with status "0" has its member id sent with the phone and code.
        if (member != null && "0".equals(member.getZt())) {
            request.setHyid(member.getHyid());
        }
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).mobileRegistration(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // A screen that finished during the request drops the reply, so no toast or
                // navigation follows.
                if (isFinishing()) {
                    return null;
                }
                LoginResponse response = PraseUtils.parseJson(json, LoginResponse.class);
                if (response.isSuccess()) {
                    loginSuccess(response);
                } else {
                    // A failed reply shows the server's message, or a default one when it is
                    // blank.
                    ToastUtils.Toast_default(StringUtils.isBlank(response.getRtp()) ? "验证码错误" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }

    private void loginSuccess(LoginResponse response) {
        // The travel type, head image, cached member and login status are stored before
        // navigating, so the next screen already sees a logged-in member.
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
        SetViewUtils.saveHeadImg(response.getYhtx(), SharedPreferencesUtils.get("HEAD_NAME_B2C"));
        CacheLoginMemberInfo.setVipMember(response);
        CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, this);
        FlightCommonLogic.getFlightBookControlResponse(this);
        ToastUtils.Toast_default("登录成功");
        // the login screen that opened this one has nothing left to do
        VeApplication.removeActivityByName(WXEntryActivity.class.getSimpleName());
        // With a target, it opens with JUMP_TYPE 1 and CLEAR_TOP, which closes screens above an
        // existing instance of it; without one, the caller gets result code 100 with RESULT 2.
        if (clzz != null) {
            Intent intent = new Intent(this, clzz);
            intent.putExtra("JUMP_TYPE", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("RESULT", 2);
            setResult(100, intent);
        }
        // Closes in both cases, so the login screen is never left on the back stack.
        finish();
    }
}
