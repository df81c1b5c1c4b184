/*
 * Web activity that registers itself with ModuleManager as the "open" web module and loads the URL
 * from its launching intent.
 */
package com.jalvirex.open.ui;

import android.os.Bundle;

import com.android.thinkive.framework.activity.BaseWebActivity;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.module.IWebModule;
import com.android.thinkive.framework.module.ModuleManager;

public class WebViewActivity extends BaseWebActivity implements IWebModule {
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModuleManager.getInstance().registerModule(this);
        mUrl = getIntent().getStringExtra("url");
        loadUrl(mUrl);
    }

    @Override
    public String returnWebViewName() {
        // This is the name that OpenMainActivity removes from ModuleManager when it is destroyed.
        return "open";
    }

    @Override
    public String onMessageReceive(AppMessage appMessage) {
        // Incoming module messages are ignored and return no result.
        return null;
    }

    @Override
    public void sendMessageByWebModule(AppMessage appMessage) {
    }
}
