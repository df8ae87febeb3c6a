package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the X5 (Tencent browsing service) web view (renderer stand-in): a plain view that
 * fetches and draws nothing. It keeps its settings, its JavaScript interfaces, the URL it is asked
 * to load and a back history, and calls its client on the main looper when loadUrl is called:
 * shouldOverrideUrlLoading first (a client that returns true has taken the navigation over; a
 * loadUrl made inside that callback loads directly), then onPageStarted and onPageFinished.
 */
public class WebView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final WebSettings settings = new WebSettings();
    private final Map<String, Object> javascriptInterfaces = new LinkedHashMap<String, Object>();
    private final List<String> history = new ArrayList<String>();
    private WebViewClient client = new WebViewClient();
    private String url;
    private boolean inOverride;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(WebViewClient client) {
        this.client = client != null ? client : new WebViewClient();
    }

    /**
     * Only recorded; unlike the real view, no page script can call the object.
     */
    public void addJavascriptInterface(Object object, String name) {
        if (name != null) {
            javascriptInterfaces.put(name, object);
        }
    }

    /** Stand-in only: the JavaScript interfaces added, by name (what a page's script could call). */
    public Map<String, Object> getJavascriptInterfaces() {
        return Collections.unmodifiableMap(javascriptInterfaces);
    }

    public void loadUrl(final String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        final boolean askClient = !inOverride;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (askClient) {
                    inOverride = true;
                    boolean taken;
                    try {
                        taken = client.shouldOverrideUrlLoading(WebView.this, url);
                    } finally {
                        inOverride = false;
                    }
                    if (taken) {
                        return;
                    }
                }
                history.add(url);
                show(url);
            }
        });
    }

    /** The URL of the page shown (loaded or loading), or null before any. */
    public String getUrl() {
        return url;
    }

    public boolean canGoBack() {
        return history.size() > 1;
    }

    public void goBack() {
        if (!canGoBack()) {
            return;
        }
        history.remove(history.size() - 1);
        final String previous = history.get(history.size() - 1);
        main.post(new Runnable() {
            @Override
            public void run() {
                show(previous);
            }
        });
    }

    private void show(final String page) {
        url = page;
        client.onPageStarted(this, page, null);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (page.equals(url)) {
                    client.onPageFinished(WebView.this, page);
                }
            }
        });
    }
}
