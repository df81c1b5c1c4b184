/*
 * Tests of the stock detail page. Each test opens the page through OpenHqGgView and checks what it
 * shows. texts flattens every visible TextView into lines, and find collects views by class or by
 * exact text in tree order. click climbs from a text to the nearest ancestor that has a click
 * listener, type fills form fields by id, and title reads the top bar. drawn records the strings a
 * custom view passes to drawText. Every helper that acts idles the main looper so later reads see
 * the result.
 */
package com.syvitix.HqggV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.Login.UILoginView;
import com.syvitix.View.UIXxpkViewEx;
import com.syvitix.View.mobileFxt;
import com.syvitix.hqControl.mobieAHInfoBar;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControlV3.V3HisFstCtrl;
import com.syvitix.javaControlV3.V3HqggFxtQjtjCtrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The stock detail page, opened as the program opens it (tdxProcessHq.OpenHqGgView, view
 * 0x2f650000), against the quote server stand-in. The start adds the quote module, which registers
 * the page (0x2f650000, 0x2f660000) and the bottom tools, the trade module the buy screen
 * (0x52260000).
 */
@RunWith(RobolectricTestRunner.class)
public class HqggDetailTest
{
	/**
	 * Set by open on first use or by a test directly; tearDown destroys it without a null check.
	 */
	private ActivityController<TdxAndroidActivity> controller;

	@After
	public void tearDown()
	{
		controller.pause().stop().destroy();
	}

	private View open(String szCode, String szName, int nSetcode)
	{
		// The app is launched only on the first open, so a test can open several pages in one
		// activity.
		if (controller == null)
			controller = AppStart.launch();
		tdxProcessHq.getInstance().OpenHqGgView(szCode, szName, nSetcode, "");
		AppStart.idle();
		// Returns the content view of whichever view became current.
		return tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView();
	}

