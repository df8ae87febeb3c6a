package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

/** Stand-in for the X5 web view's client callbacks; the defaults do nothing. */
public class WebViewClient {
    /** Return true when the app takes the navigation over (e.g. loads the URL itself). */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
