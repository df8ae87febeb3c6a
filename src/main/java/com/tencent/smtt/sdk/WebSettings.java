package com.tencent.smtt.sdk;

public class WebSettings {
    public void setBuiltInZoomControls(boolean p0) {
        // GEN-STUB
    }

    public void setDomStorageEnabled(boolean p0) {
        // GEN-STUB
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean p0) {
        // GEN-STUB
    }

    public void setJavaScriptEnabled(boolean p0) {
        // GEN-STUB
    }

    public void setLoadWithOverviewMode(boolean p0) {
        // GEN-STUB
    }

    public void setSaveFormData(boolean p0) {
        // GEN-STUB
    }

    public void setSavePassword(boolean p0) {
        // GEN-STUB
    }

    public void setSupportZoom(boolean p0) {
        // GEN-STUB
    }

    public void setUseWideViewPort(boolean p0) {
        // GEN-STUB
    }
}
