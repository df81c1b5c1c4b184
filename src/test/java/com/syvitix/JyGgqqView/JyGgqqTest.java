/*
 * Robolectric tests that drive the options order and password screens the way a user would, then
 * check the outcome against the options state in JyGgqqFuncs.mInstance. setUp launches the
 * activity, logs in with a fund account and keeps that state in ggqq. Each test then opens its
 * screen and works it through the helpers below: find views by id in the current screen, choose
 * rows in popup pickers, press buttons and confirm the alert dialogs. Expected values come from
 * the same ggqq fields the screen changes, so each test reads them before the action and compares
 * after.
 */
package com.syvitix.JyGgqqView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.stub.jy.JyGgqqFuncs;
import com.syvitix.stub.jy.JyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/**
 * The options order screen (0x52210000) and the options password screen (0x53450000), opened from
 * the start by the ids the trade module registers, against the trade and quote server stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class JyGgqqTest
{
	/**
	 * Kept so tearDown can pause, stop and destroy the same activity that setUp launched.
	 */
	private ActivityController<TdxAndroidActivity> controller;
	/**
	 * Options state that the screens read and change; the tests compare screen text and order
	 * results with its fields.
	 */
	private JyGgqqFuncs ggqq;

	@Before
	public void setUp()
	{
		controller = AppStart.launch();
		// Only the call matters here, not its result, and it comes before ggqq is read from
		// JyGgqqFuncs.mInstance.
		JyServer.getInstance();
		ggqq = JyGgqqFuncs.mInstance;
		Bundle bundle = new Bundle();
		// Under "yhxxdlzh" the bundle carries the fund account; JyTradeTest's silent-login test
		// shows this open leaves a session with that account.
		bundle.putString("yhxxdlzh", "10000001");
		AppStart.openView(1378353152, bundle);
	}

	@After
	public void tearDown()
	{
		controller.pause().stop().destroy();
	}

	private static View find(int id)
	{
		// Searches only the shown view of the current view, so an id resolves on the screen opened
		// last.
		return tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView().findViewById(id);
	}

	private static TextView field(int id)
	{
		View v = find(id);
		// A tdxAdjustEdit is unwrapped to its edit text; any other view is cast directly to
		// TextView.
		return v instanceof tdxAdjustEdit ? ((tdxAdjustEdit) v).GetEditText() : (TextView) v;
	}

	private static String text(int id)
	{
		return field(id).getText().toString();
	}

	private static String message()
	{
		// Reads the most recent alert dialog, so if the action showed none, an earlier dialog's
		// message comes back.
		return ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
	}

	/** Opens the picker of the field and taps the row that shows szRow. */
	private static void pick(int id, String szRow)
	{
		find(id).performClick();
		// The picker list is the view with id 3 inside the latest popup window.
		ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(3);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			View row = list.getAdapter().getView(i, null, list);
			// Rows match on their first child's text; every matching row is clicked, and with no
			// match nothing changes.
			if (((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString().equals(szRow))
			{
				row.performClick();
			}
		}
		// Lets posted work run so the fields and quote are updated before the caller reads them.
		AppStart.idle();
	}

	/** The values beside the label (可开 / 可平). */
	private static String besides(String szLabel)
	{
		ArrayList<View> found = new ArrayList<View>();
		tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView().findViewsWithText(found, szLabel, View.FIND_VIEWS_WITH_TEXT);
		// Uses the first view whose text contains the label and returns the second child of that
		// view's parent.
		return ((TextView) ((ViewGroup) found.get(0).getParent()).getChildAt(1)).getText().toString();
	}

	/** Presses an order button, then OK on the confirmation; the answer's message. */
	private static String order(int id)
	{
		find(id).performClick();
		// The confirmation is the latest dialog once the button is pressed; its positive button
		// sends the order.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		return message();
	}

	@Test
	public void pickedContractShowsQuoteAndVolumesAndBuyOpenShowsOrderId()
	{
		AppStart.openView(1377894400, null);
		// Choosing the underlying and then month 202502 fills the contract field with 购2700,
		// quoted at 0.0470.
		pick(0x10, "50ETF(510050)");
		pick(0x11, "202502");
		assertEquals("购2700", text(0x12));
		assertEquals("0.0470", text(0x100));
		pick(0x11, "202501");
		// Picking a full contract name also resets the underlying and month fields, and the month
		// is shown as 1月.
		pick(0x12, "50ETF购1月2600");
		assertEquals("50ETF", text(0x10));
		assertEquals("1月", text(0x11));
		assertEquals("购2600", text(0x12));
		assertEquals("0.0651", text(0x100));
		ArrayList<View> found = new ArrayList<View>();
		// The limit-up text is searched from the window root, and it must appear exactly once.
		find(0x100).getRootView().findViewsWithText(found, "涨停 0.3262", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
		JyGgqqFuncs.Contract contract = ggqq.FindContract("10007000");
		// 可开 lists three counts: cash over 651, the cost of one lot at 0.0651 (two lots take 1302
		// below); cash over the contract's margin; and covered lots at 10000 per lot. With cash
		// 100000, the first count is 153.
		assertEquals((int) (ggqq.mCash / 651) + ", " + (int) (ggqq.mCash / ggqq.GetMargin(contract)) + ", "
				+ ggqq.mCoveredList.get(0).mAvail / 10000, besides("可开"));
		// 可平 lists the contract's three quantities in mQty order.
		assertEquals(contract.mQty[0] + ", " + contract.mQty[1] + ", " + contract.mQty[2], besides("可平"));

		// Read before the order so the deltas after it can be checked.
		double cash = ggqq.mCash;
		int nLong = contract.mQty[0];
		field(0x101).setText("2");
		String szMessage = order(0x13);
		JyGgqqFuncs.Order last = ggqq.mOrderList.get(ggqq.mOrderList.size() - 1);
		assertEquals("返回信息：委托已提交，报单编号" + last.mstrOrderId, szMessage);
		assertTrue(last.mbBuy && last.mbOpen && !last.mbCovered);
		assertEquals(2, last.mVolume);
		assertEquals(nLong + 2, contract.mQty[0]);
		// Two lots at 651 each: 1302 leaves cash.
		assertEquals(cash - 1302, ggqq.mCash, 0.001);
		// A successful order clears the quantity field.
		assertEquals("", text(0x101));
	}

	@Test
	public void coveredModeFillsTheCoveredVolumeAndSendsACoveredOpen()
	{
		AppStart.openView(1377894400, null);
		assertEquals("购2600", text(0x12));
		JyGgqqFuncs.Covered covered = ggqq.mCoveredList.get(0);
		JyGgqqFuncs.Contract contract = ggqq.FindContract("10007000");
		// Whole lots only: 25000 available gives 2 lots, and the other 5000 stays available.
		int nAvail = covered.mAvail, nCovered = contract.mQty[2], nLots = nAvail / 10000;
		assertTrue(besides("可开").endsWith(", " + nLots));
		((ViewGroup) find(0x10).getParent().getParent()).getChildAt(1).performClick();
		// Switching to covered mode fills the quantity with all the whole lots available.
		assertEquals(String.valueOf(nLots), text(0x101));
		order(0x15);
		JyGgqqFuncs.Order last = ggqq.mOrderList.get(ggqq.mOrderList.size() - 1);
		assertTrue(!last.mbBuy && last.mbOpen && last.mbCovered);
		assertEquals(nLots, last.mVolume);
		// Each covered lot takes 10000 from mAvail and adds one to mQty[2].
		assertEquals(nAvail - nLots * 10000, covered.mAvail);
		assertEquals(nCovered + nLots, contract.mQty[2]);
	}

	private static String changePassword(String szOld, String szNew, String szConfirm)
	{
		// On the password screen, ids 0x10 to 0x12 hold the old, new and confirming passwords; the
		// ids are reused because lookups only reach the current screen.
		field(0x10).setText(szOld);
		field(0x11).setText(szNew);
		field(0x12).setText(szConfirm);
		find(0x13).performClick();
		AppStart.idle();
		return message();
	}

	@Test
	public void passwordChangeChecksConfirmationAndOldPassword()
	{
		AppStart.openView(1397030912, null);
		String old = ggqq.mstrJymm;
		// A wrong old password is refused first, before the new pair is compared.
		assertEquals("原交易密码错误", changePassword(old + "9", "111111", "111111"));
		assertEquals("两次输入的新密码不一致", changePassword(old, "111111", "222222"));
		// Neither refused attempt changed mstrJymm.
		assertEquals(old, ggqq.mstrJymm);
		assertEquals("期权交易密码修改成功", changePassword(old, "111111", "111111"));
		assertEquals("111111", ggqq.mstrJymm);
		// After the change, the previous password no longer passes the check.
		assertEquals("原交易密码错误", changePassword(old, "333333", "333333"));
		// Changing back with the new password restores the starting value.
		assertEquals("期权交易密码修改成功", changePassword("111111", old, old));
		assertEquals(old, ggqq.mstrJymm);
	}
}
