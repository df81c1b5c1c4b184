// Stand-in for the account-opening web framework's web module interface.
package com.android.thinkive.framework.module;

import com.android.thinkive.framework.message.AppMessage;

public interface IWebModule {
    String returnWebViewName();

    String onMessageReceive(AppMessage appMessage);

    void sendMessageByWebModule(AppMessage appMessage);
}
