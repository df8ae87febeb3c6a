package cn.fenritor.android.pay.entity.alipay;

import android.app.Activity;

import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.Product;

import com.alipay.sdk.app.PayTask;

/**
 * Alipay payment of a product: the order string (the pay subject zfid as partner, the server's
 * trade number, the notify address hddz) goes to the Alipay SDK (PayTask.pay, off the main
 * thread); its resultStatus comes back on the main thread: 9000 paid, anything else (6001
 * cancelled, 8000 being confirmed, 4000 failed) not paid.
 */
public class AlipayTools {
    private final Activity activity;
    private final Product product;
    private final PayTypeBean type;
    private final String notifyUrl;
    private final ResultImpl result;

    public AlipayTools(Activity activity, Product product, PayTypeBean type, String notifyUrl, ResultImpl result) {
        this.activity = activity;
        this.product = product;
        this.type = type;
        this.notifyUrl = notifyUrl;
        this.result = result;
    }

    /**
     * The order string is built on the calling thread. The result always reaches the ResultImpl on
     * the UI thread, once per call.
     */
    public void toPay() {
        final String orderInfo = getOrderInfo();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the user finishes in the SDK, so it must never run on
                // the main thread.
                final String answer = new PayTask(activity).pay(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onAnswer(getResultStatus(answer));
                    }
                });
            }
        }).start();
    }

    private void onAnswer(String status) {
        if ("9000".equals(status)) {
            result.onResult(true);
            return;
        }
        // Only 9000 counts as paid. 8000 also reports false, so a payment still being confirmed
        // reaches the caller as unpaid.
        ToastUtils.Toast_default("8000".equals(status) ? "支付结果确认中" : "6001".equals(status) ? "支付已取消" : "支付失败");
        result.onResult(false);
    }

    String getOrderInfo() {
        // Every value is wrapped in double quotes. total_fee is FormatUtils.formatPrice of the
        // double price.
        return "partner=\"" + type.getZfid() + "\"&out_trade_no=\"" + product.getOut_trade_no()
                + "\"&subject=\"" + product.getSubject() + "\"&body=\"" + product.getBody()
                + "\"&total_fee=\"" + FormatUtils.formatPrice(product.getPrice()) + "\"&notify_url=\"" + notifyUrl
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
    }

    /** resultStatus of the SDK's answer "resultStatus={9000};memo={...};result={...}"; "" when absent. */
    static String getResultStatus(String answer) {
        if (answer != null) {
            for (String part : answer.split(";")) {
                // Parts not in the exact {…} form are skipped.
                // "resultStatus={9000};memo={};result={}" gives "9000". A null answer gives "",
                // which onAnswer reports as failure.
                if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                    return part.substring("resultStatus={".length(), part.length() - 1);
                }
            }
        }
        return "";
    }
}
