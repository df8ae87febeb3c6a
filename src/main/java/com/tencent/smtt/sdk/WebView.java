package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;

public class WebView extends FrameLayout {
    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addJavascriptInterface(TravelH5QuerySearchActivity.TravelH5QuerySearchInterface p0, String p1) {
        // GEN-STUB
    }

    public boolean canGoBack() {
        // GEN-STUB
        return false;
    }

    public WebSettings getSettings() {
        // GEN-STUB
        return null;
    }

    public void goBack() {
        // GEN-STUB
    }

    public void loadUrl(String p0) {
        // GEN-STUB
    }

    public void setWebViewClient(WebViewClient p0) {
        // GEN-STUB
    }
}
