/*
 * Sends the trip standard query as a B2G JSON request wrapped in a ProgressDialog, and forwards
 * the map place lookup to HotelLogic. When getTripStandard's parsed reply reports success, it
 * stores both that response and the request that produced it in static CacheB2GData fields, then
 * calls back with true. A failed reply or a network error only shows a toast, and callBack is not
 * called in those cases.
 */
package cn.fenritor.android.rentcar.logic;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.request.GetTripStandardRequest;
import cn.fenritor.android.rentcar.response.GetTripStandardResponse;

import org.xutils.ex.HttpException;

/**
 * 用车查询页的请求：B2G 用车差旅标准、地图页的地点查询。
 */
public class SearchLogic {

    /**
     * 查询乘车人在该城市、日期的用车差旅标准；成功后标准和本次查询条件存入 CacheB2GData，再回调（检查由调用方做）。
     */
    public static void getTripStandard(RentCarSpecialCarSearchActivity activity, final GetTripStandardRequest request,
                                       final MemberLoginLogic.LoginCallBack callBack) {
        new ProgressDialog(activity, true).startNetWork(new RequestForJson("B2G").getTripStandard(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        GetTripStandardResponse response = PraseUtils.parseJson(json, GetTripStandardResponse.class);
                        if (response.isSuccess()) {
                            // The request is stored together with the response because
                            // GetTripStandardResponse.currentCityCanUser reads its city from
                            // CacheB2GData.standardRequest, so the two must stay in step.
                            CacheB2GData.tripStandardResponse = response;
                            CacheB2GData.standardRequest = request;
                            callBack.execut(true);
                        } else {
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        // A network failure shows the supplied message and leaves the cached
                        // standard unchanged.
                        ToastUtils.Toast_default(msg);
                    }
                });
    }

    /** 地图页按关键字查地点 */
    public static void refreshLocaCity(RentCarSpecialCarMapActivity activity, GetNearPlaceRequest request, boolean isShowDialog,
                                       HotelInter.LocationCallBack callBack) {
        // Pure delegation: the activity, the dialog flag, the request and the callback go to
        // HotelLogic.getNearPlace unchanged.
        HotelLogic.getNearPlace(activity, isShowDialog, request, callBack);
    }
}
