/*
 * Each setter only stores its flag and no web engine reads it, so unlike X5 no setting changes how
 * any page behaves.
 */
package com.tencent.smtt.sdk;

/** Stand-in for the X5 web view's settings (renderer stand-in): keeps what it is given. */
public class WebSettings {
    private boolean javaScriptEnabled;
    private boolean javaScriptCanOpenWindowsAutomatically;
    private boolean domStorageEnabled;
    private boolean useWideViewPort;
    private boolean loadWithOverviewMode;
    private boolean supportZoom = true;
    private boolean builtInZoomControls;
    private boolean savePassword = true;
    private boolean saveFormData = true;

    WebSettings() {
    }

    public void setJavaScriptEnabled(boolean flag) {
        javaScriptEnabled = flag;
    }

    public boolean getJavaScriptEnabled() {
        return javaScriptEnabled;
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        javaScriptCanOpenWindowsAutomatically = flag;
    }

    public boolean getJavaScriptCanOpenWindowsAutomatically() {
        return javaScriptCanOpenWindowsAutomatically;
    }

    public void setDomStorageEnabled(boolean flag) {
        domStorageEnabled = flag;
    }

    public boolean getDomStorageEnabled() {
        return domStorageEnabled;
    }

    public void setUseWideViewPort(boolean flag) {
        useWideViewPort = flag;
    }

    public boolean getUseWideViewPort() {
        return useWideViewPort;
    }

    public void setLoadWithOverviewMode(boolean flag) {
        loadWithOverviewMode = flag;
    }

    public boolean getLoadWithOverviewMode() {
        return loadWithOverviewMode;
    }

    public void setSupportZoom(boolean flag) {
        supportZoom = flag;
    }

    public boolean supportZoom() {
        return supportZoom;
    }

    public void setBuiltInZoomControls(boolean flag) {
        builtInZoomControls = flag;
    }

    public boolean getBuiltInZoomControls() {
        return builtInZoomControls;
    }

    public void setSavePassword(boolean flag) {
        savePassword = flag;
    }

    public boolean getSavePassword() {
        return savePassword;
    }

    public void setSaveFormData(boolean flag) {
        saveFormData = flag;
    }

    public boolean getSaveFormData() {
        return saveFormData;
    }
}
