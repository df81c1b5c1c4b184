package com.syvitix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLListbox;
import com.syvitix.Login.UILoginView;
import com.syvitix.javaControl.tdxButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OldQuoteViewsTest
{
	// the ids the quote module (tdxHqModuleInterface) registers
	private static final int F10 = 799080448, AH = 799145984, CW = 799211520, FULLTICK = 799277056,
			MINE = 799342592, KEYGUY = 799408128, LOGIN = 799473664;

	private ActivityController<TdxAndroidActivity> controller;

	/** Stands for the views these open: the engine's pages and the quote detail page. */
	public static class OpenedView extends UIViewBase
	{
		Bundle data;

		public OpenedView(Context context)
		{
			super(context);
		}

		@Override
		public void setBundleData(Bundle bundle)
		{
			data = bundle;
			super.setBundleData(bundle);
		}
	}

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
		Bundle bundle = new Bundle();
		bundle.putString("zqdm", "600000");
		bundle.putString("zqname", "浦发银行");
		bundle.putInt("domain", 1);
		AppStart.openView(nViewId, bundle);
		return cur();
	}

	private static UIViewBase cur()
	{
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
		for (String key : keys)
			find(view.GetShowView(), key).performClick();
		AppStart.idle();
	}

	private static String dialogText()
	{
		return ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
	}

	@Test
	public void f10ShowsTheProfileOfItsCodeAndAFlingOpensTheNextViewForIt()
	{
		UIViewManage.RegisterClass(0x200D0000, OpenedView.class);
		start();
		UIF10View f10 = (UIF10View) open(F10);
		assertTrue(texts(f10.mF10), texts(f10.mF10).startsWith("浦发银行(600000) 公司概况\n"));

		long t = SystemClock.uptimeMillis();
		f10.mF10.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 100, 0));
		f10.mF10.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 100, 0));
		f10.mF10.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 100, 0));
		AppStart.idle();
		assertEquals(0x200D0000, cur().mViewType);
		assertEquals("600000", ((OpenedView) cur()).data.getString("zqdm"));
	}

	@Test
	public void ahCwFullTickAndMineOpenWithTheirControlOnTheCodeGiven()
	{
		start();
		tdxAppFuncs.getInstance().AddZxg("600000", 1);
		assertEquals("名称  A股价  H股价  溢价\n", texts(open(AH).GetShowView()));
		assertEquals("A+H对照", tdxAppFuncs.getInstance().GetViewManage().GetTopBar().GetToolBarText());
		assertEquals("浦发银行 600000\n昨收 7.50  今开 7.56\n最高 7.87  最低 7.52\n成交量 234893  成交额 180750164\n",
				texts(open(CW).GetShowView()));
		String ticks = texts(open(FULLTICK).GetShowView());
		assertTrue(ticks, ticks.startsWith("浦发银行 600000 逐笔\n09:30  7.56  3500  S\n") && ticks.endsWith("15:00  7.81  2200  B\n"));
		assertEquals("浦发银行  600000  7.81  4.13%\n", texts(open(MINE).GetShowView()));
	}

	@Test
	public void lookupTakesTypedKeysShowsTheListItIsGivenAndOpensThePickedCode()
	{
		start();
		// in place of the detail page the module registers
		UIViewManage.RegisterClass(795148288, OpenedView.class);
		UIKeyGuyView view = (UIKeyGuyView) open(KEYGUY);
		tdxButton input = new tdxButton(controller.get());
		view.SetXgxx(new PopupWindow(controller.get()), input);
		click(view, "6", "0", "0");
		assertEquals("600", input.getText().toString());
		click(view, "ABC", "←", "←", "←", "P", "F");
		assertEquals("PF", input.getText().toString());

		// the engine's lookup fills the list and has the view redraw it
		CTRLListbox list = (CTRLListbox) view.GetShowView().findViewById(1);
		tdxParam rows = new tdxParam();
		rows.setTdxParam(0, tdxParam.PT_STRING, "[\"[1,\\\"600000\\\",\\\"浦发银行\\\"]\",\"[0,\\\"000001\\\",\\\"平安银行\\\"]\"]");
		list.SendTdxCtrlMsg(268488733, rows);
		view.SendNotify(0x1003, 0, 0, 0);
		assertEquals("600000  浦发银行\n000001  平安银行\n", texts(list));
		list.getChildAt(1).performClick();
		AppStart.idle();
		assertEquals(795148288, cur().mViewType);
		assertEquals("000001 平安银行 0", ((OpenedView) cur()).data.getString("ZQCODE") + " "
				+ ((OpenedView) cur()).data.getString("ZQNAME") + " " + ((OpenedView) cur()).data.getString("ZQSETCODE"));
	}

	@Test
	public void level2LoginRefusesAnEmptyAccountSendsAFilledFormAndShowsTheEngineAnswer()
	{
		start();
		AppStart.openView(LOGIN, null);
		UILoginView view = (UILoginView) cur();
		((EditText) view.GetShowView().findViewById(4)).setText("123456");
		click(view, "立即登录");
		assertEquals("请输入Level2账号！", dialogText());

		((EditText) view.GetShowView().findViewById(2)).setText("L2001");
		ShadowAlertDialog.reset();
		click(view, "立即登录");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// the engine's answer to the login (JAMSG_SETLOGINANS: error number, text)
		view.SendNotify(2, 0, "Level2登录成功", 0);
		AppStart.idle();
		assertEquals("Level2登录成功", dialogText());
	}
}
