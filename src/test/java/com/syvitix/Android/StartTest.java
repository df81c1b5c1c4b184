/*
 * Robolectric tests of the app's start and screen handling, each launching TdxAndroidActivity
 * through AppStart and sharing one controller field that tearDown takes down. A first start must
 * copy the config into the user data path, report CopyFileFinish to added modules and show the
 * main layout holding the top and bottom bars; a second start must leave the copy alone. A deleted
 * config must bring up the broken-config dialog, a cut-short one a toast and exit. Other tests
 * open registered screens by id, go back, press back on the root screen, and pause and resume.
 */
package com.syvitix.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxSdkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	/**
	 * Kept in a field so tearDown can take the activity down even when an assertion fails first.
	 */
	private ActivityController<TdxAndroidActivity> controller;

	/** A module as the app adds them; it records the actions it gets. */
	static class RecordingModule implements tdxModuleInterface
	{
		/**
		 * Action keys in the order received; copyParam keeps only the object sent with
		 * CopyFileFinish.
		 */
		ArrayList<String> actions = new ArrayList<String>();
		Object copyParam;

		public void tdxModuleInit(ITdxAppCoreInterface appCoreIn, Context context) {}
		public void tdxModuleExit(Context context) {}
		public String tdxQueryModuleInfo(Context c, String k, String p, Object o) { return "#NoProcess#"; }
		public String tdxSetModuleActions(Context c, String k, String r, Object o, tdxActionResultListener l)
		{
			actions.add(k);
			if (k.equals("CopyFileFinish"))
				copyParam = o;
			return "#NoProcess#";
		}
		public String tdxSetModuleWebCall(Context c, String f, String p, String cb, String id, tdxModeuleWebCallListener l) { return null; }
		public Object QueryModuleInterface() { return null; }
	}

	/** A screen registered by id; it counts its activations and refreshes. */
	public static class CountingView extends UIViewBase
	{
		/**
		 * Raised by tdxActivity and onHqRefresh; data holds the last bundle given.
		 */
		int activations, refreshes;
		Bundle data;

		boolean active()
		{
			// Exposes the base class's active flag for the pause test.
			return mViewActivityFlag;
		}

		public CountingView(Context context)
		{
			super(context);
			// Asserted later as the top bar's text once this screen shows.
			mPhoneTobBarTxt = "counting";
		}

		@Override
		public View InitView(Handler handler, Context context)
		{
			// The show view must be set before super.InitView runs.
			SetShowView(new TextView(context));
			return super.InitView(handler, context);
		}

		@Override
		public void setBundleData(Bundle bundle)
		{
			data = bundle;
			super.setBundleData(bundle);
		}

		@Override
		public void tdxActivity()
		{
			activations++;
			super.tdxActivity();
		}

		@Override
		public void onHqRefresh()
		{
			// Does not call super; it only counts.
			refreshes++;
		}
	}

	@After
	public void tearDown()
	{
		// Null when the test never launched.
		if (controller != null)
			controller.pause().stop().destroy();
	}

	private static String userPath()
	{
		return tdxAppFuncs.getInstance().GetUserDataPath();
	}

	@Test
	public void firstStartCopiesConfigAndTellsModulesAndSecondStartSkipsCopy()
	{
		RecordingModule module = new RecordingModule();
		// Added before launch so the module is there when the copy finishes.
		tdxSdkManager.AddTDXMoudleInterface(RuntimeEnvironment.getApplication(), module);
		controller = AppStart.launch();
		assertTrue(userPath().endsWith("/user/"));
		assertTrue(new File(userPath(), "syscfg/UIConfig.xml").isFile());
		assertTrue(new File(userPath(), "TdxPad.bj").isFile());
		assertTrue(tdxAppFuncs.getInstance().GetTdxAndroidCore().IsFisrtRun());
		assertTrue(module.actions.contains("CopyFileFinish"));
		// The object passed with CopyFileFinish is the core itself.
		assertSame(tdxAppFuncs.getInstance().GetTdxAndroidCore(), module.copyParam);
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		View main = content.getChildAt(0);
		assertTrue(main instanceof RelativeLayout);
		// The content's first child is the main layout itself.
		assertSame(tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout(), main);
		View top = tdxAppFuncs.getInstance().GetViewManage().GetTopBar().GetTopBarView();
		View bottom = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar().GetBottomBarView();
		assertTrue(isDescendant(main, top) && isDescendant(main, bottom));

		controller.pause().stop().destroy();
		// A known modified time of 1000 ms; finding it unchanged after the second start proves the
		// file was not copied again.
		new File(userPath(), "syscfg/UIConfig.xml").setLastModified(1000);
		controller = AppStart.launch();
		assertFalse(tdxAppFuncs.getInstance().GetTdxAndroidCore().IsFisrtRun());
		assertEquals(1000, new File(userPath(), "syscfg/UIConfig.xml").lastModified());
	}

	@Test
	public void missingConfigShowsTheBrokenConfigDialog()
	{
		controller = AppStart.launch();
		controller.pause().stop().destroy();
		// Removes the config a first start copied, so the next start finds it missing.
		assertTrue(new File(userPath(), "syscfg/UIConfig.xml").delete());
		controller = AppStart.launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(((String) org.robolectric.Shadows.shadowOf(dialog).getMessage()).contains("配置文件损坏"));
		// Startup stopped before the view manager was made.
		assertNull(tdxAppFuncs.getInstance().GetViewManage());
		// Cancel, then Back: the toast of the unfinished start, no crash
		dialog.cancel();
		assertTrue(back(controller.get()));
		assertEquals("正在解压配置文件，请稍后", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cutShortConfigBackToastsAndExits() throws Exception
	{
		controller = AppStart.launch();
		controller.pause().stop().destroy();
		// XML cut off mid-tag, so the config exists but cannot be read.
		java.nio.file.Files.write(new File(userPath(), "syscfg/UIConfig.xml").toPath(), "<Root><Frame".getBytes());
		// Built with setup, without AppStart's wait for the main layout.
		controller = org.robolectric.Robolectric.buildActivity(TdxAndroidActivity.class).setup();
		assertTrue(back(controller.get()));
		assertEquals("配置文件损坏,请尝试手动重启应用.", ShadowToast.getTextOfLatestToast());
		// The idle lets the posted finish run.
		AppStart.idle();
		assertTrue(controller.get().isFinishing());
	}

	/** Back pressed and let go, as the phone hands it to the activity. */
	private static boolean back(TdxAndroidActivity activity)
	{
		// Only onKeyDown's result is returned; onKeyUp is sent so the press is complete.
		boolean bConsumed = activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return bConsumed;
	}

	@Test
	public void backOnRootViewToastsThenExits()
	{
		controller = AppStart.launch();
		TdxAndroidActivity activity = controller.get();
		// First press on the root screen is consumed and only warns.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// After the second press, idling runs the posted finish.
		AppStart.idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void registeredViewOpensByIdAndBackReturns()
	{
		// Both ids map to the same class, so each open makes a new CountingView.
		UIViewManage.RegisterClass(0x7f7f0001, CountingView.class);
		UIViewManage.RegisterClass(0x7f7f0002, CountingView.class);
		controller = AppStart.launch();
		Bundle bundle = new Bundle();
		bundle.putString("code", "600000");
		AppStart.openView(0x7f7f0001, bundle);
		CountingView first = (CountingView) tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		assertEquals(0x7f7f0001, first.mViewType);
		assertEquals("600000", first.data.getString("code"));
		// A null bundle is replaced by an empty one in openView.
		AppStart.openView(0x7f7f0002, null);
		CountingView second = (CountingView) tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		assertEquals(0x7f7f0002, second.mViewType);
		assertTrue(isDescendant(tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout(), second.GetShowView()));
		assertEquals("counting", tdxAppFuncs.getInstance().GetViewManage().GetTopBar().GetToolBarText());

		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertSame(first, tdxAppFuncs.getInstance().GetViewManage().GetCurView());
		assertTrue(isDescendant(tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout(), first.GetShowView()));
		// Two activations: one when opened, one when back returns to it.
		assertEquals(2, first.activations);
	}

	@Test
	public void pauseAndResumeReachTheCore()
	{
		UIViewManage.RegisterClass(0x7f7f0001, CountingView.class);
		controller = AppStart.launch();
		AppStart.openView(0x7f7f0001, null);
		CountingView view = (CountingView) tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		// Counted after opening, so only the refresh from resume is measured.
		int refreshes = view.refreshes;
		controller.pause();
		assertFalse(view.active());
		controller.resume();
		assertTrue(view.active());
		assertEquals(refreshes + 1, view.refreshes);
	}

	private static boolean isDescendant(View root, View v)
	{
		// Walks up from v itself, so v == root counts; stops when a parent is not a View, such as
		// at the window's root.
		for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
			if (p == root)
				return true;
		return false;
	}
}
