package com.tencent.mm.sdk.openapi;

import android.content.Intent;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

public interface IWXAPI {
    void handleIntent(Intent p0, WXPayEntryActivity p1);
    void registerApp(String p0);
    boolean sendReq(String p0);
}
