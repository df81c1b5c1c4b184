/*
 * Hosts the account-opening web flow. It inflates a layout by name, adds an OpenWebFragment loaded
 * with the launching intent's URL, and pushes itself onto ThinkiveInitializer's activity stack.
 * The user can leave through a confirm dialog on the back button or by pressing Back twice. Both
 * paths release the shared WebView, pass three stored values to the optional plugin callback, and
 * finish. onDestroy removes the "open" module and pops the activity from the stack.
 */
package com.jalvirex.open.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.fragment.BaseWebFragment;
import com.android.thinkive.framework.keyboard.KeyboardManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.module.ModuleManager;
import com.android.thinkive.framework.storage.MemoryStorage;
import com.android.thinkive.framework.util.ResourceUtil;
import com.jalvirex.ifaas.account.base.IfaasPluginManager;
import com.jalvirex.mobile.account.R;

import org.json.JSONObject;

/**
 * 类：开户模块--Activity
 */
public class OpenMainActivity extends FragmentActivity {
    private LinearLayout exitSdk;
    /**
     * Window in milliseconds within which a second Back press confirms exit.
     */
    private static final int INTERVAL_TIME = 2000;
    /**
     * Time of the last Back press that showed the toast, where 0 means no press is pending.
     */
    private long mFirstPressedBackKeyTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by its resource name at runtime.
        setContentView(ResourceUtil.getResourceID(this, "layout", "fxc_kh_activity_main"));

        // Remote WebView debugging is turned on only for debuggable builds on API 19 or higher.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // findViews must run before setListeners, which uses exitSdk.
        findViews();
        initViews();
        setListeners();
        ThinkiveInitializer.getInstance().pushActivity(getClass().getName(), this);
    }

    protected void findViews() {
        exitSdk = (LinearLayout) findViewById(ResourceUtil.getResourceID(this, "id", "fxc_action_back"));
    }

    protected void initViews() {
        Fragment fragment = new OpenWebFragment();
        Bundle bundle = new Bundle();
        // Forwards the intent's "url" extra, and a missing extra becomes a null argument.
        bundle.putString("url", getIntent().getStringExtra("url"));
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    protected void setListeners() {
        exitSdk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoticeDialog();
            }
        });
    }

    /**
     * 退出应用的提示Dialog
     */
    public void showNoticeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("温馨提示");
        builder.setMessage("是否退出开户?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WebViewManager.getInstance().release();
                // With no callback registered, the activity releases the WebView and finishes
                // without notifying anyone.
                if (null != IfaasPluginManager.getIntanse().getPluginCallback()) {
                    IfaasPluginManager.getIntanse().getPluginCallback().onExitSdk(new MemoryStorage().loadData("sec_name_en"), new MemoryStorage().loadData("channel_key"),
                            new MemoryStorage().loadData("channel_userid"));
                }
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // While the custom keyboard is open, Back only closes it and the exit logic does not run.
        if (KeyboardManager.getInstance() != null && KeyboardManager.getInstance().isShowing()) {
            KeyboardManager.getInstance().dismiss();
        } else {
            long secondPressBackKeyTime = System.currentTimeMillis();
            // Example: with the field at 0, a press at t=10000 gives 10000 > 2000, so the toast
            // shows and the field becomes 10000. A press at t=11500 gives 1500, which is within
            // the window, so the flow exits. A press at t=12500 would instead show the toast again
            // and restart the window.
            if (secondPressBackKeyTime - mFirstPressedBackKeyTime > INTERVAL_TIME) {
                Toast.makeText(this, "再按一次退出开户流程", Toast.LENGTH_SHORT).show();
                mFirstPressedBackKeyTime = secondPressBackKeyTime;
            } else {
                WebViewManager.getInstance().release();
                // Clears the pending press so that any later Back press starts a new window.
                mFirstPressedBackKeyTime = 0;
                if (null != IfaasPluginManager.getIntanse().getPluginCallback()) {
                    IfaasPluginManager.getIntanse().getPluginCallback().onExitSdk(new MemoryStorage().loadData("sec_name_en"), new MemoryStorage().loadData("channel_key"),
                            new MemoryStorage().loadData("channel_userid"));
                }
                finish();
            }
        }
    }

    private void sendMessage50107(BaseWebFragment baseWebFragment) {
        JSONObject param = new JSONObject();
        // Sends message 50107 to the fragment's H5 page with an empty JSON parameter object.
        AppMessage appMessage = new AppMessage(50107, param);
        baseWebFragment.sendMessageToH5(appMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration: the "open" module is dropped and the activity pushed in
        // onCreate is popped.
        ModuleManager.getInstance().removeModule("open");
        ThinkiveInitializer.getInstance().popActivity(getClass().getName());
    }

}
