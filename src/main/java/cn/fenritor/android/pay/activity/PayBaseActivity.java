package cn.fenritor.android.pay.activity;

import android.content.Intent;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.pay.entity.Product;
import cn.fenritor.android.pay.fragment.PayListSubjectFragment;
import cn.fenritor.android.pay.request.PayRequest;

public class PayBaseActivity extends BaseActivity {
    public String cllx;
    public static String gnbh;
    public String introduce;
    public static String mkbh;
    public PayRequest payRequest;
    public Product product;
    public static String sceneType;
    public int yclx;

    /** The pay request of this screen (WXPayEntryActivity overrides it with its own). */
    public PayRequest getPayRequest() {
        return payRequest;
    }

    public void bindContentFragment(PayListSubjectFragment p0) {
        // GEN-STUB
    }

    public void onNewIntent(Intent p0) {
        // GEN-STUB
    }
}
