/*
 * A login screen for three app types ("B2C", "B2G", "B2B"), which refills stored credentials and
 * submits them through MemberLoginLogic. initView reads appType from the arguments and a target
 * activity class from the host intent, then binds the views. Each onResume refills the user name
 * and stored password hash for that appType. A submit validates the input in checkInput and builds
 * the shared loginRequest. It then stores the credentials under keys picked by
 * VeApplication.getAppTravelType() and calls the login path for that travel type. On a B2G submit
 * the card-number field may be revealed, after which a second submit is needed.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.member.activity.EnterpriseRegistrationActivity;
import cn.fenritor.android.member.activity.FindPasswordActivity;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Handles every click through onClick, dispatching on view id; fields are bound in initView and
 * must not be used before onActivityCreated.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    private ImageView ivbg;
    private ClearEditText ed_username;
    private ClearEditText ed_cardno;
    private TextView cardno_promot;
    private ClearEditText ed_password;
    private TextView login_find_pass;
    private TextView login_enter_regis;
    private SubmitButton submit;
    private TextView phone_login;
    private RelativeLayout login_cardno_layout;
    /**
     * One request instance is reused across submits, so a card number set by checkInput stays in
     * it for later attempts.
     */
    private MemberLoginRequest loginRequest = new MemberLoginRequest();
    /**
     * Chooses the preference keys, which links are visible and whether the card check applies;
     * with none of the three values, no branch matches and the fields are filled with empty
     * strings.
     */
    private String appType;
    /** The stored password hash shown in the password field, sent as it is while unchanged. */
    private String savedPassword;
    private CheckBox password_model_box;
    /**
     * Filled by the getLoginMember callback; checkInput searches it for the typed card number.
     */
    private List<MemberCard> memberCards;
    /**
     * Read from the host intent; null selects the return-a-result branch of loginSuccessFinsh.
     */
    private Class jumpClass;

    /**
     * Used when the fragment is recreated; appType is then restored from the arguments in
     * initView.
     */
    public LoginFragment() {
        super();
    }

    /** appType is also kept in the arguments, which a recreated fragment reads. */
    public LoginFragment(String appType) {
        this.appType = appType;
        Bundle args = new Bundle();
        args.putString("appType", appType);
        setArguments(args);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_layout, null);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        initView();
    }

    private void initView() {
        // The argument value replaces the field, so recreated instances get the same appType.
        if (getArguments() != null) {
            appType = getArguments().getString("appType");
        }
        if ("B2G".equals(appType)) {
            // The extra key depends on appType; a missing extra leaves jumpClass null.
            jumpClass = (Class) getActivity().getIntent().getSerializableExtra("B2G_JUMP");
        } else {
            jumpClass = (Class) getActivity().getIntent().getSerializableExtra("B2C_JUMP");
        }

        login_cardno_layout = (RelativeLayout) getView().findViewById(R.id.login_cardno_layout);
        ed_cardno = (ClearEditText) getView().findViewById(R.id.ed_cardno);
        cardno_promot = (TextView) getView().findViewById(R.id.login_cardno_promot);
        ed_username = (ClearEditText) getView().findViewById(R.id.ed_username);
        ed_password = (ClearEditText) getView().findViewById(R.id.ed_password);
        login_find_pass = (TextView) getView().findViewById(R.id.login_find_pass);
        login_enter_regis = (TextView) getView().findViewById(R.id.login_enter_regis);
        submit = (SubmitButton) getView().findViewById(R.id.login_submit);
        ivbg = (ImageView) getView().findViewById(R.id.ivbg);
        phone_login = (TextView) getView().findViewById(R.id.login_phone);
        LinearLayout box_layout = (LinearLayout) getView().findViewById(R.id.ed_password_model_box_layout);
        password_model_box = (CheckBox) getView().findViewById(R.id.ed_password_model_box);
        phone_login.setOnClickListener(this);
        login_find_pass.setOnClickListener(this);
        login_enter_regis.setOnClickListener(this);
        submit.setOnClickListener(this);
        box_layout.setOnClickListener(this);

        // The registration and phone-login links are shown only for B2C.
        SetViewUtils.setVisible(login_enter_regis, "B2C".equals(appType));
        SetViewUtils.setVisible(phone_login, "B2C".equals(appType));

        // The field starts masked, and a checked box means masked.
        ed_password.setPasswordModel(true);
        password_model_box.setChecked(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on every resume picks up values stored by a submit or by other screens.
        refreshAccountShow();
    }

    /**
     * 刷新账号信息显示
     */
    public void refreshAccountShow() {
        String userName = "";
        String password = "";

        // The stored password is the hash written at submit, so the field shows that hash rather
        // than the typed password.
        if ("B2C".equals(appType)) {
            userName = SharedPreferencesUtils.get("LOGINUSERNAME_B2C");
            password = SharedPreferencesUtils.get("LOGINPASSWORD_B2C");
        } else if ("B2G".equals(appType)) {
            userName = SharedPreferencesUtils.get("LOGINUSERNAME_B2G");
            password = SharedPreferencesUtils.get("LOGINPASSWORD_B2G");
        } else if ("B2B".equals(appType)) {
            userName = SharedPreferencesUtils.get("LOGINUSERNAME_B2B");
            password = SharedPreferencesUtils.get("LOGINPASSWORD_B2B");
        }
        SetViewUtils.setView(ed_username, userName);
        SetViewUtils.setView(ed_password, password);
        // Kept for the submit check: if the field still holds stored hash H, H itself is sent
        // instead of the MD5 of H.
        savedPassword = password;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The whole layout is the click target; the box and the masking are flipped together
            // so they stay in step.
            case R.id.ed_password_model_box_layout:
                if (password_model_box.isChecked()) {
                    password_model_box.setChecked(false);
                    ed_password.setPasswordModel(false);
                } else {
                    password_model_box.setChecked(true);
                    ed_password.setPasswordModel(true);
                }
                break;
            case R.id.login_enter_regis:
                Intent reg_intent = new Intent(getActivity(), EnterpriseRegistrationActivity.class);
                // The jump target is forwarded under "clzz".
                reg_intent.putExtra("clzz", jumpClass);
                startActivity(reg_intent);
                break;
            case R.id.login_find_pass:
                startActivity(new Intent(getActivity(), FindPasswordActivity.class));
                break;
            case R.id.login_submit:
                if (checkInput()) {
                    // saveFlag writes true into the flags that the two preference checks just
                    // below read back.
                    saveFlag();
                    loginRequest.setYhm(ed_username.getText().toString());
                    // Only the password's hash is sent and kept; a remembered hash still in the
                    // field is sent as it is.
                    String passwordHash = ed_password.getText().toString().equals(savedPassword) ? savedPassword : Md5Encrypt.md5(ed_password.getText().toString());
                    loginRequest.setYhmm(passwordHash);
                    // The app version name goes with each login request.
                    loginRequest.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
                    // Storage keys follow VeApplication.getAppTravelType(), while
                    // refreshAccountShow reads them by appType; the two must agree for a stored
                    // value to be shown again.
                    if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSERNAME")) {
                        if ("B2C".equals(VeApplication.getAppTravelType())) {
                            SharedPreferencesUtils.put("LOGINUSERNAME_B2C", ed_username.getTextTrim());
                        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
                            SharedPreferencesUtils.put("LOGINUSERNAME_B2G", ed_username.getTextTrim());
                        } else if ("B2B".equals(VeApplication.getAppTravelType())) {
                            SharedPreferencesUtils.put("LOGINUSERNAME_B2B", ed_username.getTextTrim());
                        }
                    }
                    if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSER")) {
                        if ("B2C".equals(VeApplication.getAppTravelType())) {
                            SharedPreferencesUtils.put("LOGINPASSWORD_B2C", passwordHash);
                        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
                            SharedPreferencesUtils.put("LOGINPASSWORD_B2G", passwordHash);
                        } else if ("B2B".equals(VeApplication.getAppTravelType())) {
                            SharedPreferencesUtils.put("LOGINPASSWORD_B2B", passwordHash);
                        }
                    }
                    // For B2G, a visible card field means a card was matched by checkInput, so a
                    // full login is made. Otherwise getLoginMember runs, which either reports
                    // success or hands back a card list. That list reveals the card field, so the
                    // user can enter a card number and submit again.
                    if ("B2G".equals(VeApplication.getAppTravelType())) {
                        if("B2G".equals(appType) && login_cardno_layout.getVisibility() == View.VISIBLE){
                            MemberLoginLogic.login(getActivity(), true, loginRequest,apptraveltype, new MemberLoginLogic.LoginCallBack() {
                                @Override
                                public void execut(boolean isSuccess) {
                                    if (isSuccess) {
                                        loginSuccessFinsh();
                                    }
                                }
                            });
                        }else{
                            MemberLoginLogic.getLoginMember(getActivity(), true, loginRequest,apptraveltype, new MemberLoginLogic.LoginCallBack() {
                                @Override
                                public void execut(boolean isSuccess) {
                                    if (isSuccess) {
                                        loginSuccessFinsh();
                                    }
                                }
                            }, new MemberLoginLogic.LoginMemberCallBack() {
                                @Override
                                public void callBack(List<MemberCard> khjh) {
                                    SetViewUtils.setVisible(login_cardno_layout, true);
                                    SetViewUtils.setVisible(cardno_promot, true);
                                    // Stored for the next submit, where checkInput matches the
                                    // typed card number against this list.
                                    memberCards = khjh;
                                }
                            });
                        }
                    } else if ("B2C".equals(VeApplication.getAppTravelType())) {
                        // B2C logs in through doLogin with the value 1; the B2B travel type starts
                        // no login call here.
                        MemberLoginLogic.doLogin(loginRequest, 1, getActivity(), new MemberLoginLogic.LoginCallBack() {
                            @Override
                            public void execut(boolean isSuccess) {
                                if (isSuccess) {
                                    loginSuccessFinsh();
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.login_phone:
                Intent intent = new Intent(getActivity(), PhoneLoginActivity.class);
                intent.putExtra("clzz", jumpClass);
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs only after a successful login callback and finishes the host activity in every branch.
     */
    private void loginSuccessFinsh() {
        if (jumpClass == null) {
            // With no target, the member-centre tools activity is removed. A B2G-only app then
            // opens IndexActivity; otherwise the caller gets result code 100 with RESULT 2.
            VeApplication.removeActivityByName(MemberCentSystemToolsActivity.class.getSimpleName());
            if (CommonlyLogic.isJustB2G()) {
                Intent intent = new Intent(getActivity(), IndexActivity.class);
                startActivity(intent);
                getActivity().finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("RESULT", 2);
                getActivity().setResult(100, intent);
                getActivity().finish();
            }
        } else {
            // With a target, the phone-login activity is removed and the target is started with
            // JUMP_TYPE 1. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and closes
            // the activities above it.
            VeApplication.removeActivityByName(PhoneLoginActivity.class.getSimpleName());
            Intent intent2 = new Intent(getActivity(), jumpClass);
            intent2.putExtra("JUMP_TYPE", 1);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(intent2);
            getActivity().finish();
        }
    }

    /**
     * 判断输入内容格式
     */
    private boolean checkInput() {
        // Checks run in order: user name, then password, then the card number for B2G when its
        // field is visible. The first failure shows a toast and returns false; whitespace-only
        // input counts as blank.
        if (StringUtils.isBlank(ed_username.getText().toString())) {
            ToastUtils.Toast_default("请输入用户名");
        } else if (StringUtils.isBlank(ed_password.getText().toString())) {
            ToastUtils.Toast_default("请输入密码");
        } else {
            if("B2G".equals(appType)){
                if(login_cardno_layout.getVisibility() == View.VISIBLE){
                    if(StringUtils.isBlank(ed_cardno.getTextTrim())){
                        ToastUtils.Toast_default("请输入差旅卡号");
                        return false;
                    }
                    MemberCard member = null;
                    if(memberCards!=null){
                        Iterator<MemberCard> it = memberCards.iterator();
                        while(it.hasNext()){
                            MemberCard mem = it.next();
                            // The comparison ignores case and trims the typed value, so " ab12"
                            // matches "AB12". Null entries and cards with a blank number are
                            // skipped, and the first match wins.
                            if(mem!=null&&StringUtils.isNotBlank(mem.getClkh())&&ed_cardno.getTextTrim().toUpperCase().equals(mem.getClkh().toUpperCase())){
                                member = mem;
                                break;
                            }
                        }
                    }
                    if(member == null){
                        ToastUtils.Toast_default("差旅卡号输入有误");
                        return false;
                    }else{
                        // A successful match has side effects: the card is cached for B2G use and
                        // its number is put into loginRequest.
                        CacheB2GData.loginMemberCard = member;
                        loginRequest.setClkh(member.getClkh());
                    }
                }
            }
            // When appType is not B2G, or the card field is hidden, the two blank checks are all
            // that must pass.
            return true;
        }
        return false;
    }

    /**
     * 记住用户名，密码，自动登录
     */
    private void saveFlag() {
        // All three flags are set to true on every valid submit, before the request is built.
        SharedPreferencesUtils.put("ISAUTOLOGIN", true);
        SharedPreferencesUtils.put("ISSAVELOGINUSERNAME", true);
        SharedPreferencesUtils.put("ISSAVELOGINUSER", true);
    }
}
