/*
 * Opens older quote views by the ids the quote module registers and checks what each one shows for
 * the security passed in its Bundle. The Bundle carries the keys zqdm, zqname and domain, and
 * unless stated otherwise these are 600000, 浦发银行 and 1. The views are F10 with its fling, A+H, CW,
 * full tick, the watchlist summary, the key lookup popup and the Level2 login. Text is read by
 * flattening view trees, and taps go to the first TextView with a given text, with one idle after
 * each tap.
 */
package com.syvitix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.StringBuilderPrinter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.HqggV2.UIHqggViewV2;
import com.syvitix.Login.UILoginView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OldQuoteViewsTest
{
	// the ids the quote module (tdxHqModuleInterface) registers
	private static final int F10 = 799080448, AH = 799145984, CW = 799211520, FULLTICK = 799277056,
			MINE = 799342592, KEYGUY = 799408128, LOGIN = 799473664;

	private ActivityController<TdxAndroidActivity> controller;

	@After
	public void tearDown()
	{
		if (controller != null)
			controller.pause().stop().destroy();
	}

	private void start()
	{
		controller = AppStart.launch();
	}

	private static UIViewBase open(int nViewId)
	{
		// The default security for tests that do not care which code is opened.
		return open(nViewId, "600000", "浦发银行", 1);
	}

	private static UIViewBase open(int nViewId, String szCode, String szName, int nSetcode)
	{
		Bundle bundle = new Bundle();
		bundle.putString("zqdm", szCode);
		bundle.putString("zqname", szName);
		bundle.putInt("domain", nSetcode);
		AppStart.openView(nViewId, bundle);
		return cur();
	}

	private static UIViewBase cur()
	{
		// The current UIViewBase, not its content view; callers call GetShowView themselves.
		return tdxAppFuncs.getInstance().GetViewManage().GetCurView();
	}

	private static String texts(View v)
	{
		if (v instanceof TextView)
			return ((TextView) v).getText() + "\n";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	private static TextView find(View v, String text)
	{
		// Depth-first; the first exact match wins, and the method returns null if nothing matches.
		// A tap on a missing text therefore fails with a NullPointerException.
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

	private static void click(UIViewBase view, String... keys)
	{
		click(view.GetShowView(), keys);
	}

	private static void click(View view, String... keys)
	{
		// Keys are tapped in the order given, and messages are processed after each key, as typing
		// would do.
		for (String key : keys)
		{
			find(view, key).performClick();
			AppStart.idle();
		}
	}

	private static String dialogText()
	{
		return ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
	}

	@Test
	public void f10ShowsTheProfileOfItsCodeAndAFlingAsksTheRootForTheNextViewForIt()
	{
		start();
		UIF10View f10 = (UIF10View) open(F10);
		assertTrue(texts(f10.mF10), texts(f10.mF10).startsWith("浦发银行(600000) 公司概况\n"));

		long t = SystemClock.uptimeMillis();
		// A quick drag of 200 pixels to the left within 20 ms.
		f10.mF10.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 100, 0));
		f10.mF10.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 100, 0));
		f10.mF10.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 100, 0));
		// the root view asks to open the engine's next page (0x200D0000); nothing here registers
		// it, so the F10 page stays
		StringBuilder queue = new StringBuilder();
		// The message queue is inspected before idling, because idling would process the request
		// and remove it from the queue.
		Looper.getMainLooper().dump(new StringBuilderPrinter(queue), "");
		assertTrue(queue.toString(), queue.toString().contains("what=" + 0x50000001 + " arg1=" + 0x200D0000 + " "));
		AppStart.idle();
		assertSame(f10, cur());
	}

	@Test
	public void ahShowsTheTwinsPricesAndPremiumOrThatThereIsNoTwin()
	{
		start();
		// A security without a twin shows only the note in place of prices.
		assertEquals("名称  A股价  H股价  溢价\n浦发银行  无对应的A股或H股\n", texts(open(AH).GetShowView()));
		assertEquals("A+H对照", tdxAppFuncs.getInstance().GetViewManage().GetTopBar().GetToolBarText());
		// 42.72 / 42.25 - 1, whichever of the two is given
		assertEquals("名称  A股价  H股价  溢价\n中国平安  42.72  42.25  1.11%\n", texts(open(AH, "601318", "中国平安", 1).GetShowView()));
		// The A-share code with set 1 and the H-share code with set 71 give the same row: 42.72 /
		// 42.25 = 1.0111, shown as 1.11%.
		assertEquals("名称  A股价  H股价  溢价\n中国平安  42.72  42.25  1.11%\n", texts(open(AH, "02318", "中国平安", 71).GetShowView()));
	}

	@Test
	public void cwFullTickAndMineOpenWithTheirControlOnTheCodeGiven()
	{
		start();
		// The watchlist summary lists only added codes, so 600000 is added before MINE is opened.
		tdxAppFuncs.getInstance().AddZxg("600000", 1);
		assertEquals("浦发银行 600000\n昨收 7.50  今开 7.56\n最高 7.87  最低 7.52\n成交量 234893  成交额 180750164\n",
				texts(open(CW).GetShowView()));
		String ticks = texts(open(FULLTICK).GetShowView());
		assertTrue(ticks, ticks.startsWith("浦发银行 600000 逐笔\n09:30  7.56  3500  S\n") && ticks.endsWith("15:00  7.81  2200  B\n"));
		assertEquals("浦发银行  600000  7.81  4.13%\n", texts(open(MINE).GetShowView()));
	}

	@Test
	public void lookupOpenedByItsIdListsTheMatchesOfTheTypedKeysAndOpensThePick()
	{
		start();
		View before = cur().GetShowView();
		AppStart.openView(KEYGUY, null);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The lookup opens as a popup over the current screen, which keeps its content view.
		assertSame(before, cur().GetShowView());
		View lookup = popup.getContentView();
		click(lookup, "3", "0", "0", "7");
		assertTrue(texts(lookup), texts(lookup).startsWith("3007\n300750  宁德时代\n1\n"));
		// "ABC" switches to the letter keys, and four "←" taps erase the four digits before the
		// letters are typed.
		click(lookup, "ABC", "←", "←", "←", "←", "Z", "S", "Y", "H");
		assertTrue(texts(lookup), texts(lookup).startsWith("ZSYH\n600036  招商银行\nA\n"));

		click(lookup, "600036  招商银行");
		assertTrue(cur() instanceof UIHqggViewV2);
		// Picking a match opens the quote detail view, whose top bar shows the name and the code
		// on two lines; the popup then closes.
		assertEquals("招商银行\r\n600036", tdxAppFuncs.getInstance().GetViewManage().GetTopBar().GetToolBarText());
		assertFalse(popup.isShowing());
	}

	@Test
	public void level2LoginRefusesAnEmptyAccountSendsAFilledFormAndShowsTheEngineAnswer()
	{
		start();
		AppStart.openView(LOGIN, null);
		UILoginView view = (UILoginView) cur();
		((EditText) view.GetShowView().findViewById(4)).setText("123456");
		// Only field 4 is filled, and field 2 is left empty, so the form is refused with a dialog.
		click(view, "立即登录");
		assertEquals("请输入Level2账号！", dialogText());

		((EditText) view.GetShowView().findViewById(2)).setText("L2001");
		// Clearing the recorded dialogs lets the null check prove that a filled form opens no
		// dialog.
		ShadowAlertDialog.reset();
		click(view, "立即登录");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// the engine's answer to the login (JAMSG_SETLOGINANS: error number, text)
		view.SendNotify(2, 0, "Level2登录成功", 0);
		AppStart.idle();
		assertEquals("Level2登录成功", dialogText());
	}
}
