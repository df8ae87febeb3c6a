/*
 * Static helpers that each send one request through RequestForJson and report the outcome through
 * a ProgressDialog.startNetWork callback. getParaComps stores a non-empty csjh result in shared
 * preferences. doOrderListRequest keeps a successful order list in the VisaCache singleton and
 * toasts the server message otherwise. doAddorderRequest submits an order request's XML. Every
 * onSuccess returns null, and every onFailure is empty.
 */
package cn.fenritor.android.index.logic;

import android.content.Context;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.GetParaCompsResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.request.MembercentAddmyorderRequest;
import cn.fenritor.android.index.request.MembercentDeleteMyorderRequest;
import cn.fenritor.android.index.response.MembercentMyorderListResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import org.xutils.ex.HttpException;

public class IndexLogic {
    /**
     * 查询参数
     *
     * @param context
     * @param apptype
     */
    public static void getParaComps(final Context context, String apptype) {
        // An empty BaseRequest; only its XML form is sent.
        final BaseRequest baseRequest = new BaseRequest();
        new ProgressDialog(context, false, true).startNetWork(new RequestForJson(apptype).getParaComps(baseRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responseString) {
                GetParaCompsResponse response = PraseUtils.parseJson(responseString, GetParaCompsResponse.class);
                // Stores the value only when the response succeeded and csjh is non-null and
                // non-empty; otherwise the earlier stored value is left in place.
                if (response.isSuccess() && response.getCsjh() != null && !response.getCsjh().isEmpty()) {
                    // Despite the key name, the stored value is the parameter list returned by
                    // this call.
                    SharedPreferencesUtils.putObject("CACHE_LOGIN_INFO", response.getCsjh());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
            }
        });
    }

    public static void doOrderListRequest(final Context context) {
        BaseRequest baseRequest = new BaseRequest();
        String orderListRequestXml = baseRequest.toXML();
        // Unlike getParaComps, the app type comes from VeApplication rather than from a caller
        // argument.
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).subscribeSearch(orderListRequestXml), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responseString) {
                MembercentMyorderListResponse orderListResponse = PraseUtils.parseJson(responseString, MembercentMyorderListResponse.class);
                if (orderListResponse.isSuccess()) {
                    // Readers of VisaCache see the new list only after this callback runs, because
                    // the request is asynchronous.
                    VisaCache.getInstance().membercentMyorderListResponse = orderListResponse;
                } else {
                    // A null server message falls back to "", so the toast is never handed null.
                    ToastUtils.Toast_default(orderListResponse.getRtp() == null ? "" : orderListResponse.getRtp());
                }

                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {}
        });
    }


    public static void doEditorderRequest(final Context context, MembercentAddmyorderRequest orderRequest) {
    }

    public static void doAddorderRequest(final Context context, MembercentAddmyorderRequest orderRequest) {
        // The caller builds the request; this method only serializes it with toXML and posts it
        // through createSubscribe.
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).createSubscribe(orderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responseString) {
                BaseResponse baseResponse = PraseUtils.parseJson(responseString, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                }

                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {}
        });
    }


    public static void doDeleteRequest(final Context context, MembercentDeleteMyorderRequest deleteRequest) {
    }
}
