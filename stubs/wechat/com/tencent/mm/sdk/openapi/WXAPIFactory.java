package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's factory (sign-in and billing stand-in). Its IWXAPI answers every
 * sign-in request "not signed in" and every pay request "unpaid" (errCode ERR_USER_CANCEL), the
 * way WeChat answers a user who backs out. Only a test may change the next answer, through
 * setTestAnswer; nothing in the app calls it.
 */
public class WXAPIFactory {
    private static Integer testAnswer;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context, appId);
    }

    /**
     * For tests only: the next request sent (sign-in or pay) is answered with errCode (e.g.
     * BaseResp.ErrCode.ERR_OK for signed in / paid); later requests answer ERR_USER_CANCEL again.
     */
    public static synchronized void setTestAnswer(int errCode) {
        testAnswer = errCode;
    }

    /** The answer for a request being sent now: the test's one-shot answer, else ERR_USER_CANCEL. */
    static synchronized int takeAnswer() {
        Integer answer = testAnswer;
        testAnswer = null;
        return answer != null ? answer : BaseResp.ErrCode.ERR_USER_CANCEL;
    }
}
