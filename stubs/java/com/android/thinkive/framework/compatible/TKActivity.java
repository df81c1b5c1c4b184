// Stand-in for the account-opening web framework's base activity: runs the view set-up steps on create.
package com.android.thinkive.framework.compatible;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

public abstract class TKActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (enableStatusBarColor()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        findViews();
        initViews();
        setListeners();
        initData();
    }

    protected abstract void findViews();

    protected abstract void initViews();

    protected abstract void setListeners();

    protected abstract void initData();

    protected abstract boolean enableStatusBarColor();
}
