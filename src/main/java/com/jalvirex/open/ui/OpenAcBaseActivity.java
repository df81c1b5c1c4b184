/*
 * Abstract base activity that, each time it starts, copies the WebView cookie for a server URL
 * into the framework's network service, so native requests share the web pages' session.
 * Subclasses supply the URL to use when none is stored.
 */
package com.jalvirex.open.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.thinkive.framework.compatible.TKActivity;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.storage.MemoryStorage;

public abstract class OpenAcBaseActivity extends TKActivity {
    private CookieSyncManager syncManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Used only when MemoryStorage holds no non-empty "serverUrl" entry.
     */
    protected abstract String getCookieUrl();

    /**
     * 将WebView 的cookie 同步到网络框架
     */
    private void syncMyCookies() {
        syncManager = CookieSyncManager.createInstance(this);
        // Flushes pending WebView cookies before CookieManager is read below.
        syncManager.sync();
        CookieManager cookieManager = CookieManager.getInstance();
        // A stored "serverUrl" takes precedence over the subclass URL, and an empty or missing
        // value falls back to it.
        String url = new MemoryStorage().loadData("serverUrl");
        if (TextUtils.isEmpty(url)) {
            url = getCookieUrl();
        }
        String cookie = cookieManager.getCookie(url);
        // An empty cookie is not pushed, so the network service keeps any cookie it already had
        // for that URL.
        if (!TextUtils.isEmpty(cookie)) {
            NetWorkService.getInstance().setCookie(url, cookie);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the background, so cookies set by web pages
        // since the last start are picked up.
        syncMyCookies();
    }

    @Override
    protected boolean enableStatusBarColor() {
        return false;
    }
}
