/*
 * Robolectric tests for the HK connect buy and sell screens and the treasury repo screen. After
 * setUp logs in, a test opens a screen, either with a main-bar item code or with a code and market
 * bundle. It then drives the screen through the code search dialog, the connect choice list, typed
 * fields and buttons found by their text. It checks the texts the screen shows and the account the
 * trade server keeps. The helpers walk the whole view tree instead of looking up ids, because
 * labels and buttons are matched by text. Expected amounts use account values read before each
 * order.
 */
package com.syvitix.JyViewV3;

import static com.syvitix.JyViewV4.XyScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.stub.jy.JyData;
import com.syvitix.stub.jy.JyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.NumberFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The HK connect screens (Shanghai/Shenzhen connect 0x52230000/0x52240000, HK connect
 * 0x52130000/0x52140000) and the treasury repo screen (0x52250000), opened from the start by the
 * ids the trade module registers, against the trade server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class JyGgtHgTest
{
	/**
	 * Kept so tearDown can stop and destroy the activity that setUp launched.
	 */
	private ActivityController<TdxAndroidActivity> controller;
	/**
	 * Taken when the test instance is built; it is the same account object the screens change, so
	 * its fields show each order's effect at once.
	 */
	private final JyData.Account account = JyServer.getInstance().mData.mAccount;

	@Before
	public void setUp()
	{
		controller = AppStart.launch();
		Bundle bundle = new Bundle();
		bundle.putString("yhxxdlzh", "10000001");
		AppStart.openView(1378353152, bundle);
	}

	@After
	public void tearDown()
	{
		controller.pause().stop().destroy();
	}

	/** Opens the screen as its main-bar item does. */
	private static void open(int id, String item)
	{
		Bundle bundle = new Bundle();
		// The item code, such as "TM_GHGTMR", picks the screen's mode the way the main bar would.
		bundle.putString("tdxItemInfo", item);
		AppStart.openView(id, bundle);
	}

	private static View root()
	{
		// The shown view of the current view, so searches only reach the screen opened last.
		return tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView();
	}

	/** The views of the screen, depth first. */
	private static List<View> views(View v, List<View> list)
	{
		// Pre-order walk: a view is added before its children, and a view that is not a group ends
		// the branch.
		list.add(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			views(((ViewGroup) v).getChildAt(i), list);
		return list;
	}

	/** The texts the screen shows. */
	private static List<String> shown()
	{
		List<String> texts = new ArrayList<String>();
		for (View v : views(root(), new ArrayList<View>()))
			if (v instanceof TextView || v instanceof tdxZdyTextView)
				texts.add(String.valueOf(v instanceof TextView ? ((TextView) v).getText() : ((tdxZdyTextView) v).getText()));
		return texts;
	}

	private static TextView field(int id)
	{
		// Cast without a check, so ids passed here must belong to tdxAdjustEdit views.
		return ((tdxAdjustEdit) root().findViewById(id)).GetEditText();
	}

	private static void type(int id, String text)
	{
		field(id).setText(text);
		// Lets work posted by the typing run before the next step reads the screen.
		AppStart.idle();
	}

	private static String message()
	{
		return ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
	}

	/** Types a code in the code search that a tap on the code box opens. */
	private static void code(String code)
	{
		// The code box is taken to be the first tdxZdyTextView; its parent gets the click, and the
		// loop stops after one.
		for (View v : views(root(), new ArrayList<View>()))
			if (v instanceof tdxZdyTextView)
			{
				((View) v.getParent()).performClick();
				break;
			}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(code);
		// OK on the search dialog runs the lookup for the typed code.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppStart.idle();
	}

	/** Picks a connect (0 沪港通, 1 深港通) in the list that a code of both asks for. */
	private static void pick(int position)
	{
		// Clicks the item at that position in the latest dialog's list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
		AppStart.idle();
	}

	private static void press(String button)
	{
		// Every button with exactly that text is clicked, not only the first one.
		for (View v : views(root(), new ArrayList<View>()))
			if (v instanceof Button && button.equals(((Button) v).getText().toString()))
				v.performClick();
	}

	/** Presses the button of that text, OK on the confirmation; the message shown then. */
	private static String order(String button)
	{
		press(button);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		return message();
	}

	private JyData.Order lastOrder()
	{
		// The order added last; the order list grows by one per accepted order.
		return account.mOrderList.get(account.mOrderList.size() - 1);
	}

	@Test
	public void connectBuyShowsTheInfoAndPlacesTheOrder()
	{
		open(0x52230000, "TM_GHGTMR");
		code("00005");
		double cash = account.mCash;
		List<String> texts = shown();
		assertTrue(texts.contains("汇丰控股"));
		assertEquals("62.35", field(1).getText().toString());
		assertTrue(texts.contains("400 股"));
		// Maximum buy is whole 400-share lots of cash over price × 0.9187 × 400. With cash 100000:
		// 62.35 × 0.9187 × 400 ≈ 22912.38, 100000 / 22912.38 ≈ 4.36, so 4 lots and 1600 股.
		assertTrue(texts.contains((int) (cash / (62.35 * 0.9187 * 400)) * 400 + " 股"));
		type(11, "400");
		String message = order("买入");
		assertEquals("您的申请已提交，合同号是:" + lastOrder().mstrOrderNo, message);
		assertEquals("00005", lastOrder().mstrCode);
		// Orders from this screen are filed under market 40; the HK connect buy below uses 41.
		assertEquals(40, lastOrder().mMarket);
		// The charge is price × quantity × 0.9187 rounded, and the remaining cash is rounded
		// again.
		assertEquals(JyData.Round(cash - JyData.Round(62.35 * 400 * 0.9187)), account.mCash, 0.001);
	}

	@Test
	public void connectPanelShowsTheFiveLevelsAndATappedLevelPricesTheForm()
	{
		open(0x52230000, "TM_GHGTMR");
		code("00005");
		// Each level shows as label, price and volume separated by two spaces, five levels on each
		// side.
		assertTrue(shown().containsAll(List.of("卖5  62.55  7600", "卖1  62.35  6800", "买1  62.30  8400", "买5  62.10  20400")));
		// Tapping a level line copies its price into the price field.
		tap("买2  62.25  12000");
		assertEquals("62.25", field(1).getText().toString());
	}

	@Test
	public void hkConnectBuysAndSellsFromItsIds()
	{
		open(0x52130000, "GGTMR");
		code("00700");
		pick(1);
		assertTrue(shown().contains("腾讯控股"));
		assertEquals("382.40", field(1).getText().toString());
		type(11, "100");
		String message = order("买入");
		assertEquals("您的申请已提交，合同号是:" + lastOrder().mstrOrderNo, message);
		assertEquals(41, lastOrder().mMarket);
		// mMmbz is 0 for this buy and 1 for the sell that follows.
		assertEquals(0, lastOrder().mMmbz);

		open(0x52140000, "GGTMC");
		code("00700");
		pick(0);
		// The sell reads the holding under market 40 after picking position 0.
		JyData.Holding holding = account.FindHolding("00700", 40);
		int avail = holding.mAvail;
		assertTrue(shown().contains(avail + " 股"));
		// A typed price replaces the quoted one and is the price the order carries.
		type(1, "383.00");
		type(11, "200");
		message = order("卖出");
		assertEquals("您的申请已提交，合同号是:" + lastOrder().mstrOrderNo, message);
		assertEquals(1, lastOrder().mMmbz);
		assertEquals(383.0, lastOrder().mPrice, 0.001);
		// A sell lowers the available quantity as soon as the order is accepted.
		assertEquals(avail - 200, holding.mAvail);
	}

	private static LocalDate weekday(LocalDate day)
	{
		// Saturday and Sunday move forward to Monday; weekdays stay as they are, and holidays are
		// not considered.
		while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY)
			day = day.plusDays(1);
		return day;
	}

	@Test
	public void repoShowsIncomeAndDatesAndLendsWholeMultiples()
	{
		Bundle bundle = new Bundle();
		bundle.putString("zqdm", "131810");
		bundle.putInt("setcode", 0);
		// A code and market in the bundle open the repo screen on that code, with no list to tap.
		AppStart.openView(0x52250000, bundle);
		assertEquals("2.70", field(10).getText().toString());
		// Trade day is today or the next weekday; the usable day is the next weekday after it.
		// Friday gives Monday, so days is 3.
		LocalDate wtrq = weekday(LocalDate.now()), kyrq = weekday(wtrq.plusDays(1));
		long days = kyrq.toEpochDay() - wtrq.toEpochDay();
		type(11, "10000");
		List<String> texts = shown();
		assertTrue(texts.contains(String.valueOf(days)));
		// Income is amount / 365 × 2.70% × days, in the default locale's currency format: 10000 /
		// 365 × 0.027 × 1 ≈ 0.74.
		assertTrue(texts.contains(NumberFormat.getCurrencyInstance().format(10000 / 365.0 * 0.027 * days)));
		// The third date shown is the weekday after the usable day.
		assertTrue(texts.containsAll(List.of(wtrq.toString(), kyrq.toString(), weekday(kyrq.plusDays(1)).toString())));
		double cash = account.mCash;
		String message = order("借出");
		assertEquals("您的申请已提交，合同号是:" + lastOrder().mstrOrderNo, message);
		assertEquals("131810", lastOrder().mstrCode);
		// Lending takes the whole amount out of cash.
		assertEquals(cash - 10000, account.mCash, 0.001);

		int orders = account.mOrderList.size();
		type(11, "1500");
		press("借出");
		// 1500 is not a whole multiple of 1000, so the screen shows the refusal and no
		// confirmation opens.
		assertEquals("交易深市国债,借出金额必须为1千元的整数倍!", message());
		assertEquals("", field(11).getText().toString());
		assertEquals("2.70", field(10).getText().toString());
		// The refused amount is cleared, the rate kept and no order is added.
		assertEquals(orders, account.mOrderList.size());
	}

	@Test
	public void repoOfTheMainBarListsTheRepoCodesAndLendsTheTappedOne()
	{
		open(0x52250000, "TM_GZNHG");
		assertTrue(shown().containsAll(List.of("GC001", "204001", "R-001", "131810")));
		tap("131810");
		assertEquals("2.70", field(10).getText().toString());
		type(11, "10000");
		double cash = account.mCash;
		// Contract numbers follow the order count, so the next one is the size plus one.
		assertEquals("您的申请已提交，合同号是:" + (account.mOrderList.size() + 1), order("借出"));
		assertEquals("131810", lastOrder().mstrCode);
		assertEquals(cash - 10000, account.mCash, 0.001);
	}

	@Test
	public void codeOfNoConnectMarketIsNotSupported()
	{
		open(0x52230000, "TM_GHGTMR");
		code("08888");
		// A code on neither connect gets this refusal right after the search.
		assertEquals("该证券暂不支持此交易.", message());
	}
}
