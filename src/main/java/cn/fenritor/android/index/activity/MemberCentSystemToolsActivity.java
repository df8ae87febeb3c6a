/*
 * Settings screen that shows the app version and the stored service phone, and has rows that open
 * password change, check for an update or dial that phone, plus a logout button. The password row
 * and the logout button are shown again in onResume from the cached login state, so they follow a
 * logout or login done on other screens. An update check clears the shared
 * CacheLoginMemberInfo.updateInfolist, lets MemberLoginLogic fill it, then reads its first entry.
 * Logout goes through a confirm dialog before the member cache is cleared and the login screen is
 * started.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.activity.FindPasswordActivity;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置 (the member centre's settings icon): change the password (logged in: by SMS code, like
 * 忘记密码 with the member's phone filled in), check for a new version, call customer service, log
 * out. Logging out opens the login screen; a login from there closes this screen.
 */
@ContentView(R.layout.member_cent_system_tools_layout)
public class MemberCentSystemToolsActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.member_cent_system_tools_topview)
    TopView topView;
    @ViewInject(R.id.member_cent_system_tools_password_layout)
    RelativeLayout password_layout;
    @ViewInject(R.id.member_cent_system_tools_update_layout)
    RelativeLayout update_layout;
    @ViewInject(R.id.member_cent_system_tools_version_tv)
    TextView version_tv;
    @ViewInject(R.id.member_cent_system_tools_phone_layout)
    RelativeLayout phone_layout;
    @ViewInject(R.id.member_cent_system_tools_phone_tv)
    TextView phone_tv;
    @ViewInject(R.id.member_cent_system_tools_logout)
    SubmitButton logout;

    @Override
    public void initWidget() {
        topView.setTitle("设置");
        // The version name is shown with a "V" in front, so a versionName of "2.3.1" reads
        // "V2.3.1".
        SetViewUtils.setView(version_tv, "V" + AppInfoUtils.getAppInfo().getVersionName());
        // The service number comes from SharedPreferences under PropertiesUtil.PHONE; onClick
        // reads the same key again, so the number dialled is the one stored at the time of the
        // tap.
        SetViewUtils.setView(phone_tv, SharedPreferencesUtils.get(PropertiesUtil.PHONE));
        password_layout.setOnClickListener(this);
        update_layout.setOnClickListener(this);
        phone_layout.setOnClickListener(this);
        logout.setOnClickListener(this);
    }

    /**
     * Visibility is set here rather than in initWidget because this screen can come back after a
     * logout or a login elsewhere, and the rows must match the state at that point.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean login = CacheLoginMemberInfo.isLogin();
        SetViewUtils.setVisible(password_layout, login);
        SetViewUtils.setVisible(logout, login);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_cent_system_tools_password_layout:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.member_cent_system_tools_update_layout:
                checkUpdate();
                break;
            case R.id.member_cent_system_tools_phone_layout:
                // A blank stored number makes the phone row do nothing.
                if (StringUtils.isNotBlank(SharedPreferencesUtils.get(PropertiesUtil.PHONE))) {
                    HotelLogic.callPhone(this, SharedPreferencesUtils.get(PropertiesUtil.PHONE));
                }
                break;
            case R.id.member_cent_system_tools_logout:
                confirmLogout();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the vendor's version check; a newer version opens the 软件更新 dialog, none says so.
     */
    private void checkUpdate() {
        // The list is cleared first so an entry left by an earlier check cannot be shown as the
        // result of this one.
        CacheLoginMemberInfo.updateInfolist.clear();
        MemberLoginLogic.getUpApkData(this, true, new MemberLoginLogic.RequestCallBack() {
            @Override
            public void execut(boolean success) {
                // The reply can arrive after the screen was closed; no dialog is shown then.
                if (isFinishing()) {
                    return;
                }
                // The success flag is not read: an empty list, whatever the cause, gives the
                // 当前已是最新版本 toast, and only the first entry is offered.
                if (!CacheLoginMemberInfo.updateInfolist.isEmpty()) {
                    MemberLoginLogic.setDialog(CacheLoginMemberInfo.updateInfolist.get(0), MemberCentSystemToolsActivity.this);
                } else {
                    ToastUtils.Toast_default("当前已是最新版本");
                }
            }
        });
    }

    private void confirmLogout() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage("确定退出当前账号吗？");
        dialog.setLeftButton("取消", null);
        dialog.setRightButton("退出", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before logout starts the login screen, so it is not left
                // over this screen.
                dialog.dismiss();
                logout();
            }
        });
        dialog.showDialog();
    }

    /**
     * Forgets the member and the saved password and opens the login screen; a B2G-only build has
     * nothing to show without a login, so its other screens close.
     */
    void logout() {
        CacheLoginMemberInfo.cancellationLogin(this);
        // The other screens are removed before the login screen is started, so the new login
        // screen is not among those closed.
        if (CommonlyLogic.isJustB2G()) {
            VeApplication.removeAllActivity();
        }
        startActivity(new Intent(this, WXEntryActivity.class));
        ToastUtils.Toast_default("已退出登录");
    }
}
