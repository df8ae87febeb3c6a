package com.unionpay;

import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;
import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
    public static void startPayByJAR(WXPayEntryActivity p0, Class<PayActivity> p1, String p2, String p3, String p4, String p5) {
        // GEN-STUB
    }
}
