/*
 * Runs two flows on one result layout. With a SCENE extra, recharge stores the scene codes in
 * PayBaseActivity's statics and asks paySubjects for the scene's pay methods. It picks the method
 * matching the chosen channel, creates the payment with the returned serial number and hands it to
 * the Alipay or WeChat SDK; an Alipay answer sets payResult and reruns showResult on this same
 * instance. Without SCENE, initWidget reads the keys and the channel's verdict from the intent,
 * and showResult queries the server. showState combines the server's paid flag with payResult to
 * choose the icon and wording.
 */
package cn.fenritor.android.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.Product;
import cn.fenritor.android.pay.entity.alipay.AlipayTools;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PayResultRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.pay.response.PayResultResponse;
import cn.fenritor.android.pay.response.PaySubjectResponse;
import cn.fenritor.android.pay.wx.WechatUtil;
import cn.fenritor.vip.ui.wzdh.R;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 支付结果: asks the server (queryPayResult) for the state of the payment named by the extras
 * OrderId and LSH and shows it; PAY_RESULT is what the channel said (0 paid, 1 not), so a channel
 * that said paid while the server has no payment shows 支付结果确认中. SceneType gives the codes.
 * 充值 (MemberCentPreDepositActivity: SCENE "70", PRICE, ZFFS 1 Alipay / 2 WeChat): takes that
 * channel from queryPaySubject, pays and hands over to its SDK; Alipay answers here, WeChat through
 * WXPayEntryActivity, which opens the result (asked by the recharge's LSH).
 */
@ContentView(R.layout.pay_result_layout)
public class PayActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.pay_result_topview)
    private TopView topView;
    @ViewInject(R.id.pay_result_img)
    private ImageView img;
    @ViewInject(R.id.pay_result_state)
    private TextView state;
    @ViewInject(R.id.pay_result_order)
    private TextView order;
    @ViewInject(R.id.pay_result_price)
    private TextView price;
    @ViewInject(R.id.pay_result_way)
    private TextView way;
    @ViewInject(R.id.pay_result_done)
    private SubmitButton done;
    @ViewInject(R.id.pay_result_home)
    private SubmitButton home;

    /**
     * sceneType picks titles, wording and module/function codes. orderId and lsh are the two keys
     * queryPayResult is asked with.
     */
    private String sceneType, orderId, lsh;
    /** 充值的交易流水号：微信的回答经 WXPayEntryActivity 打开的结果页没有 LSH，凭它查询 */
    private static String rechargeLsh;
    /**
     * The channel's verdict, 0 paid and anything else not. It only decides how an unpaid server
     * answer is worded.
     */
    private int payResult;

    /** The result screen of a payment. */
    public static Intent resultIntent(Context context, String sceneType, String orderId, String lsh, boolean paid) {
        // paid true is stored as PAY_RESULT 0 and false as 1, the convention initWidget and
        // showState read back.
        return new Intent(context, PayActivity.class).putExtra("SceneType", sceneType).putExtra("OrderId", orderId)
                .putExtra("LSH", lsh).putExtra("PAY_RESULT", paid ? 0 : 1);
    }

    @Override
    public void initWidget() {
        done.setOnClickListener(this);
        home.setOnClickListener(this);
        Intent intent = getIntent();
        // SCENE selects the recharge flow, which returns early and never reads SceneType, OrderId
        // or LSH.
        if (intent.hasExtra("SCENE")) {
            recharge(intent.getStringExtra("SCENE"), intent.getStringExtra("PRICE"), intent.getIntExtra("ZFFS", 1));
            return;
        }
        sceneType = intent.getStringExtra("SceneType");
        orderId = intent.getStringExtra("OrderId");
        // A blank LSH falls back to the stored recharge serial number only for scene "70". For
        // example, scene "70" opened without LSH after rechargePay stored "X" queries with "X".
        // Other scenes keep a null lsh.
        lsh = StringUtils.defaultIfBlank(intent.getStringExtra("LSH"), "70".equals(sceneType) ? rechargeLsh : null);
        // A missing PAY_RESULT counts as 1, so an unpaid server answer then reads 未支付，请重新支付 rather
        // than 确认中.
        payResult = intent.getIntExtra("PAY_RESULT", 1);
        showResult();
    }

    private void showResult() {
        topView.setTitle("70".equals(sceneType) ? "充值结果" : "支付结果");
        // The page starts in the unpaid state and turns paid only after a successful server
        // answer.
        showState(false);
        SetViewUtils.setVisible(order, StringUtils.isNotBlank(orderId));
        SetViewUtils.setView(order, "订单号：" + orderId);
        // With neither key there is nothing to ask, so the unpaid state drawn above stays on
        // screen.
        if (StringUtils.isBlank(orderId) && StringUtils.isBlank(lsh)) {
            return;
        }
        PayResultRequest request = new PayResultRequest();
        request.setDdbh(orderId);
        request.setJylsh(lsh);
        // The module and function codes are derived from sceneType the same way recharge derives
        // them for PayBaseActivity.
        new ProgressDialog(this, true).startNetWork(new RequestForJson(apptraveltype).queryPayResult(request.toXML(),
                PayLogic.changeMkbh(sceneType), PayLogic.changeGnbh(sceneType)), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                PayResultResponse response = PraseUtils.parseJson(json, PayResultResponse.class);
                if (!response.isSuccess()) {
                    ToastUtils.Toast_default(response.getRtp());
                    return null;
                }
                // Only zfzt "1" counts as paid. Any other value, null included, shows the unpaid
                // wording chosen by payResult.
                boolean paid = "1".equals(response.getZfzt());
                showState(paid);
                SetViewUtils.setView(price, "支付金额：¥" + FormatUtils.formatPrice(response.getZfje()));
                // The pay method line is visible only for a paid order, though its text is filled
                // either way. A null pay time becomes an empty string.
                SetViewUtils.setVisible(way, paid);
                SetViewUtils.setView(way, "支付方式：" + response.getZffsmc() + "  " + StringUtils.defaultString(response.getZfsj()));
                return null;
            }

            @Override
            public void onFailure(HttpException e, String message, ProgressDialog dialog) {
            }
        });
    }

    private void showState(boolean paid) {
        img.setImageResource(paid ? R.drawable.pay_result_paid : R.drawable.pay_result_unpaid);
        // A paid state ignores payResult. Unpaid reads 支付结果确认中 when the channel said 0, otherwise
        // 未支付. For example, server zfzt "0" with PAY_RESULT 0 gives 确认中.
        SetViewUtils.setView(state, paid ? ("70".equals(sceneType) ? "充值成功" : "支付成功")
                : 0 == payResult ? "支付结果确认中" : "未支付，请重新支付");
    }

    /** 充值: the chosen channel (payListArr[0] Alipay, [1] WeChat) of the recharge scene's pay methods. */
    private void recharge(String scene, String amount, int zffs) {
        // The statics are set so other pay screens that read PayBaseActivity's fields see this
        // recharge's scene and codes.
        sceneType = scene;
        PayBaseActivity.sceneType = scene;
        PayBaseActivity.mkbh = PayLogic.changeMkbh(scene);
        PayBaseActivity.gnbh = PayLogic.changeGnbh(scene);
        topView.setTitle(PayLogic.changeChode(scene));
        // Double.parseDouble throws on a null or non-numeric PRICE, so the caller must pass a
        // number string.
        final double money = Double.parseDouble(amount);
        SetViewUtils.setView(price, "充值金额：¥" + FormatUtils.formatPrice(money));
        SetViewUtils.setView(state, "等待支付结果");
        SetViewUtils.setVisible(order, false);
        // ZFFS 1 selects payListArr[0]. Any other value, not only 2, selects payListArr[1].
        final String code = PayLogic.payListArr[1 == zffs ? 0 : 1];
        PayLogic.paySubjects(this, true, PayBaseActivity.mkbh, PayBaseActivity.gnbh, new PaySubjectRequest(),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        PaySubjectResponse response = PraseUtils.parseJson(json, PaySubjectResponse.class);
                        if (!response.isSuccess()) {
                            ToastUtils.Toast_default(response.getRtp());
                            return null;
                        }
                        ArrayList<PayTypeBean> types = response.getDsfjh();
                        // The loop stops at the first method whose djdm equals the channel code. A
                        // null list or no match falls through to the unsupported toast.
                        for (int i = 0; types != null && i < types.size(); i++) {
                            if (code.equals(types.get(i).getDjdm())) {
                                rechargePay(types.get(i), response.getJylsh(), money);
                                return null;
                            }
                        }
                        ToastUtils.Toast_default("暂不支持该充值方式");
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException e, String message, ProgressDialog dialog) {
                    }
                });
    }

    private void rechargePay(final PayTypeBean type, String jylsh, double money) {
        // The serial number is kept on this instance for showResult after Alipay, and in the
        // static for a result page opened later without LSH.
        lsh = rechargeLsh = jylsh;
        PayRequest request = new PayRequest();
        request.setZffsid(type.getZffsid());
        request.setJylsh(jylsh);
        // The amount is sent as String.valueOf of a double, so 50 goes out as "50.0".
        request.setZfzje(String.valueOf(money));
        request.setSpmc(PayLogic.changeChode(sceneType));
        request.setSpms(PayLogic.changeChode(sceneType));
        final Product product = new Product(PayLogic.changeChode(sceneType), PayLogic.changeChode(sceneType), money);
        PayLogic.createPayment(this, PayBaseActivity.mkbh, PayBaseActivity.gnbh, request, new DataCallBack() {
            @Override
            public void execute(String json) {
                PayResponse response = PraseUtils.parseJson(json, PayResponse.class);
                // The third-party serial number from the payment response becomes the product's
                // trade number for the SDK.
                product.setOut_trade_no(response.getDsflsh());
                // Only the first channel code goes to AlipayTools; any other matched code is paid
                // through WeChat.
                if (PayLogic.payListArr[0].equals(type.getDjdm())) {
                    new AlipayTools(PayActivity.this, product, type, response.getHddz(), new ResultImpl() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            // payResult is set before showResult reruns. orderId is null in this
                            // flow, so the query goes by the lsh stored above.
                            payResult = isSuccess ? 0 : 1;
                            showResult();
                        }
                    }).toPay();
                } else {
                    // The WeChat app id is read from SharedPreferencesUtils under WX_APP_ID and
                    // registered before sending. When sendReq returns false only a toast appears;
                    // no result screen opens here.
                    IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, SharedPreferencesUtils.get("WX_APP_ID"));
                    api.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));
                    if (!api.sendReq(WechatUtil.genPayReq(type, product))) {
                        ToastUtils.Toast_default("无法发起微信支付");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The home button also clears back to IndexActivity. Both buttons then close the pay
        // screens and this one.
        if (v.getId() == R.id.pay_result_home) {
            startActivity(new Intent(this, IndexActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        // the payment is over: the pay screens under this one close too
        if (VeApplication.getActivityStack() != null) {
            // The loop walks a copy, so the application's stack itself is not iterated while
            // activities are being finished.
            for (Activity a : new ArrayList<Activity>(VeApplication.getActivityStack())) {
                // This instance is skipped here and finished last below. Other PayActivity
                // instances, such as an earlier result page, are closed with the pay screens.
                if (a != this && (a instanceof PayBaseActivity || a instanceof PayActivity
                        || a instanceof PayCardEditActivity || a instanceof PayCardNumberActivity)) {
                    a.finish();
                }
            }
        }
        finish();
    }
}
