/*
 * Form that stores or clears one 12306 login in shared preferences and reports the outcome to its
 * caller. initWidget reads the caller's state and prefills the account name only when that state
 * is 1 and a saved Account exists. onClick either validates and saves both fields, or writes null
 * under the same key. Both paths end in back, which sets RESULT_OK with the new state and finishes
 * the screen.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 12306账号 (from TrainWriteOrderActivity, extra "RegisterState" 1 when an account is saved): saves
 * the account and password the order sends with each passenger (preference "12306ACCOUNT"), or
 * removes the saved one. Returns the extra "State": 1 saved, 0 none.
 */
@ContentView(R.layout.act_train_add_12306_account)
public class TrainAdd12306AccountActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.train_add_12306_account_topview)
    TopView topView;
    @ViewInject(R.id.train_add_12306_account_name_cet)
    ClearEditText accountCet;
    @ViewInject(R.id.train_add_12306_account_password_cet)
    ClearEditText passwordCet;
    @ViewInject(R.id.train_add_12306_account_submit)
    SubmitButton submit;
    @ViewInject(R.id.train_add_12306_account_logout_tv)
    TextView logoutTv;

    private int registerState;

    @Override
    public void initWidget() {
        topView.setTitle("12306账号");
        // Defaults to 0 when the caller passes no extra, which hides the logout link even if an
        // account is saved.
        registerState = getIntent().getIntExtra("RegisterState", 0);
        passwordCet.setPasswordModel(true);
        // Only the account name is prefilled; the password field stays empty, so saving again
        // needs the password typed anew.
        Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
        if (1 == registerState && account != null) {
            accountCet.setText(account.getAccount());
            SetViewUtils.setVisible(logoutTv, true);
        } else {
            SetViewUtils.setVisible(logoutTv, false);
        }
        submit.setOnClickListener(this);
        logoutTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.train_add_12306_account_submit:
                // Both values are trimmed before the blank checks, so input of only spaces counts
                // as missing and shows the matching toast without saving.
                String name = accountCet.getTextTrim();
                String password = passwordCet.getTextTrim();
                if (StringUtils.isBlank(name)) {
                    ToastUtils.Toast_default("请输入12306账号");
                } else if (StringUtils.isBlank(password)) {
                    ToastUtils.Toast_default("请输入12306密码");
                } else {
                    Account account = new Account();
                    account.setAccount(name);
                    account.setPassword(password);
                    // The name is set to the account text itself, so the two are equal for every
                    // account saved here.
                    account.setName(name);
                    SharedPreferencesUtils.putObject("12306ACCOUNT", account);
                    back(1);
                }
                break;
            case R.id.train_add_12306_account_logout_tv:
                // Writing null under the key replaces the saved account; state 0 tells the caller
                // there is none.
                SharedPreferencesUtils.putObject("12306ACCOUNT", null);
                back(0);
                break;
            default:
                break;
        }
    }

    /**
     * Always answers RESULT_OK; the caller tells save from logout only by the State extra, 1 or 0.
     */
    private void back(int state) {
        Intent intent = new Intent();
        intent.putExtra("State", state);
        setResult(RESULT_OK, intent);
        finish();
    }
}
