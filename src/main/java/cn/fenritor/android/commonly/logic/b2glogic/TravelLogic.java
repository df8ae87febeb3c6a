/*
 * Provides static helpers for travel screens: loading advertisements, confirming and sending order
 * approvals, and mapping certificate-type codes to display names. Approval runs in two steps.
 * approveOrder builds a CustomDialog that asks for a confirmation or an opinion. Its confirm
 * button fills an ApproveOrderRequest and hands it to doApproveOrderRequest, which posts the
 * request XML through a ProgressDialog and reports back through ResultImpl. The opinion EditText
 * sits in a static field that the dialog builder writes and the click handlers read later.
 */
package cn.fenritor.android.commonly.logic.b2glogic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.request.B2GRequest.ApproveOrderRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.android.visa.response.VisaAdavitiseResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TravelLogic {


    /**
     * Set each time a rejection dialog is built and read only when a button is tapped, so it
     * refers to the most recently built opinion dialog; the approval branch leaves it as it was.
     */
    static EditText approveOpinionInput;

    /**
     * Sends the advertisement request XML under the app's travel type; resultImpl receives the
     * advertisement list, or null if the network call fails.
     */
    public static void doAdvitiseRequest(Context context, VisaAdvitiseRequest advrequest, AdvitiseResult resultImpl) {
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAdvertisement(advrequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        VisaAdavitiseResponse response = PraseUtils.parseJson(result, VisaAdavitiseResponse.class);
                        // The callback runs only for a parsed response with its success flag set;
                        // a null parse or a failure flag returns without calling resultImpl at
                        // all.
                        if(response != null&&response.isSuccess()){
                            resultImpl.getAdvResult(response.getGgjh());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        resultImpl.getAdvResult(null);
                    }
                });
    }
    /**
     * 审批订单
     */
    public static void approveOrder(final Context context, final boolean isOrder, final ResultImpl resultImpl, final String type, final String orderNo, String bpmid) {
        // When isOrder is true the dialog only asks for confirmation; when false it shows an input
        // for the approval opinion, which must be filled before anything is sent. bpmid goes into
        // the request in both branches.
        final CustomDialog dialog = new CustomDialog(context);
        if (isOrder) {
            dialog.setTitle("提示");
            dialog.setMessage("您确定通过该订单么?");
            dialog.setRightButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApproveOrderRequest request = new ApproveOrderRequest();
                    // This branch runs only when isOrder is true, so the status written here is
                    // always "1".
                    request.setSpzt(isOrder ? "1" : "0");
                    request.setDdlx(type);
                    request.setDdbh(orderNo);
                    request.setBpmid(bpmid);
                    dialog.dismiss();
                    doApproveOrderRequest(isOrder, request, context, resultImpl);
                    dialog.dismiss();
                }
            });
        } else {
            dialog.setTitle("请输入审批意见");
            dialog.setCustomView(R.layout.itme_editext);
            // The lookup has to follow setCustomView, because the field exists only once the
            // custom layout is in the dialog.
            approveOpinionInput = (EditText) dialog.findViewById(R.id.eit);
            dialog.setRightButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String trim = approveOpinionInput.getText().toString().trim();
                    // The text is trimmed first, so input made only of spaces counts as empty and
                    // keeps the dialog open with a toast.
                    if (!TextUtils.isEmpty(trim)) {
                        ApproveOrderRequest request = new ApproveOrderRequest();
                        request.setSpzt(isOrder ? "1" : "0");
                        request.setDdlx(type);
                        request.setDdbh(orderNo);
                        request.setSpsm(approveOpinionInput.getText().toString().trim());
                        request.setBpmid(bpmid);
                        doApproveOrderRequest(isOrder, request, context, resultImpl);
                        dialog.dismiss();
                    } else {
                        ToastUtils.Toast_default("请输入审批意见!");
                    }
                }
            });
        }
        // Hides the soft keyboard tied to the opinion field, then closes the dialog; any exception
        // thrown while hiding it is ignored, so the dismiss below still runs.
        dialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(approveOpinionInput.getWindowToken(), 0);
                } catch (Exception e) {
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * 审批订单
     */
    public static void approveOrder(final Context context, final boolean isOrder, final ResultImpl resultImpl, final String type, final String orderNo) {
        // Same as the six-argument form, with an empty bpmid.
        approveOrder(context,isOrder,resultImpl,type,orderNo,"");
    }

    /**
     * isOrder only chooses the success toast text here; the approval status is already set inside
     * the request.
     */
    protected static void doApproveOrderRequest(final boolean isOrder, ApproveOrderRequest request, final Context context, final ResultImpl resultImpl) {
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).approveOrder(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                        if (response != null) {
                            if (response.isSuccess()) {
                                if (isOrder) {
                                    ToastUtils.ToastNoRepeat(context, "审批通过");
                                } else {
                                    ToastUtils.ToastNoRepeat(context, "审批不通过");
                                }
                                // The only call to resultImpl, and only for a successful response;
                                // the other outcomes end in a toast or a returned message.
                                resultImpl.onResult(true);
                            } else {
                                if (StringUtils.isNotBlank(response.getErm())) {
                                    // Hands the server's error text back to ProgressDialog instead
                                    // of showing a toast; every other path returns null.
                                    return response.getErm();
                                } else {
                                    ToastUtils.ToastNoRepeat(context, "抱歉，送审失败");
                                }
                            }
                        } else {
                            ToastUtils.ToastNoRepeat(context, "服务器未响应");
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                });
    }

    /**
     * 组装成证件名字
     */
    public static String formatTypeToName(String certType){
        // CacheData.idcardtype and idcardtypename are parallel arrays: an exact, case-sensitive
        // match at idcardtype[i] returns idcardtypename[i]. For example, a code equal to
        // idcardtype[0] gives idcardtypename[0], while a blank or unmatched code falls back to
        // idcardtypename[2].
        if(StringUtils.isNotBlank(certType)){
            for(int i=0;i<CacheData.idcardtype.length;i++){
                if(certType.equals(CacheData.idcardtype[i])){
                    return CacheData.idcardtypename[i];
                }
            }
        }
        return CacheData.idcardtypename[2];
    }

    /**
     * 默认支持 证件类型：身份证1，护照2
     */
    public static ArrayList<ZJDX> canSupportCertType() {
        // A new list is built on every call, holding two entries in fixed order, each code paired
        // with the name set beside it.
        ArrayList<ZJDX> ZJJH = new ArrayList<>();
        ZJDX zjdx = new ZJDX();
        zjdx.setZjlx("1003401");
        zjdx.setZjmc("身份证");
        ZJJH.add(zjdx);

        zjdx = new ZJDX();
        zjdx.setZjlx("1003402");
        zjdx.setZjmc("护照");
        ZJJH.add(zjdx);
        return ZJJH;
    }
    /**
     * Builds a new list with the same two entries as canSupportCertType, then adds a third entry,
     * code 1003410 named 其他, at the end.
     */
    public static ArrayList<ZJDX> canAirSerSupportCertType() {
        ArrayList<ZJDX> ZJJH = new ArrayList<>();
        ZJDX zjdx = new ZJDX();
        zjdx.setZjlx("1003401");
        zjdx.setZjmc("身份证");
        ZJJH.add(zjdx);

        zjdx = new ZJDX();
        zjdx.setZjlx("1003402");
        zjdx.setZjmc("护照");
        ZJJH.add(zjdx);
        zjdx = new ZJDX();
        zjdx.setZjlx("1003410");
        zjdx.setZjmc("其他");
        ZJJH.add(zjdx);
        return ZJJH;
    }
}
