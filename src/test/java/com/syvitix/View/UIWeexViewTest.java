/*
 * Opens the Weex view with a Bundle of page, security and callback parameters and follows what
 * reaches the page's WXSDKInstance. The instance is found through the tag of the TextView showing
 * the page name. The test checks the bundle URL and options, the start event, events for
 * subscribed notifications only, and the back key handed to the page's back function. It also
 * checks the pause and leave events when another view is opened. A CountingView is registered
 * under a spare id before launch so that there is a second view to open.
 */
package com.syvitix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.StartTest.CountingView;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.taobao.weex.WXSDKInstance;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UIWeexViewTest
{
	// registered by the quote module (tdxHqModuleInterface)
	private static final int UIWEEXVIEW_ID = 0x2F700000;

	private ActivityController<TdxAndroidActivity> controller;

	@After
	public void tearDown()
	{
		if (controller != null)
			controller.pause().stop().destroy();
	}

	private static TextView find(View v, String text)
	{
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return (TextView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
		{
			TextView found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	private static String lastOf(ArrayList<String> list)
	{
		return list.get(list.size() - 1);
	}

	@Test
	public void opensItsPageWithParamsPassesOnSubscribedMessagesAndGivesBackToThePage()
	{
		// The registration has to happen before the launch so that the view manager knows the id
		// when it is opened below.
		UIViewManage.RegisterClass(0x7f7f0001, CountingView.class);
		controller = AppStart.launch();
		Bundle bundle = new Bundle();
		bundle.putString("WeexRunTag", "zxg/index.js");
		bundle.putString("zqinfo", "{\"ZQCODE\":\"600000\",\"ZQSETCODE\":1,\"ZQNAME\":\"浦发银行\"}");
		bundle.putString("WebCallOpenParam", "{\"from\":\"news\"}");
		bundle.putString("zqdm", "600000");
		bundle.putInt("domain", 1);
		bundle.putString("backfunc", "onBack");
		AppStart.openView(UIWEEXVIEW_ID, bundle);
		UIWeexView view = (UIWeexView) tdxAppFuncs.getInstance().GetViewManage().GetCurView();

		TextView page = find(tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout(), "zxg/index.js");
		WXSDKInstance instance = (WXSDKInstance) page.getTag();
		// The page name in WeexRunTag is resolved under /user/. The options take their Code and
		// Setcode from zqdm and domain.
		assertTrue(instance.getBundleUrl().endsWith("/user/zxg/index.js"));
		assertEquals("600000", instance.getOptions().get("Code"));
		assertEquals(1, instance.getOptions().get("Setcode"));
		assertEquals("onActivityResume", lastOf(instance.getLifecycleCalls()));
		String activity = lastOf(instance.getFiredEvents());
		// The start event carries both WebCallOpenParam and zqinfo.
		assertTrue(activity, activity.startsWith("tdxActivity ") && activity.contains("\"from\":\"news\"")
				&& activity.contains("\"ZQCODE\":\"600000\""));

		assertSame(view, UIWeexViewManager.getInstance().GetUIWeexView(instance.getInstanceId()));
		tdxAppFuncs.getInstance().RegisterSubscribeObj(view, "tdxZxgFzInfoChanged", "onZxgChanged");
		tdxAppFuncs.getInstance().SendSubscribeNotification("tdxZxgFzInfoChanged", "zxg1");
		// tdxCloseDialog was not subscribed, so the last fired event must still be the
		// onZxgChanged call.
		tdxAppFuncs.getInstance().SendSubscribeNotification("tdxCloseDialog", "");
		String event = lastOf(instance.getFiredEvents());
		assertTrue(event, event.startsWith("onZxgChanged ") && event.contains("OperType=tdxZxgFzInfoChanged")
				&& event.contains("Param=zxg1"));

		// The view takes the back key itself, fires the backfunc named in the Bundle, and stays
		// the current view.
		assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("onBack", lastOf(instance.getFiredEvents()));
		assertSame(view, tdxAppFuncs.getInstance().GetViewManage().GetCurView());

		AppStart.openView(0x7f7f0001, null);
		// Leaving for another view fires tdxUnActivity and pauses the instance.
		assertEquals("tdxUnActivity", lastOf(instance.getFiredEvents()));
		assertEquals("onActivityPause", lastOf(instance.getLifecycleCalls()));
	}
}
