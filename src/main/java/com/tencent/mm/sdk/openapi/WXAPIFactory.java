package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context p0, String p1) {
        // GEN-STUB
        return null;
    }
}
