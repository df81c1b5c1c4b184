/*
 * Builds quote controls directly against a launched activity and drives them as the quote screens
 * would. One test feeds engine callback messages (a type plus JSON parameters in a tdxParam) to
 * chart controls, then checks the dialog each one opens and the control text after the choice. The
 * other test requests order books of 10 and 5 levels and checks their rows and the tap listener.
 * Text is read by flattening each view tree to lines.
 */
package com.syvitix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HqControlTest
{
	private ActivityController<TdxAndroidActivity> controller;

	@After
	public void tearDown()
	{
		if (controller != null)
			controller.pause().stop().destroy();
	}

	/** Starts the app and joins the control to a view of it, as the quote screens do. */
	private <T extends tdxHqContrlView> T init(T ctrl)
	{
		// The control needs the app's handler and a UIViewBase of the activity before it can take
		// messages or request data, so init must run after AppStart.launch.
		ctrl.InitControl(1, 0, tdxAppFuncs.getInstance().GetHandler(), controller.get(), new UIViewBase(controller.get()));
		return ctrl;
	}

	/** The engine's callback 268496899 as the area views relay it to the control. */
	private static AlertDialog callback(tdxHqContrlView ctrl, String szType, String szParam0) throws Exception
	{
		// Slot 0 is a number and slot 1 is a JSON string with MSGTYPE and PARAM0.
		tdxParam param = new tdxParam();
		param.setTdxParam(0, tdxParam.PT_NUM, "0");
		param.setTdxParam(1, tdxParam.PT_STRING, new org.json.JSONObject().put("MSGTYPE", szType).put("PARAM0", szParam0).toString());
		ctrl.SendTdxCtrlMsg(268496899, param);
		AppStart.idle();
		// This returns the newest dialog Robolectric saw, so a message that opens none would
		// return an earlier dialog.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String texts(View v)
	{
		// EditText is a TextView, so its content is included too. Views are read whether visible
		// or not.
		if (v instanceof TextView)
			return ((TextView) v).getText() + "\n";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	private static void press(AlertDialog dialog, int nButton)
	{
		dialog.getButton(nButton).performClick();
		AppStart.idle();
	}

	@Test
	public void engineCallbackOpensIndicatorStackedMultiDayAndQxbdDialogs() throws Exception
	{
		controller = AppStart.launch();
		mobileFxt fxt = init(new mobileFxt(controller.get()));
		mobileDrFst fst = init(new mobileDrFst(controller.get()));

		AlertDialog zb = callback(fxt, "FXTSETZB", "{\"ASSIT\":1,\"TYPE\":\"FXT\",\"AC0\":\"MACD\",\"AC1\":\"KDJ\"}");
		assertEquals("指标", shadowOf(zb).getTitle().toString());
		ViewGroup rows = (ViewGroup) shadowOf(zb).getView();
		assertEquals("MACD\nKDJ\n", texts(rows));
		// The second row is KDJ. Tapping it closes the dialog and writes KDJ into the control's
		// first indicator.
		rows.getChildAt(1).performClick();
		AppStart.idle();
		assertFalse(zb.isShowing());
		assertTrue(texts(fxt), texts(fxt).contains("指标1:KDJ"));

		AlertDialog dj = callback(fxt, "SETDJZQXX", "{\"TYPE\":\"FXT\"}");
		assertEquals("叠加品种", shadowOf(dj).getTitle().toString());
		((EditText) shadowOf(dj).getView()).setText("600000");
		// OK applies the code typed into the dialog's EditText as the stacked security.
		press(dj, DialogInterface.BUTTON_POSITIVE);
		assertTrue(texts(fxt), texts(fxt).contains("叠加:600000"));

		AlertDialog days = callback(fst, "XZDRFSTDAY", "{\"TYPE\":\"ZST\"}");
		assertEquals("多日分时", shadowOf(days).getTitle().toString());
		((RadioGroup) shadowOf(days).getView()).check(3);
		// check(3) above takes a view id, so the radio button with id 3 is selected, and OK turns
		// it into "3日分时".
		press(days, DialogInterface.BUTTON_POSITIVE);
		assertTrue(texts(fst), texts(fst).contains("3日分时"));

		// The dialog is titled with the message type itself, and it lists the PARAM0 keys as "key:
		// value" lines.
		AlertDialog qxbd = callback(fxt, "FXTQXBD", "{\"DATE\":20241213}");
		assertEquals("FXTQXBD", shadowOf(qxbd).getTitle().toString());
		assertEquals("DATE: 20241213\n", texts(shadowOf(qxbd).getView()));
	}

	@Test
	public void orderBookShowsTheFiveOrTenLevelsOfItsCodeFromTheQuoteServer()
	{
		controller = AppStart.launch();
		final String[] clicked = new String[2];
		// A 10-level book; the listener records the price and side of the tapped row.
		UIXxpkViewEx ten = init(new UIXxpkViewEx(controller.get(), 10));
		ten.SetOnPkClickListener(new UIXxpkViewEx.OnPkClickListener()
		{
			public void OnClick(String szPrice, String szZQDIR)
			{
				clicked[0] = szPrice;
				clicked[1] = szZQDIR;
			}
		});
		ten.SetZqInfo(1, "600000", "浦发银行");
		ten.ReqXxpk();
		UIXxpkViewEx five = init(new UIXxpkViewEx(controller.get(), 5));
		five.SetZqInfo(0, "000001", "平安银行");
		five.ReqXxpk();
		// One idle delivers the answers to both requests.
		AppStart.idle();

		String[] rows = texts(ten).split("\n");
		// There are ten sell rows (卖10 down to 卖1) followed by ten buy rows (买1 to 买10).
		assertEquals(20, rows.length);
		// Levels the server does not fill show "--" for price and volume.
		assertEquals("卖10  --  --", rows[0]);
		assertEquals("卖5  7.85  5510", rows[5]);
		assertEquals("卖1  7.81  8150", rows[9]);
		assertEquals("买1  7.80  2170", rows[10]);
		assertEquals("买10  --  --", rows[19]);
		// Child 10 is the 买1 row, so its price and side B reach the listener.
		ten.getChildAt(10).performClick();
		assertEquals("7.80 B", clicked[0] + " " + clicked[1]);

		assertEquals("卖5  11.27  2380\n卖4  11.26  6200\n卖3  11.25  8900\n卖2  11.24  7120\n卖1  11.23  4760\n"
				+ "买1  11.22  3880\n买2  11.21  4990\n买3  11.20  2850\n买4  11.19  6630\n买5  11.18  8340\n", texts(five));
	}
}
