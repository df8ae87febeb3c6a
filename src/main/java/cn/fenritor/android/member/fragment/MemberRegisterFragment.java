/*
 * Checks a phone number and SMS code on the device, then runs two server calls one after the other
 * under one progress dialog. checkMemberRepeat goes first, and checkValidateCode is sent only if
 * it succeeds, with the same number. If the code passes, toSetPassword hands a RegistrationRequest
 * to UpdatePassWordActivity and closes the hosting activity. The only state is the four injected
 * views, and every request value is read from them at submit time.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2CRequest.CheckValidateCodeRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.UpdatePassWordActivity;
import cn.fenritor.android.member.request.CheckMemberRepeatRequest;
import cn.fenritor.android.member.request.b2c.RegistrationRequest;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 注册, first step: the phone number and the SMS code sent to it (mobileValideCodeSend through the
 * verification button); checkMemberRepeat makes sure the number has no account yet and
 * checkValidateCode checks the code (the phone then counts as verified for the registration).
 * The second step, UpdatePassWordActivity MODEL 1, sets the password and registers the phone as
 * the user name, then opens the host's "clzz".
 */
public class MemberRegisterFragment extends BaseFragment implements View.OnClickListener {
    /** The SMS business type of a registration. */
    public static final String YZM_YWLX = "COMM-0060";

    /**
     * These view fields are filled by x.view().inject in onCreateView and stay null until it has
     * run.
     */
    @ViewInject(R.id.member_register_phone)
    ClearEditText phone;
    @ViewInject(R.id.member_register_yzm)
    ClearEditText yzm;
    @ViewInject(R.id.member_register_yzm_verification)
    VerificationView yzm_verification;
    @ViewInject(R.id.member_register_submit)
    SubmitButton submit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_register_fragment, container, false);
        // Injection must happen here, before onViewCreated uses yzm_verification and submit;
        // without it both calls there would throw on null.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The verification view gets the phone field, an empty string and YZM_YWLX. The same
        // YZM_YWLX goes into the CheckValidateCodeRequest in checkPhone, so both ends of the code
        // flow use one business type.
        yzm_verification.setPhoneView(phone, "", YZM_YWLX);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from other ids are ignored, and no network call starts unless checkInput returns
        // true.
        if (v.getId() == R.id.member_register_submit && checkInput()) {
            checkPhone();
        }
    }

    /**
     * Returns true only when the phone is non-blank, passes isMobileNO, and the code is non-blank.
     * The checks run in that order and only the first failure is toasted: a blank phone with a
     * blank code shows just "请输入手机号". The code's format is never checked here.
     */
    private boolean checkInput() {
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

    private void checkPhone() {
        // The trimmed number is read once and reused for both requests and the registration, so
        // editing the field while the calls run cannot change what gets registered.
        final String sjh = phone.getTextTrim();
        // The code-check request is built up front but only sent once the repeat check has
        // succeeded.
        final CheckValidateCodeRequest request = new CheckValidateCodeRequest();
        request.setSjh(sjh);
        request.setYzm(yzm.getTextTrim());
        request.setYwlx(YZM_YWLX);
        CheckMemberRepeatRequest repeatRequest = new CheckMemberRepeatRequest();
        repeatRequest.setSjh(sjh);
        // In this callback the dialog is handed over, and both branches deal with it. A rejected
        // number dismisses it, and an accepted one reuses it for the second call.
        new ProgressDialog(getActivity(), true).startNetWorkNoDis(new RequestForJson(VeApplication.getAppTravelType()).checkMemberRepeat(repeatRequest.toXML()), new ProgressDialog.HpptRequestNoDisCallBackImpl() {
            @Override
            public String onSuccess(ProgressDialog dialog, String json) {
                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                // A non-success response means the number cannot be registered. The server text
                // rtp is shown and the chain stops before the code is checked.
                if (!response.isSuccess()) {
                    dialog.dismiss();
                    ToastUtils.Toast_default(response.getRtp());
                    return null;
                }
                // The same dialog object runs the second call, so only one progress dialog is on
                // screen for the whole check.
                dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).checkValidateCode(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        // By the time the second response arrives the activity may be gone or
                        // finishing. toSetPassword needs it for the Intent, for getIntent and for
                        // finish, so nothing happens in that case.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return null;
                        }
                        BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                        if (response.isSuccess()) {
                            toSetPassword(sjh);
                        } else {
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    }
                });
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }

    /** Second step: the password, registering the phone as the user name. */
    private void toSetPassword(String sjh) {
        // yhmm (the password) is left unset here. The request travels as an Intent extra, so
        // RegistrationRequest must stay Serializable or Parcelable through BaseRequest.
        RegistrationRequest regisRequest = new RegistrationRequest();
        regisRequest.setYhm(sjh);
        regisRequest.setSjh(sjh);
        Intent intent = new Intent(getActivity(), UpdatePassWordActivity.class);
        intent.putExtra("MODEL", 1);
        intent.putExtra("RegistrationRequest", regisRequest);
        // Passes on whatever the hosting activity received as "clzz"; if it had none, null is
        // passed on.
        intent.putExtra("clzz", getActivity().getIntent().getSerializableExtra("clzz"));
        startActivity(intent);
        // Finishing takes the register screen off the back stack, so going back from the password
        // step does not return to it.
        getActivity().finish();
    }
}
