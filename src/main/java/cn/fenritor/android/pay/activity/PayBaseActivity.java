package cn.fenritor.android.pay.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.pay.entity.Product;
import cn.fenritor.android.pay.fragment.PayListSubjectFragment;
import cn.fenritor.android.pay.fragment.PaytOrderPriceFragment;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The payment screen: the amount to pay with the scene's prompt (PaytOrderPriceFragment) above the
 * pay methods. The scene (sceneType) and its module/function codes (mkbh, gnbh) and the car order
 * kind (yclx) are static: the card, stored-value and result screens opened from here read them.
 * The UnionPay plug-in answers to onActivityResult.
 */
@ContentView(R.layout.pay_base_layout)
public abstract class PayBaseActivity extends BaseActivity {
    /**
     * The statics are shared by every pay screen: whichever screen wrote them last wins,
     * PayActivity's recharge included.
     */
    public String cllx;
    public static String gnbh;
    public String introduce;
    public static String mkbh;
    public PayRequest payRequest;
    public Product product;
    public static String sceneType;
    public static int yclx;

    @ViewInject(R.id.pay_base_topview)
    private TopView topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the subclass's request is this screen's from the start: a WeChat answer may arrive in initWidget
        payRequest = getPayRequest();
        // An empty request keeps bindContentFragment and onActivityResult away from null.
        if (payRequest == null) {
            payRequest = new PayRequest();
        }
        super.onCreate(savedInstanceState);
    }

    /** The pay request of this screen (WXPayEntryActivity overrides it with its own). */
    public PayRequest getPayRequest() {
        return payRequest;
    }

    /** Shows the orders' total and the pay methods; the product third-party channels charge is the orders. */
    public void bindContentFragment(PayListSubjectFragment content) {
        // The same price is passed as both amounts of the price fragment.
        double price = payRequest.getPrice();
        String body = PayLogic.changeChode(sceneType);
        // The product name is introduce when it is not blank, else the scene's description.
        product = new Product(StringUtils.isNotBlank(introduce) ? introduce : body, body, price);
        topView.setTitle("70".equals(sceneType) ? "充值" : "支付订单");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.pay_base_price_layout, new PaytOrderPriceFragment(price, price, PayLogic.formatPormotBySince(sceneType)))
                .replace(R.id.pay_base_content_layout, content).commitAllowingStateLoss();
    }

    /** UnionPay's answer (pay_result success, fail or cancel) opens the pay result. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers that carry pay_result are handled; any other result returns silently.
        if (data == null || data.getStringExtra("pay_result") == null) {
            return;
        }
        String result = data.getStringExtra("pay_result");
        if (!"success".equalsIgnoreCase(result)) {
            ToastUtils.Toast_default("cancel".equalsIgnoreCase(result) ? "支付已取消" : "支付失败");
        }
        // Every answer, cancel included, opens the result; only "success" in any case counts as
        // paid there.
        startActivity(PayActivity.resultIntent(this, sceneType, payRequest.getOrderNumber(), payRequest.getJylsh(),
                "success".equalsIgnoreCase(result)));
        finish();
    }
}