	/** The texts of the shown views, a line each. */
	private static String texts(View v)
	{
		// An invisible or gone view hides its whole subtree from the text.
		if (v.getVisibility() != View.VISIBLE)
			return "";
		if (v instanceof TextView)
			return ((TextView) v).getText() + "\n";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	/** The views of the class or with the text, in the order of the tree. */
	private static ArrayList<View> find(View v, Class<?> c, String szText, ArrayList<View> found)
	{
		// With a class, views match by type; with a null class, a TextView matches on its exact
		// text. Parents are added before their children.
		if (c != null ? c.isInstance(v) : v instanceof TextView && ((TextView) v).getText().toString().equals(szText))
			found.add(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			find(((ViewGroup) v).getChildAt(i), c, szText, found);
		return found;
	}

	private static <T> T find(View v, Class<T> c)
	{
		// The first match in tree order; get(0) throws when nothing matches.
		return c.cast(find(v, c, null, new ArrayList<View>()).get(0));
	}

	/** Taps the nth view with the text (its button). */
	private static void click(View page, String szText, int n)
	{
		// n picks the nth match in tree order, e.g. 1 for the second 更多. The loop climbs to the
		// clickable container, since the text itself often has no listener.
		View v = find(page, null, szText, new ArrayList<View>()).get(n);
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
		AppStart.idle();
	}

	private static void type(View form, int id, String szText)
	{
		View v = form.findViewById(id);
		(v instanceof tdxAdjustEdit ? ((tdxAdjustEdit) v).GetEditText() : (TextView) v).setText(szText);
		AppStart.idle();
	}

	private static String title()
	{
		// The title joins its two parts with "\r\n", e.g. the name and the code.
		return tdxAppFuncs.getInstance().GetViewManage().GetTopBar().GetToolBarText();
	}

	/** The texts a view draws. */
	private static String drawn(View v)
	{
		final StringBuilder sb = new StringBuilder();
		// The bitmap takes the view's current size, so the view must already be laid out;
		// Bitmap.createBitmap rejects a zero width or height.
		v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888))
		{
			@Override
			public void drawText(String szText, float x, float y, Paint paint)
			{
				// Empty strings are skipped, and each text is followed by one space, which the
				// expected strings match.
				if (!szText.isEmpty())
					sb.append(szText).append(' ');
			}
		});
		return sb.toString();
	}

	@Test
	public void detailShowsTheQuoteInTheTitleAndTheTabsOfItsKind()
	{
		View page = open("000001", "平安银行", 0);
		assertEquals("平安银行\r\n000001", title());
		String shown = texts(page);
		// The first lines are the price, the change and percent, then the open, high, low and
		// previous close.
		assertTrue(shown, shown.startsWith("11.23\n0.03  0.27%\n今开 11.24  最高 11.35  最低 11.21  昨收 11.20\n"));
		assertTrue(shown, shown.contains("银行\n公司资料\n更多\n分时\n日K\n平安银行 000001 分时\n"));

		click(page, "日K", 0);
		shown = texts(page);
		// Switching to 日K shows the day row, and the intraday caption disappears.
		assertTrue(shown, shown.contains("日K\n平安银行 000001 日K\n20241216 开11.24 高11.35 低11.21 收11.23 量154887\n"));
		assertTrue(shown, !shown.contains("000001 分时"));

		ScrollView list = find(page, ScrollView.class);
		// Scrolling to the bottom of the list switches the title's second line to the price form.
		list.scrollTo(0, list.getChildAt(0).getHeight());
		assertEquals("平安银行\r\ngpxx:11.23 0.03 0.27%", title());
	}

	@Test
	public void kLineDayRowShowsThePricesWithTheSecuritysDecimals()
	{
		View page = open("600519", "贵州茅台", 1);
		click(page, "日K", 0);
		// The K-line row prints prices with two decimals for 600519.
		assertTrue(texts(page), texts(page).contains("20241216 开1605.20 高1663.54 低1584.69 收1651.85 量483660\n"));
	}

	@Test
	public void industryOpensItsBoardsSecuritiesAndTheIndexBarShowsTheBoard()
	{
		View page = open("000001", "平安银行", 0);
		// The first view reading 3.53% is tapped, then 银行 inside the bar with id 32769; the bar
		// then shows the board's price, change and percent.
		click(page, "3.53%", 0);
		View zsBar = page.findViewById(32769);
		click(zsBar, "银行", 0);
		assertTrue(texts(zsBar), texts(zsBar).contains("银行  1583.44  3.08  0.19%"));

		click(page, "银行", 0);
		// Tapping 银行 on the page opens view 0x2f240000 titled with the board name.
		assertEquals(0x2f240000, tdxAppFuncs.getInstance().GetViewManage().GetCurView().mViewType);
		assertEquals("银行", title());
		View board = tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView();
		assertTrue(texts(board), texts(board).contains("浦发银行\n600000\n7.81\n4.13%\n0.31\n234893\n180750164\n平安银行\n000001\n"));
		// Each row's name and code sit in one TextView, separated by a newline.
		click(board, "招商银行\n600036", 0);
		// The row opens view 0x2f070000, with the title set to the stock.
		assertEquals(0x2f070000, tdxAppFuncs.getInstance().GetViewManage().GetCurView().mViewType);
		assertEquals("招商银行\r\n600036", title());
	}

	@Test
	public void chartsShowTheHoldingsCostAndTheDaysOrdersLoadedAtTheTradeLogin()
	{
		controller = AppStart.launch();
		Bundle login = new Bundle();
		login.putString("yhxxdlzh", "10000001");
		// The login Bundle carries the account; the same login runs again after the buy.
		AppStart.openView(1378353152, login);
		// a buy on the buy screen, then the trade login that loads the marks
		AppStart.openView(1378222080, null);
		View buy = tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView();
		type(buy, 0x10, "000001");
		type(buy, 0x12, "11.20");
		type(buy, 0x14, "100");
		buy.findViewById(0x15).performClick();
		// Confirms the order in the dialog that the buy button opened.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		AppStart.openView(1378353152, login);

		View page = open("000001", "平安银行", 0);
		// The mark carries today's date in yyyyMMdd, so the expected text is built at run time.
		String szToday = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// (?s) lets .* cross newlines; the line holds the cost, an 8-character time of digits and
		// colons, then B, the price and the quantity.
		assertTrue(texts(page), texts(page).matches("(?s).*\n成本:10\\.50 买卖点:.*[0-9:]{8},B,11\\.20,100\n.*"));
		click(page, "日K", 0);
		assertTrue(texts(page), texts(page).contains(" 成本:10.50 买卖点:") && texts(page).contains(szToday + ",B,11.20,100"));
		click(page, "20241216 开11.24 高11.35 低11.21 收11.23 量154887", 0);
		// Tapping the day row shows the cost among the row details.
		assertTrue(texts(page), texts(page).contains("成本 10.50\n"));
	}

	@Test
	public void bottomToolsAddToTheWatchlistShowTheIndexBarAndOpenTheBuyScreen()
	{
		View page = open("600519", "贵州茅台", 1);
		click(page, "加自选", 0);
		assertTrue(tdxAppFuncs.getInstance().IsInZxg("600519", 1));
		assertTrue(texts(page).contains("删自选\n"));

		View zsBar = page.findViewById(32769);
		// A height of 0 hides the index bar; each tap on 0.79% toggles it.
		assertEquals(0, zsBar.getLayoutParams().height);
		assertTrue(texts(page), texts(page).contains("交易\n更多\n3034.57\n上证\n0.79%\n"));
		click(page, "0.79%", 0);
		assertTrue(zsBar.getLayoutParams().height > 0);
		assertTrue(texts(zsBar), texts(zsBar).contains("上证指数  3034.57  23.91  0.79%"));
		click(page, "0.79%", 0);
		assertEquals(0, zsBar.getLayoutParams().height);

		click(page, "交易", 0);
		View buy = tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView();
		// The trade button opens the buy screen with field 0x10 already holding the stock's code.
		assertEquals("600519", ((TextView) buy.findViewById(0x10)).getText().toString());
	}

	@Test
	public void morePopupIntervalStatisticsAndHistoryIntradayShowTheStocksValues()
	{
		View page = open("510050", "50ETF", 1);
		click(page, "更多", 0);
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The popup's WebView was given the stock's data through the javascript call
		// setHqggPopData.
		String szUrl = shadowOf(find(popup, WebView.class)).getLastLoadedUrl();
		assertTrue(szUrl, szUrl.startsWith("javascript:setHqggPopData('{\"setcode\":1,\"code\":\"510050\""));
		assertTrue(szUrl, szUrl.contains("{\"N\":\"最高\",\"V\":\"2.654\""));

		click(page, "更多", 1);
		// The second 更多 opens a list dialog; item 1 switches to the K-line tab and shows the
		// interval statistics control.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AppStart.idle();
		assertTrue(texts(page).contains("50ETF 510050 日K\n"));
		V3HqggFxtQjtjCtrl qjtj = find(page, V3HqggFxtQjtjCtrl.class);
		// The control must have a height before drawn can make its bitmap.
		assertTrue(qjtj.getHeight() > 0);
		String szDrawn = drawn(qjtj);
		assertTrue(szDrawn, szDrawn.contains("20241202 20241216 涨跌额 -0.419 2.939 2.520 涨跌幅 -14.26% 最高 3.181"));

		click(page, "20241216 开2.624 高2.654 低2.493 收2.520 量578144", 0);
		// Tapping the day row makes the history intraday control appear with a nonzero height.
		V3HisFstCtrl his = find(page, V3HisFstCtrl.class);
		assertTrue(his.getLayoutParams().height > 0);
		assertTrue(texts(his), texts(his).startsWith("50ETF 510050 20241216 历史分时\n"));
	}

	@Test
	public void twinQueueAndConstituentAreasShowTheServersRows()
	{
		View page = open("601318", "中国平安", 1);
		mobieAHInfoBar ah = find(page, mobieAHInfoBar.class);
		assertEquals(View.VISIBLE, ah.getVisibility());
		// The twin bar shows the H-share line, then the A-share line.
		assertEquals("H股 中国平安 02318  42.25  0.72%\nA股 601318  42.72  0.28%\n", texts(ah));
		String shown = texts(page);
		assertTrue(shown, shown.contains("卖1  42.72:  8300\n卖2  42.73:  4070\n"));
		assertTrue(shown, shown.contains("买5  42.67:  8830\n"));

		page = open("399001", "深证成指", 0);
		click(page, "成分股", 0);
		shown = texts(page);
		// In the expected text the constituents run from the highest percent, 3.86%, down to the
		// lowest, -1.19%.
		assertTrue(shown, shown.contains("成分股涨幅\n宁德时代  300750  193.59  3.86%\n平安银行  000001  11.23  0.27%\n"
				+ "万科A  000002  7.31  -0.68%\n五粮液  000858  130.92  -1.19%\n"));
	}

	@Test
	public void level2LoginGivesTheDetailPageItsLevel2Areas()
	{
		// Before the Level2 login the page has no UIXxpkViewEx.
		assertTrue(find(open("000001", "平安银行", 0), UIXxpkViewEx.class, null, new ArrayList<View>()).isEmpty());

		// View 0x2fa70000 is the login form; fields 2 and 4 take the account and the password.
		AppStart.openView(0x2fa70000, null);
		UILoginView login = (UILoginView) tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		((EditText) login.GetShowView().findViewById(2)).setText("L2001");
		((EditText) login.GetShowView().findViewById(4)).setText("123456");
		click(login.GetShowView(), "立即登录", 0);
		// the engine's answer to the login: error number 0
		login.SendNotify(2, 0, "Level2登录成功", 0);
		// intraday and K-line areas, each with its ten-level order book
		assertEquals(2, find(open("000001", "平安银行", 0), UIXxpkViewEx.class, null, new ArrayList<View>()).size());
	}
}
