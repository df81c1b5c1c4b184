// Stand-in for the account-opening web framework's web fragment: a WebView that loads a URL and takes messages for the page.
package com.android.thinkive.framework.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.message.AppMessage;

public class BaseWebFragment extends Fragment {
    private WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = WebViewManager.getInstance().newWebView(getActivity());
        return mWebView;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void sendMessageToH5(AppMessage appMessage) {
        mWebView.evaluateJavascript("callMessage(" + appMessage.toJson() + ")", null);
    }
}
