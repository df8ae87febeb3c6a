/*
 * Posts the request params through the xUtils HTTP client and routes the answer to the callback.
 * The raw string goes to callBack.onSuccess, and a non-blank error text it returns, or a transport
 * error, becomes a callBack.onFailure call. Cancel and finish do nothing.
 */
package cn.fenritor.android.commonly.logic;

import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Background requests that show nothing: the answer goes straight to the callback, and a failed
 * request reaches onFailure with no dialog.
 */
public class RequestLogic {

    public static void startNetWork(final RequestParams params, final ProgressDialog.HpptRequestCallBackImpl callBack) {
        // With null params nothing is posted and neither callback method is ever called, so the
        // caller gets no answer at all.
        if (params == null) {
            LogUtils.e("请求对象为null，请检查 RequestForJson 配置");
            return;
        }
        // 60 * 1000 ms gives a 60-second connect timeout.
        params.setConnectTimeout(60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(params.getUri() + " " + result);
                // A null, empty or whitespace-only return means the result was handled; any other
                // text is passed on as the failure message.
                String error = callBack.onSuccess(result);
                if (error != null && error.trim().length() > 0) {
                    callBack.onFailure(null, error, null);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("请求异常" + ex);
                // Only an HttpException is passed as the first argument and any other throwable
                // becomes null there; the text is the exception message, or null when ex is null.
                callBack.onFailure(ex instanceof HttpException ? (HttpException) ex : null, ex == null ? null : ex.getMessage(), null);
            }

            // A cancelled request reaches neither onSuccess nor onFailure.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
