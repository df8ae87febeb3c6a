/*
 * Keeps the logged-in member's login response in a static field that is backed by
 * SharedPreferences, and works out the login state from it. getVipMember reads the stored copy
 * only when the field is null, so getLogin_status and isLogin follow whatever setVipMember last
 * saved. Logging out clears the member, broadcasts the change and resets several stored login
 * settings.
 */
package cn.fenritor.android.cache.commoncache;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.member.activity.UpdateInfo;
import cn.fenritor.android.member.response.LoginResponse;

import java.util.ArrayList;

public class CacheLoginMemberInfo{
    private CacheLoginMemberInfo(){}

    public static ArrayList<UpdateInfo> updateInfolist= new ArrayList<UpdateInfo>();
    /**
     * 用于登录后
     */
    private static LoginResponse vipMember;
    public static final String MEMBER_CACHE_KEY = "MEMBER_CACHE_KEY";
    /**
     * If the stored read throws, the exception is ignored and null is returned, which callers
     * treat as not logged in.
     */
    public static LoginResponse getVipMember() {
        if (vipMember == null) {
            try {
                vipMember = SharedPreferencesUtils.getObject(MEMBER_CACHE_KEY, LoginResponse.class);
            } catch (Exception e) {
            }
        }
        return vipMember;
    }
    /**
     * The response is saved to SharedPreferences before the field is set, so a later lazy read
     * matches the in-memory value.
     */
    public static void setVipMember(LoginResponse response) {
        SharedPreferencesUtils.putObject(MEMBER_CACHE_KEY, response);
        CacheLoginMemberInfo.vipMember = response;
    }

    public enum LoginStatus {
        NO_LOGIN,PHOME_LOGIN,CacheLoginMemberInfo, MEMBER_LOGIN;
    }
    private static LoginStatus login_status;
    /**
     * Recomputed from the cached response on every call, so only MEMBER_LOGIN or NO_LOGIN comes
     * back, whatever setLogin_status stored.
     */
    public static LoginStatus getLogin_status() {
        if(getVipMember() != null && vipMember.isSuccess()){
            login_status = LoginStatus.MEMBER_LOGIN;
        }else{
            login_status = LoginStatus.NO_LOGIN;
        }
        return login_status;
    }
    public static void setLogin_status(LoginStatus login_status, Activity activity) {
        CacheLoginMemberInfo.login_status = login_status;
        // Without an activity, the status is stored but no broadcast is sent.
        if(activity != null){
            activity.sendBroadcast(new Intent("LOGIN_CHANGE"));//广播通知登录状态的改变
        }
    }
    public static boolean isLogin() {
        return getLogin_status() != LoginStatus.NO_LOGIN;
    }
    public static void cancellationLogin(Activity activity){
        // The member is cleared first, so the broadcast receivers already see isLogin() as false.
        CacheLoginMemberInfo.setVipMember(null);
        CacheLoginMemberInfo.setLogin_status(LoginStatus.NO_LOGIN, activity);
        SharedPreferencesUtils.put("LOGINPASSWORD_B2C","");//清除登录密码
        SharedPreferencesUtils.put("LOGINPASSWORD_B2G","");//清除登录密码
        SharedPreferencesUtils.put("ISAUTOLOGIN",false);
        SharedPreferencesUtils.put("APPTRAVELTYPE","B2C");
    }
}
