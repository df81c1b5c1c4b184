// Stand-in for the account-opening web framework's message between app and page: a message number and its JSON content.
package com.android.thinkive.framework.message;

import org.json.JSONException;
import org.json.JSONObject;

public class AppMessage {
    private final int mMsgId;
    private final JSONObject mContent;

    public AppMessage(int msgId, JSONObject content) {
        mMsgId = msgId;
        mContent = content;
    }

    public String toJson() {
        try {
            return new JSONObject().put("msgId", mMsgId).put("content", mContent).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
