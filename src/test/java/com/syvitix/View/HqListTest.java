/*
 * Opens the quote module's list screens by id and checks their content and behaviour against the
 * quote server data. The screens covered are the watchlist with its edit mode, the ranking list,
 * the market list with its column sort and tab editor, the detail pager's swipes and wrap-around,
 * and the web stock picker dialog. Views are read as text lines, as the first lines of name/code
 * cells, or by finding every TextView with a given text and tapping its nearest clickable
 * ancestor. Each test launches the app itself, and tearDown destroys that activity.
 */
package com.syvitix.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxModuleInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The quote lists, the watchlist, the detail pager and the web stock picker against the quote
 * server stand-in, opened by the ids the quote module (tdxHqModuleInterface) registers.
 */
@RunWith(RobolectricTestRunner.class)
public class HqListTest
{
	private ActivityController<TdxAndroidActivity> controller;

	@After
	public void tearDown()
	{
		controller.pause().stop().destroy();
	}

	private void start()
	{
		controller = AppStart.launch();
	}

	private static View cur()
	{
		// The content view of the view manager's current screen.
		return tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView();
	}

	private static String texts(View v)
	{
		// Hidden views and their children add nothing, so the text reflects what is on screen.
		if (v.getVisibility() != View.VISIBLE)
			return "";
		if (v instanceof TextView)
			return ((TextView) v).getText() + "\n";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	/** The names of the rows (the first line of their name and code cells), in order. */
	private static String names(View v)
	{
		// Only shown cells with a line break count, and each contributes its first line (the
		// name). For example, "浦发银行\n600000" gives "浦发银行 ".
		if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains("\n"))
			return ((TextView) v).getText().toString().split("\n")[0] + " ";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			sb.append(names(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	/**
	 * Collects every TextView with exactly that text, in depth-first layout order.
	 */
	private static ArrayList<View> find(View v, String szText, ArrayList<View> found)
	{
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(szText))
			found.add(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			find(((ViewGroup) v).getChildAt(i), szText, found);
		return found;
	}

	/** Taps the nth view with the text (or the row holding it). */
	private static void click(View page, String szText, int n)
	{
		// Matches are counted from 0, and the climb stops at the first ancestor that has a click
		// listener.
		View v = find(page, szText, new ArrayList<View>()).get(n);
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
		AppStart.idle();
	}

	@Test
	public void watchlistShowsQuotesEditRemovesAndReordersAndTheScrollStyleReplacesIt() throws Exception
	{
		start();
		tdxAppFuncs.getInstance().AddZxg("600000", 1);
		tdxAppFuncs.getInstance().AddZxg("510050", 1);
		tdxAppFuncs.getInstance().AddZxg("600519", 1);
		AppStart.openView(0x2f1d0000, null);
		// Rows follow the order in which the codes were added.
		assertEquals("全部\n编辑\n名称\n最新\n涨幅\n涨跌\n浦发银行\n600000\n7.81\n4.13%\n0.31\n50ETF\n510050\n2.520\n-3.52%\n-0.092\n"
				+ "贵州茅台\n600519\n1651.85\n1.97%\n31.85\n", texts(cur()));

		click(cur(), "编辑", 0);
		// The rows were 浦发银行, 50ETF, 贵州茅台. Deleting the second row leaves 浦发银行, 贵州茅台, and moving
		// the new second row to the top gives 贵州茅台, 浦发银行.
		click(cur(), "删除", 1);
		click(cur(), "置顶", 1);
		assertEquals("贵州茅台 浦发银行 ", names(cur()));
		// Back leaves edit mode. The order stays, and the removal is kept in the watchlist store.
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppStart.idle();
		assertEquals("贵州茅台 浦发银行 ", names(cur()));
		assertFalse(tdxAppFuncs.getInstance().IsInZxg("510050", 1));

		// with the configuration's HQUSEZSZXGMODE above 0 the module swaps in the scroll style on
		// CopyFileFinish: the next start shows it as the first view
		File cfg = new File(tdxAppFuncs.getInstance().GetUserDataPath(), "syscfg/UIConfig.xml");
		Files.write(cfg.toPath(), new String(Files.readAllBytes(cfg.toPath()), StandardCharsets.UTF_8)
				.replace("HQUSEZSZXGMODE=\"0\"", "HQUSEZSZXGMODE=\"1\"").getBytes(StandardCharsets.UTF_8));
		// The activity is destroyed before the relaunch, so the new start reads the rewritten
		// configuration.
		controller.pause().stop().destroy();
		controller = AppStart.launch();
		// After the relaunch the scroll-style watchlist is the current view, and it shows the same
		// edited order.
		assertTrue(tdxAppFuncs.getInstance().GetViewManage().GetCurView() instanceof com.syvitix.zxgListViewZSV2.UIZsHqZxgView);
		assertEquals("贵州茅台 浦发银行 ", names(cur()));
	}

	@Test
	public void rankingAndMarketListsSortByTheChosenColumnAndOpenTheTappedRowsDetail()
	{
		start();
		AppStart.openView(0x2f090000, null);
		assertEquals("浦发银行 宁德时代 贵州茅台 中国平安 平安银行 万科A 五粮液 50ETF 招商银行 ", names(cur()));
		click(cur(), "跌幅榜", 0);
		// The 跌幅榜 tab gives the exact reverse of the default order.
		assertEquals("招商银行 50ETF 五粮液 万科A 平安银行 中国平安 贵州茅台 宁德时代 浦发银行 ", names(cur()));

		AppStart.openView(0x2f140000, null);
		click(cur(), "上证A", 0);
		assertTrue(texts(cur()), texts(cur()).contains("50ETF\n510050\n2.520\n-3.52%\n-0.092\n"));
		click(cur(), "成交量", 0);
		// The first tap on a column header sorts by it, and the header then reads "成交量↓". Tapping
		// that header reverses the order.
		assertEquals("50ETF 贵州茅台 招商银行 中国平安 浦发银行 ", names(cur()));
		click(cur(), "成交量↓", 0);
		assertEquals("浦发银行 中国平安 招商银行 贵州茅台 50ETF ", names(cur()));
		click(cur(), "贵州茅台\n600519", 0);
		// Tapping a row opens the detail pager on that security.
		assertEquals(0x2f070000, tdxAppFuncs.getInstance().GetViewManage().GetCurView().mViewType);
		assertTrue(texts(shown()), texts(shown()).contains("贵州茅台 600519 分时\n"));
	}

	@Test
	public void marketListKeepsTheChosenTabByNameAfterTheTabEditorMovesAndHidesTabs()
	{
		start();
		AppStart.openView(0x2f140000, null);
		click(cur(), "深证A", 0);
		click(cur(), "编辑", 0);
		// The second "上移" and the first "显示" are tapped. The new tab order must still keep 深证A
		// selected, which is checked by name below.
		click(cur(), "上移", 1);
		click(cur(), "显示", 0);
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppStart.idle();
		assertTrue(texts(cur()), texts(cur()).startsWith("深证A\n上证A\n创业板指\n沪深300\n编辑\n"));
		// The chosen tab is drawn in the selected-text colour, and its rows are the four shown
		// after it.
		assertEquals(tdxColorSetV2.getInstance().GetDefaultColor("SelTxtColor"),
				((TextView) find(cur(), "深证A", new ArrayList<View>()).get(0)).getCurrentTextColor());
		assertEquals("宁德时代 平安银行 万科A 五粮液 ", names(cur()));
	}

	/** The page the detail pager shows. */
	private static View shown()
	{
		// The page whose left edge matches the scroll offset is the one shown; mid-scroll no page
		// matches, and the method returns null.
		ViewPager pager = (ViewPager) cur();
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				return pager.getChildAt(i);
		return null;
	}

	/** A finger's swipe across the pager: to the next page (leftwards) or back. */
	private static void swipe(boolean bNext)
	{
		View pager = cur();
		// For a pager 1000 wide, "next" drags from 800 to 200 and "back" drags from 200 to 800.
		int nFrom = bNext ? pager.getWidth() * 4 / 5 : pager.getWidth() / 5, nTo = pager.getWidth() - nFrom;
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, nFrom, 200, 0));
		for (int i = 1; i <= 5; i++)
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, nFrom + (nTo - nFrom) * i / 5, 200, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, nTo, 200, 0));
		// the frames of its scroll to the page
		for (int i = 0; i < 60; i++)
		{
			// Sixty frames of 20 ms (1.2 s) advance the looper, and computeScroll moves the
			// scroller, because nothing else runs the animation in the test.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			pager.computeScroll();
		}
	}

	@Test
	public void detailPagerSwipesToTheNextSecurityAndWrapsAtTheEnds()
	{
		start();
		AppStart.openView(0x2f090000, null);
		click(cur(), "浦发银行\n600000", 0);
		assertTrue(texts(shown()), texts(shown()).contains("浦发银行 600000 分时\n"));
		swipe(true);
		// The pager follows the ranking list's order: the page after 浦发银行 is 宁德时代.
		assertTrue(texts(shown()), texts(shown()).contains("宁德时代 300750 分时\n"));
		swipe(false);
		swipe(false);
		// Two swipes back from the second page pass the first page and wrap to the last, 招商银行.
		assertTrue(texts(shown()), texts(shown()).contains("招商银行 600036 分时\n"));
		// the top bar's request for the next page, on the last
		tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(1342177454, 1, 0, 0);
		AppStart.idle();
		assertTrue(texts(shown()), texts(shown()).contains("浦发银行 600000 分时\n"));
	}

	@Test
	public void webStockPickerReturnsThePickedSecurityAndRefusesAnIndex()
	{
		start();
		final String[] picked = { "" };
		tdxWebKeyBoardDialog dialog = new tdxWebKeyBoardDialog();
		dialog.ShowViewDialog(controller.get(), "{}", "page1", new tdxWebKeyBoardDialog.tdxWebKeyResultListener()
		{
			@Override
			public void KeyboardElvesResult(int nSetCode, String szCode, String szName, String szPageId,
					tdxModuleInterface.tdxActionResultListener l)
			{
				picked[0] = nSetCode + " " + szCode + " " + szName + " " + szPageId;
			}
		}, null);
		AppStart.idle();
		View page = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// The first TextView with empty text is the search field.
		EditText edit = (EditText) find(page, "", new ArrayList<View>()).get(0);
		edit.setText("399");
		AppStart.idle();
		assertEquals("返回\n399\n399001  深证成指\n399006  创业板指\n", texts(page));
		click(page, "399001  深证成指", 0);
		assertEquals("指数无法交易,请重新选择)", ShadowToast.getTextOfLatestToast());
		// Tapping an index shows a toast and keeps the dialog locked, and the listener is not
		// called.
		assertTrue(dialog.GetLockDialogState());

		edit.setText("pf");
		AppStart.idle();
		click(page, "600000  浦发银行", 0);
		// The listener gets the set code, code, name and the page id passed to ShowViewDialog, and
		// the dialog is then unlocked.
		assertEquals("1 600000 浦发银行 page1", picked[0]);
		assertFalse(dialog.GetLockDialogState());
	}
}
