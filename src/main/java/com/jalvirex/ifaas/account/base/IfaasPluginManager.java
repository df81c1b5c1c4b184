package com.jalvirex.ifaas.account.base;

/**
 * The account SDK's plugin manager: holds the host's callback, which is told when the
 * account-opening flow exits.
 */
public class IfaasPluginManager {
    private static final IfaasPluginManager sInstance = new IfaasPluginManager();
    private PluginCallback mPluginCallback;

    public interface PluginCallback {
        void onExitSdk(String secNameEn, String channelKey, String channelUserId);
    }

    public static IfaasPluginManager getIntanse() {
        return sInstance;
    }

    public PluginCallback getPluginCallback() {
        return mPluginCallback;
    }

    public void setPluginCallback(PluginCallback pluginCallback) {
        mPluginCallback = pluginCallback;
    }
}
