package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

/**
 * Stand-in for the WeChat SDK's IWXAPI (sign-in and billing stand-in; WeChat is not installed
 * here). sendReq takes a complete sign-in or pay request and, as WeChat does, sends its answer
 * back on the main looper by starting the app's entry activity (package + ".wxapi.WXEntryActivity"
 * for sign-in, ".wxapi.WXPayEntryActivity" for pay; else a declared activity with that suffix)
 * with the response in the intent's extras; handleIntent reads a response from such an intent and
 * gives it to the handler's onResp. The answer is "not signed in" / "unpaid" (ERR_USER_CANCEL)
 * unless a test set another one (WXAPIFactory.setTestAnswer).
 */
final class StandInWXAPI implements IWXAPI {
    private static final String TAG = "WXAPI";
    private static final String TYPE = "_wxapi_command_type";
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String ERR_STR = "_wxapi_baseresp_errstr";
    private static final String TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String OPEN_ID = "_wxapi_baseresp_openId";
    private static final String AUTH_CODE = "_wxapi_sendauth_resp_token";
    private static final String AUTH_STATE = "_wxapi_sendauth_resp_state";
    private static final String AUTH_URL = "_wxapi_sendauth_resp_url";
    private static final String AUTH_LANG = "_wxapi_sendauth_resp_lang";
    private static final String AUTH_COUNTRY = "_wxapi_sendauth_resp_country";
    private static final String PAY_PREPAY_ID = "_wxapi_payresp_prepayid";
    private static final String PAY_RETURN_KEY = "_wxapi_payresp_returnkey";
    private static final String PAY_EXT_DATA = "_wxapi_payresp_extdata";

    private final Context context;
    private String appId;

    StandInWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        if (appId != null && appId.length() > 0) {
            this.appId = appId;
        }
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        // Always false, even on a device that has WeChat, whereas the real SDK checks whether the
        // WeChat app is present.
        return false;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || context == null || !req.checkArgs()) {
            Log.w(TAG, "sendReq refused: " + (req == null ? "no request" : "incomplete request"));
            return false;
        }
        int answer = WXAPIFactory.takeAnswer();
        final Bundle extras = new Bundle();
        extras.putInt(ERR_CODE, answer);
        extras.putString(TRANSACTION, req.transaction);
        extras.putString(OPEN_ID, req.openId);
        final String entry;
        if (req instanceof SendAuth.Req) {
            SendAuth.Req auth = (SendAuth.Req) req;
            extras.putInt(TYPE, ConstantsAPI.COMMAND_SENDAUTH);
            extras.putString(AUTH_STATE, auth.state);
            if (answer == BaseResp.ErrCode.ERR_OK) {
                // A random 32-character hex code that WeChat never issued, so unlike a real
                // sign-in code it cannot be exchanged with WeChat's server for a token.
                extras.putString(AUTH_CODE, UUID.randomUUID().toString().replace("-", ""));
                extras.putString(AUTH_LANG, "zh_CN");
                extras.putString(AUTH_COUNTRY, "CN");
            }
            entry = "WXEntryActivity";
        } else if (req instanceof PayReq) {
            PayReq pay = (PayReq) req;
            extras.putInt(TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
            extras.putString(PAY_PREPAY_ID, pay.prepayId);
            extras.putString(PAY_EXT_DATA, pay.extData);
            entry = "WXPayEntryActivity";
        } else {
            Log.w(TAG, "sendReq refused: unsupported command " + req.getType());
            return false;
        }
        // The real SDK waits for the user to act in WeChat; here the made-up answer is delivered
        // on a later turn of the main looper, with no step by the user.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ComponentName target = entryActivity(entry);
                if (target == null) {
                    Log.w(TAG, "no " + entry + " declared: the answer is not delivered");
                    return;
                }
                Intent intent = new Intent();
                intent.setComponent(target);
                intent.putExtras(extras);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                try {
                    context.startActivity(intent);
                } catch (RuntimeException e) {
                    Log.w(TAG, "cannot start " + target.getClassName() + ": " + e);
                }
            }
        });
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(TYPE)) {
            return false;
        }
        int type = intent.getIntExtra(TYPE, 0);
        BaseResp resp;
        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(AUTH_CODE);
            auth.state = intent.getStringExtra(AUTH_STATE);
            auth.url = intent.getStringExtra(AUTH_URL);
            auth.lang = intent.getStringExtra(AUTH_LANG);
            auth.country = intent.getStringExtra(AUTH_COUNTRY);
            resp = auth;
        } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResp pay = new PayResp();
            pay.prepayId = intent.getStringExtra(PAY_PREPAY_ID);
            pay.returnKey = intent.getStringExtra(PAY_RETURN_KEY);
            pay.extData = intent.getStringExtra(PAY_EXT_DATA);
            resp = pay;
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.errStr = intent.getStringExtra(ERR_STR);
        resp.transaction = intent.getStringExtra(TRANSACTION);
        resp.openId = intent.getStringExtra(OPEN_ID);
        handler.onResp(resp);
        return true;
    }

    /** package + ".wxapi." + name if declared, else the first declared activity ending so. */
    private ComponentName entryActivity(String name) {
        String pkg = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        ComponentName preferred = new ComponentName(pkg, pkg + ".wxapi." + name);
        try {
            pm.getActivityInfo(preferred, 0);
            return preferred;
        } catch (PackageManager.NameNotFoundException e) {
            // look further below
        } catch (RuntimeException e) {
            // look further below
        }
        try {
            PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    if (activity.name != null && activity.name.endsWith(".wxapi." + name)) {
                        return new ComponentName(pkg, activity.name);
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot list activities: " + e);
        }
        return null;
    }
}
