package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {
    public void onPageStarted(WebView p0, String p1, Bitmap p2) {
        // GEN-STUB
    }

    public boolean shouldOverrideUrlLoading(WebView p0, String p1) {
        // GEN-STUB
        return false;
    }
}
