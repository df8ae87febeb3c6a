/*
 * Payment screen that is also the WeChat callback entry point. initWidget reads the launch extras
 * into two request objects and shows a PayListSubjectFragment. createPayment asks the server,
 * through PayLogic, to create a payment, then hands off to Alipay, UnionPay or WeChat. WeChat
 * results come back through handleIntent, either at launch or in onNewIntent, and reach onResp.
 * Every route ends in jumpPayResultActivity, which chooses the next screen by sceneType and
 * whether the payment succeeded.
 */
package cn.fenritor.vip.ui.wzdh.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.pay.activity.PayBaseActivity;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.alipay.AlipayTools;
import cn.fenritor.android.pay.fragment.PayListSubjectFragment;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.CarAutoPayRequest;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.pay.wx.WechatUtil;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class WXPayEntryActivity extends PayBaseActivity implements IWXAPIEventHandler {

    /**
     * Value of the PAY_TYPE extra, copied into both payrequest and subjectRequest by initJumpData.
     */
    private String czlx;
    //内容部分的Fragment
    public PayListSubjectFragment subjectFragment;
    //订单支付使用的请求类
    private PaySubjectRequest subjectRequest = new PaySubjectRequest();
    /**
     * Request returned by getPayRequest; initJumpData fills its czlx, order list and total.
     */
    private PayRequest payrequest = new PayRequest();

    @Override
    public void initWidget() {
        // Passing the launching intent to handleIntent lets a WeChat result that started this
        // activity reach onResp.
        IWXAPI api = WXAPIFactory.createWXAPI(this, SharedPreferencesUtils.get("WX_APP_ID"));
        api.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));
        api.handleIntent(getIntent(), this);
        // 初始化跳转数据
        initJumpData();

        // initJumpData must run before this, because the subjectRequest put into the fragment's
        // arguments is filled there.
        subjectFragment = new PayListSubjectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PaySubjectRequest", subjectRequest);
        subjectFragment.setArguments(bundle);

        bindContentFragment(subjectFragment);
    }

    /**
     * 获取并解析传送的各种数据
     */
    private void initJumpData() {
        // If the activity starts with no extras, nothing below runs and every field keeps its
        // default.
        Bundle bunder = getIntent().getExtras();
        if (bunder != null) {
            // "81053405" is used only when the PAY_TYPE extra is absent.
            czlx = bunder.getString("PAY_TYPE", "81053405");
            sceneType = bunder.getString("SceneType");
            introduce = bunder.getString("Introduce");
            //用车类型
            cllx = bunder.getString("CLLX");
            //下单类型
            yclx = bunder.getInt("YCLX");
            subjectRequest.formatB2GCLLX(cllx);
            payrequest.setCzlx(czlx);
            // mkbh and gnbh are both derived from sceneType, so sceneType must be read first.
            mkbh = PayLogic.changeMkbh(sceneType);
            gnbh = PayLogic.changeGnbh(sceneType);
            // The same order list goes into both requests.
            ArrayList<OrderInfo> orderList = (ArrayList<OrderInfo>) bunder.getSerializable("OrderInfos");
            payrequest.setDdlist(orderList);
            // Runs after setDdlist, and the total is stored as the String form of getPrice().
            payrequest.setZfzje(String.valueOf(payrequest.getPrice()));
            subjectRequest.setCzlx(czlx);
            subjectRequest.setDdlist(orderList);
            // Saves the order number and scene type to shared preferences under PAY_ORDER_ID and
            // PAY_TYPE.
            SharedPreferencesUtils.put("PAY_ORDER_ID", payrequest.getOrderNumber());
            SharedPreferencesUtils.put("PAY_TYPE", sceneType);
        }
    }

    @Override
    public PayRequest getPayRequest() {
        return payrequest;
    }

    /**
     * The server call is always made, but only a payType of "2" starts a client-side payment. Any
     * other value just records the server's trade number on product.
     */
    public void createPayment(final PayTypeBean type, final String payType) {
        //添加支付方式的id
        payRequest.setZffsid(type.getZffsid());
        // The serial number comes from the fragment, so the fragment must exist, as it does once
        // initWidget has run.
        payRequest.setJylsh(subjectFragment.getJylsh());
        payRequest.setSpmc(product.getSubject());
        payRequest.setSpms(product.getBody());
        PayLogic.createPayment(this, mkbh, gnbh, payRequest, new DataCallBack() {

            @Override
            public void execute(String json) {
                if (WXPayEntryActivity.this == null || WXPayEntryActivity.this.isFinishing()) {
                    return;
                }
                PayResponse response = PraseUtils.parseJson(json, PayResponse.class);
                // On success, the server's dsflsh becomes product's out_trade_no before any
                // payment channel uses product.
                if (response.isSuccess()) {
                    product.setOut_trade_no(response.getDsflsh());
                    if ("2".equals(payType)) {
                        // The channel is chosen by matching type.getDjdm() against
                        // PayLogic.payListArr: index 0 goes to AlipayTools, index 2 to UnionPay,
                        // index 1 to WeChat. A code that matches none of them does nothing.
                        if (PayLogic.payListArr[0].equals(type.getDjdm())) {
                            //支付宝,微信,银联
                            AlipayTools at = new AlipayTools(WXPayEntryActivity.this, product, type, response.getHddz(), new ResultImpl() {

                                @Override
                                public void onResult(boolean isSuccess) {
                                    jumpPayResultActivity(isSuccess);
                                }
                            });
                            at.toPay();
                        } else if (PayLogic.payListArr[2].equals(type.getDjdm())) {
                            // UnionPay starts only when the server returned a non-blank dsflsh,
                            // which is passed as the trade number.
                            if (StringUtils.isNotBlank(response.getDsflsh())) {
                                UPPayAssistEx.startPayByJAR(WXPayEntryActivity.this, PayActivity.class, null, null, response.getDsflsh(), PayLogic.payMode);
                            }
                        } else if (PayLogic.payListArr[1].equals(type.getDjdm())) {
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(WXPayEntryActivity.this, SharedPreferencesUtils.get("WX_APP_ID"));
                            msgApi.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));
                            // sendReq only reports whether the request was sent. The payment
                            // outcome arrives later through onResp.
                            boolean isSendReq = msgApi.sendReq(WechatUtil.genPayReq(type, product));
                            LogUtils.e("sendReq" + isSendReq);
                        }
                    }
                } else {
                    // For scenes "12" and "23", a failed payment creation still routes to the
                    // failure screen. For every scene, the server's rtp message is shown as a
                    // toast.
                    if ("12".equals(PayBaseActivity.sceneType) || "23".equals(PayBaseActivity.sceneType)) {
                        jumpPayResultActivity(false);
                    }
                    ToastUtils.Toast_default(response.getRtp());
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes later getIntent calls see the WeChat callback intent, not the
        // original launch intent.
        setIntent(intent);
        IWXAPI api = WXAPIFactory.createWXAPI(this, SharedPreferencesUtils.get("WX_APP_ID"));
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("WX_RES errCode 响应错误代码 ERR_AUTH_DENIED 认证被否决 ERR_COMM 一般错误 ERR_OK 正确返回=====" + resp.errCode);
        LogUtils.e("WX_RES type" + resp.getType());
        LogUtils.e("WX_RES errStr" + resp.errStr);


        //支付返回（5 为微信支付的命令类型）
        if (ConstantsAPI.COMMAND_PAY_BY_WX == resp.getType()) {
            paseWxPayResult(resp.errCode);
        }
    }

    private void paseWxPayResult(int errorCode) {
        // ERR_OK counts as success, user cancel and ERR_COMM count as failure. Any other code,
        // such as ERR_AUTH_DENIED, leaves the activity as it is.
        switch (errorCode) {
            case BaseResp.ErrCode.ERR_OK:
                //支付成功
                jumpPayResultActivity(true);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //取消订单
                jumpPayResultActivity(false);
                break;
            case BaseResp.ErrCode.ERR_COMM:
                //一般错误
                jumpPayResultActivity(false);
                break;
            default:
                break;
        }
    }

    private void jumpPayResultActivity(boolean isPaySuccess) {
        // Scene "12": success opens RentCarReservedAvtivity with the order number under "OrderID"
        // and yclx under "TYPE". Failure opens RentCarOrderDetailActivity under "OrderId" and
        // finishes. The key spelling differs for each target.
        if ("12".equals(sceneType)) {
            if (isPaySuccess) {
                Intent intent = new Intent(this, RentCarReservedAvtivity.class);
                intent.putExtra("OrderID", payRequest.getOrderNumber());
                intent.putExtra("TYPE", yclx);
                startActivity(intent);
                // This branch calls VeApplication.clean_acitivitys, not finish().
                VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
            } else {
                Intent intent = new Intent(this, RentCarOrderDetailActivity.class);
                intent.putExtra("OrderId", payRequest.getOrderNumber());
                startActivity(intent);
                finish();
            }
        } else if ("23".equals(sceneType)) {
            if (isPaySuccess) {
                // When SpecialCache's sfzddk is "1", a successful scene "23" payment triggers the
                // automatic car payment instead of a detail screen. The activity finishes when it
                // reports back, whatever its result.
                if ("1".equals(SpecialCache.getInstance().sfzddk)) {
                    CarAutoPayRequest autoPayRequest = new CarAutoPayRequest();
                    autoPayRequest.setDdbh(payRequest.getOrderNumber());
                    PayLogic.autoCarPay(this, autoPayRequest, yclx, sceneType, new ResultImpl() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            finish();
                        }
                    });
                } else {
                    // Unlike the failure branch, this path starts the detail screen without
                    // calling finish().
                    Intent intent = new Intent(this, RentCarMeetSendOrderDetailActivity.class);
                    intent.putExtra("OrderId", payRequest.getOrderNumber());
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, RentCarMeetSendOrderDetailActivity.class);
                intent.putExtra("OrderId", payRequest.getOrderNumber());
                startActivity(intent);
                finish();
            }
        } else {
            // All other scenes go to the shared pay-result screen, where PAY_RESULT is 0 for
            // success and 1 for failure. For example, a cancelled WeChat payment sends 1.
            Intent intent = new Intent(this, cn.fenritor.android.pay.activity.PayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("SceneType", sceneType);
            bundle.putString("OrderId", payRequest.getOrderNumber());
            bundle.putString("LSH", payRequest.getJylsh());
            bundle.putInt("PAY_RESULT", isPaySuccess ? 0 : 1);
            bundle.putString("SceneType", sceneType);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }
}
