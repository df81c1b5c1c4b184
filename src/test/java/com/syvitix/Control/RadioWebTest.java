/*
 * Tests for the "radio" web pages. Each tdxWebView registers through tdxRegRadioWeb with its own
 * callback name. When one page plays, the app loads a javascript stop call into the other page and
 * shows a floating player with the title in the main layout. The player's pause and close buttons,
 * and an allstop operation, stop pages too. call invokes the page's "tdxAndroid" script interface
 * directly, last reads the shadow's last loaded URL, and find searches the view tree by text.
 */
package com.syvitix.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControlV3.FloatDragView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RadioWebTest
{
	private ActivityController<TdxAndroidActivity> controller;

	@After
	public void tearDown()
	{
		if (controller != null)
			controller.pause().stop().destroy();
	}

	/** The page calls the app as its script would: tdxAndroid.tdxFuncCall(..). */
	private static void call(tdxWebView web, String func, String param, String cb)
	{
		((tdxWebViewCtroller) shadowOf(web).getJavascriptInterface("tdxAndroid")).tdxFuncCall(func, param, cb, "p");
		// idle runs the work the call queued before the test inspects the pages.
		AppStart.idle();
	}

	private static String last(tdxWebView web)
	{
		// Null until the page has loaded a URL; the test uses this to show that a page was not
		// told to stop.
		return shadowOf(web).getLastLoadedUrl();
	}

	/**
	 * Depth-first search returning the first TextView whose text equals the argument, or null.
	 */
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

	@Test
	public void onePagePlaysAtATimeAndTheFloatingPlayerDrivesIt()
	{
		controller = AppStart.launch();
		View main = tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout();
		// Two pages with ids 1 and 2, built on the app's handler and never attached to a layout.
		tdxWebView web1 = new tdxWebView(tdxAppFuncs.getInstance().GetHandler(), controller.get(), null, 0, 1);
		tdxWebView web2 = new tdxWebView(tdxAppFuncs.getInstance().GetHandler(), controller.get(), null, 0, 2);
		call(web1, "tdxRegRadioWeb", "", "onFM1");
		call(web2, "tdxRegRadioWeb", "", "onFM2");

		call(web2, "tdxRadioWebOper", "{\"OperType\":\"play\",\"OperParam\":\"午间快讯\"}", "");
		// Playing on web2 made web1 load its registered callback onFM1 with 'stop', while web2
		// itself loaded nothing.
		assertEquals("javascript:onFM1('stop','')", last(web1));
		assertNull(last(web2));
		call(web1, "tdxRadioWebOper", "{\"OperType\":\"play\",\"OperParam\":\"早间财经\"}", "");
		assertEquals("javascript:onFM2('stop','')", last(web2));
		// The floating player now shows the title that web1 is playing.
		assertNotNull(find(main, "早间财经"));
		assertTrue(FloatDragView.IsRadioPaly());

		find(main, "暂停").performClick();
		assertEquals("javascript:onFM1('stop','')", last(web1));
		// Loading about:blank replaces the last URL, so the next assertion proves that close sent
		// a new stop call.
		web1.loadUrl("about:blank");
		find(main, "关闭").performClick();
		assertEquals("javascript:onFM1('stop','')", last(web1));
		assertNull(find(main, "早间财经"));

		call(web2, "tdxRadioWebOper", "{\"OperType\":\"play\",\"OperParam\":\"午间快讯\"}", "");
		assertNotNull(find(main, "午间快讯"));
		web1.loadUrl("about:blank");
		web2.loadUrl("about:blank");
		// allstop, even when sent from web2, stops every registered page, removes the player and
		// turns IsRadioPaly false.
		call(web2, "tdxRadioWebOper", "{\"OperType\":\"allstop\"}", "");
		assertEquals("javascript:onFM1('stop','')", last(web1));
		assertEquals("javascript:onFM2('stop','')", last(web2));
		assertNull(find(main, "午间快讯"));
		assertFalse(FloatDragView.IsRadioPaly());
	}
}
