/*
 * Robolectric tests for the silent trade login and the plain buy and sell screens. Each test logs
 * in itself and opens the screen by id. It types a code, price and quantity into the fields, which
 * are found by id in the current screen. It then presses the order button and confirms the dialog
 * if one opens. Results are checked against the session held in tdxJyInfo.mTdxJyInfoMan and the
 * server's account, with values read before each order so the changes can be compared.
 */
package com.syvitix.JyViewV3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.stub.jy.JyData;
import com.syvitix.stub.jy.JyServer;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The trade login and the plain order screen, opened from the start by the ids the trade module
 * registers, against the trade server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class JyTradeTest
{
	private ActivityController<TdxAndroidActivity> controller;
	/**
	 * The server's account, the same object the screens change; it is read before and after each
	 * order.
	 */
	private final JyData.Account account = JyServer.getInstance().mData.mAccount;

	@Before
	public void setUp()
	{
		// setUp does not log in, so the silent-login test can clear the session first.
		controller = AppStart.launch();
	}

	@After
	public void tearDown()
	{
		controller.pause().stop().destroy();
	}

	private static void login()
	{
		Bundle bundle = new Bundle();
		bundle.putString("yhxxdlzh", "10000001");
		// With this account under "yhxxdlzh", the open logs in without a form, as the first test
		// checks.
		AppStart.openView(1378353152, bundle);
	}

	private static TextView field(int id)
	{
		View v = tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView().findViewById(id);
		// A tdxAdjustEdit is unwrapped to its edit text; any other view is cast directly to
		// TextView.
		return v instanceof tdxAdjustEdit ? ((tdxAdjustEdit) v).GetEditText() : (TextView) v;
	}

	private static void type(int id, String text)
	{
		field(id).setText(text);
		AppStart.idle();
	}

	/** Presses the order button and, when the confirmation opens, OK; the message box's text. */
	private static String order()
	{
		// The latest dialog before the click is kept; if the click opens no new dialog, the order
		// was stopped before confirmation and null comes back.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView().findViewById(0x15).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		if (confirm == before)
			return null;
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		// The answer arrives as a further alert dialog whose view is a TextView.
		return ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
	}

	@Test
	public void silentLoginOpensTheSessionWithItsShareholders()
	{
		// Clearing the session makes the login below the one that creates it.
		tdxJyInfo.mTdxJyInfoMan.SetCurJyUserInfo(null);
		login();
		tdxV2JyUserInfo user = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		assertEquals("10000001", user.mstrZjzh);
		// Shareholder accounts are looked up by account type 0 and 1.
		assertEquals("0600000001", user.GetGdInfoByZhlb(0).mstrGddm);
		assertEquals("A600000001", user.GetGdInfoByZhlb(1).mstrGddm);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyShowsTheSecurityAndPlacesTheOrder()
	{
		login();
		AppStart.openView(1378222080, null);
		type(0x10, "600000");
		assertEquals("浦发银行", field(0x11).getText().toString());
		assertEquals("7.81", field(0x12).getText().toString());
		// 781 is the price of 100 shares at 7.81, so the limit is whole 100-share lots: cash
		// 100000 gives 128 lots, 12800 股.
		assertEquals("可买 " + (int) (account.mCash / 781) * 100 + " 股", field(0x13).getText().toString());
		double cash = account.mCash;
		int orders = account.mOrderList.size();
		type(0x12, "7.80");
		type(0x14, "200");
		String message = order();
		// The order at the old size is the one this press added.
		JyData.Order last = account.mOrderList.get(orders);
		assertEquals("您的申请已提交，合同号是:" + last.mstrOrderNo, message);
		assertEquals("600000", last.mstrCode);
		assertEquals(0, last.mMmbz);
		assertEquals(200, last.mQty);
		// 7.80 × 200 = 1560 leaves cash.
		assertEquals(cash - 1560, account.mCash, 0.001);
		// Ordering 600000 makes the type 1 shareholder account the current one.
		assertEquals("A600000001", tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm);
	}

	@Test
	public void sellPlacesTheOrderAndMoreThanTheHoldingShowsTheReason()
	{
		login();
		AppStart.openView(1378287616, null);
		type(0x10, "000001");
		JyData.Holding holding = account.FindHolding("000001", 0);
		int avail = holding.mAvail;
		assertEquals("可卖 " + avail + " 股", field(0x13).getText().toString());
		type(0x14, "100");
		assertTrue(order().startsWith("您的申请已提交，合同号是:"));
		// The sell lowers the available quantity at once.
		assertEquals(avail - 100, holding.mAvail);
		assertEquals(1, account.mOrderList.get(account.mOrderList.size() - 1).mMmbz);

		type(0x14, String.valueOf(avail));
		// Only avail − 100 remain now, so selling avail is refused by the server and the holding
		// stays the same.
		assertEquals("可用股份不足", order());
		assertEquals(avail - 100, holding.mAvail);
	}

	@Test
	public void unknownCodeShowsTheServersMessageAndEmptyQuantityIsRefused()
	{
		login();
		AppStart.openView(1378222080, null);
		type(0x10, "999999");
		assertEquals("证券代码999999不存在",
				((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString());
		// An unknown code leaves the name field empty after the server's message.
		assertEquals("", field(0x11).getText().toString());

		type(0x10, "600036");
		assertEquals("招商银行", field(0x11).getText().toString());
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		int orders = account.mOrderList.size();
		// An empty quantity shows a toast instead of a confirmation, so order returns null, no
		// dialog is shown and no order is added.
		assertEquals(null, order());
		assertEquals("请输入委托数量", ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(orders, account.mOrderList.size());
	}
}
