// Stand-in for the account-opening web framework's custom keyboard: a keyboard view shown in a popup at the bottom.
package com.android.thinkive.framework.keyboard;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class KeyboardManager {
    private static final KeyboardManager sInstance = new KeyboardManager();
    private PopupWindow mPopup;

    public static KeyboardManager getInstance() {
        return sInstance;
    }

    public void show(View parent, View keyboard) {
        dismiss();
        mPopup = new PopupWindow(keyboard, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShowing() {
        return mPopup != null && mPopup.isShowing();
    }

    public void dismiss() {
        if (mPopup != null) {
            mPopup.dismiss();
            mPopup = null;
        }
    }
}
