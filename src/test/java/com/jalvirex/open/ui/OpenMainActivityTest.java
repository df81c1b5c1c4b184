/*
 * Robolectric tests of the account-opening screens. They reach OpenMainActivity through the app's
 * handler message and check the web fragment loads the URL. They check exit through the back
 * button's confirm dialog and through the system back key, with and without the plugin exit
 * callback. They also check that WebViewActivity stays registered as the "open" module until an
 * OpenMainActivity is destroyed, and that the base activity hands a WebView cookie to
 * NetWorkService.
 */
package com.jalvirex.open.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.android.thinkive.framework.keyboard.KeyboardManager;
import com.android.thinkive.framework.module.ModuleManager;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.storage.MemoryStorage;
import com.jalvirex.ifaas.account.base.IfaasPluginManager;
import com.syvitix.Android.AppStart;
import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenMainActivityTest {
    /**
     * Passed as the "url" extra to every activity these tests build.
     */
    private static final String URL = "https://kh.example.test/open/index.html";

    /**
     * Gives the cookie test a second cookie address, used once the stored serverUrl is empty.
     */
    public static class KhActivity extends OpenAcBaseActivity {
        @Override
        protected String getCookieUrl() {
            return "https://own.example.test/";
        }
    }

    private static Intent intent(Class<? extends Activity> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra("url", URL);
    }

    /**
     * Assumes the fragment in fragment_container has a WebView as its root view.
     */
    private static WebView web(OpenMainActivity a) {
        return (WebView) a.getSupportFragmentManager().findFragmentById(com.jalvirex.mobile.account.R.id.fragment_container).getView();
    }

    /**
     * Takes a fresh activity through the back button's confirm dialog and its positive button; the
     * idle runs posted work before finishing is checked, and the activity is returned so callers
     * can inspect its web view.
     */
    private static OpenMainActivity exitByButton() {
        OpenMainActivity a = Robolectric.buildActivity(OpenMainActivity.class, intent(OpenMainActivity.class)).setup().get();
        a.findViewById(com.syvitix.tdxhq.R.id.fxc_action_back).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出开户?", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        assertTrue(a.isFinishing());
        return a;
    }

    /**
     * Down then up, both through dispatchKeyEvent, as a real key press arrives.
     */
    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void accountOpeningMessageOpensTheUrlInTheWebFragment() {
        org.robolectric.android.controller.ActivityController<?> app = AppStart.launch();
        Activity main = (Activity) app.get();
        // Message.obtain with the handler sets it as target, so sendToTarget delivers to the app's
        // handler.
        Message msg = Message.obtain(tdxAppFuncs.getInstance().GetHandler(), HandleMessage.TDXMSG_XZKHBASE);
        msg.getData().putString("url", URL);
        msg.sendToTarget();
        AppStart.idle();
        // The main activity must have started OpenMainActivity; its intent is reused below so the
        // url extra it carries is what gets loaded.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenMainActivity.class.getName(), started.getComponent().getClassName());
        OpenMainActivity a = Robolectric.buildActivity(OpenMainActivity.class, started).setup().get();
        assertEquals(URL, shadowOf(web(a)).getLastLoadedUrl());
        app.pause().stop().destroy();
    }

    @Test
    public void backButtonAsksThenExitsWithAndWithoutPluginCallback() {
        // Filled by the callback in its argument order, matched against the three stored values
        // below.
        final String[] got = new String[3];
        IfaasPluginManager.getIntanse().setPluginCallback(new IfaasPluginManager.PluginCallback() {
            public void onExitSdk(String secNameEn, String channelKey, String channelUserId) {
                got[0] = secNameEn; got[1] = channelKey; got[2] = channelUserId;
            }
        });
        new MemoryStorage().saveData("sec_name_en", "JLX");
        new MemoryStorage().saveData("channel_key", "k1");
        new MemoryStorage().saveData("channel_userid", "u1");
        // With the callback set, exiting destroys the web view and hands over the stored name, key
        // and user id.
        assertTrue(shadowOf(web(exitByButton())).wasDestroyCalled());
        assertArrayEquals(new String[]{"JLX", "k1", "u1"}, got);
        IfaasPluginManager.getIntanse().setPluginCallback(null);
        // With no callback the same exit must still finish.
        exitByButton();
    }

    @Test
    public void systemBackClosesKeyboardThenExitsOnSecondPress() {
        // Clears any callback another test left on the shared manager.
        IfaasPluginManager.getIntanse().setPluginCallback(null);
        OpenMainActivity a = Robolectric.buildActivity(OpenMainActivity.class, intent(OpenMainActivity.class)).setup().get();
        KeyboardManager.getInstance().show(a.findViewById(com.jalvirex.mobile.account.R.id.fragment_container), new View(a));
        // First press only closes the shown keyboard: no toast yet.
        back(a);
        assertFalse(KeyboardManager.getInstance().isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        // Second press warns by toast but keeps the activity.
        back(a);
        assertEquals("再按一次退出开户流程", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Third press exits and destroys the web view.
        back(a);
        assertTrue(a.isFinishing());
        assertTrue(shadowOf(web(a)).wasDestroyCalled());
    }

    @Test
    public void webViewActivityIsModuleOpenUntilOpenMainActivityIsDestroyed() {
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, intent(WebViewActivity.class)).setup().get();
        // Creating WebViewActivity registers it as the "open" module and loads the URL in its
        // first content child.
        assertSame(w, ModuleManager.getInstance().getModule("open"));
        WebView view = (WebView) ((ViewGroup) w.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(URL, shadowOf(view).getLastLoadedUrl());
        // Only destroying an OpenMainActivity removes that module.
        Robolectric.buildActivity(OpenMainActivity.class, intent(OpenMainActivity.class)).setup().destroy();
        assertNull(ModuleManager.getInstance().getModule("open"));
    }

    @Test
    public void startPassesWebViewCookieToNetWorkService() {
        CookieManager.getInstance().setCookie(URL, "sid=1");
        // With serverUrl set, the cookie stored for that address reaches NetWorkService on start.
        new MemoryStorage().saveData("serverUrl", URL);
        Robolectric.buildActivity(KhActivity.class).setup();
        assertEquals("sid=1", NetWorkService.getInstance().getCookie(URL));
        // With serverUrl empty, getCookieUrl is used instead; it has no cookie yet, so none is
        // handed over until a cookie is set and the activity goes through restart.
        new MemoryStorage().saveData("serverUrl", "");
        ActivityController<KhActivity> c = Robolectric.buildActivity(KhActivity.class).setup();
        assertNull(NetWorkService.getInstance().getCookie("https://own.example.test/"));
        CookieManager.getInstance().setCookie("https://own.example.test/", "own=2");
        c.pause().stop().restart();
        assertEquals("own=2", NetWorkService.getInstance().getCookie("https://own.example.test/"));
    }
}
