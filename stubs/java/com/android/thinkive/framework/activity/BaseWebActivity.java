// Stand-in for the account-opening web framework's web activity: shows one WebView and loads a URL in it.
package com.android.thinkive.framework.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.android.thinkive.framework.WebViewManager;

public class BaseWebActivity extends Activity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = WebViewManager.getInstance().newWebView(this);
        setContentView(mWebView);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }
}
