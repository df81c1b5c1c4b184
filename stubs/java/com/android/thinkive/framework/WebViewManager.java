// Stand-in for the account-opening web framework's WebView manager: makes the framework's WebViews and releases them.
package com.android.thinkive.framework;

import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayList;

public class WebViewManager {
    private static final WebViewManager sInstance = new WebViewManager();
    private final ArrayList<WebView> mWebViews = new ArrayList<WebView>();

    public static WebViewManager getInstance() {
        return sInstance;
    }

    public WebView newWebView(Context context) {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        mWebViews.add(webView);
        return webView;
    }

    public void release() {
        for (WebView webView : mWebViews) {
            webView.destroy();
        }
        mWebViews.clear();
    }
}
