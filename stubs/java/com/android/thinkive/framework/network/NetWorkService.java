// Stand-in for the account-opening web framework's network service: the cookies its requests send, per URL.
package com.android.thinkive.framework.network;

import java.util.HashMap;

public class NetWorkService {
    private static final NetWorkService sInstance = new NetWorkService();
    private final HashMap<String, String> mCookies = new HashMap<String, String>();

    public static NetWorkService getInstance() {
        return sInstance;
    }

    public void setCookie(String url, String cookie) {
        mCookies.put(url, cookie);
    }

    public String getCookie(String url) {
        return mCookies.get(url);
    }
}
