/*
 * Launches the program and checks the trade module's entries. Every main-bar function in the table
 * must open a screen of the listed class and view type, and two query screens must list the rows
 * that JyServer and JyGgqqFuncs hold. Screens are reached by clicking bottom-bar buttons whose
 * text equals a function's title. Contents are compared as the newline-joined texts of a view
 * tree.
 */
package com.syvitix.tdxJyUtilMoudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.JyGgqqView.V2JyGGQQXgmmView;
import com.syvitix.JyGgqqView.V2JyGgqqWtView;
import com.syvitix.JyViewV3.V2JyGgtWtView;
import com.syvitix.JyViewV3.V2JyGhgtWtView;
import com.syvitix.JyViewV3.V2JyGznhgView;
import com.syvitix.JyViewV4.V4JyPtWtView;
import com.syvitix.jyViewV2.V2JyGGCKQKScrollView;
import com.syvitix.jyViewV2.V2JyQhHyCxView;
import com.syvitix.stub.jy.JyGgqqFuncs;
import com.syvitix.stub.jy.JyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The trade module as the start adds it: the main-bar functions it registers and its two query
 * views, against the trade server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeModuleTest
{
	private ActivityController<TdxAndroidActivity> controller;

	@Before
	public void setUp()
	{
		controller = AppStart.launch();
	}

	@After
	public void tearDown()
	{
		controller.pause().stop().destroy();
	}

	private static UIViewBase cur()
	{
		return tdxAppFuncs.getInstance().GetViewManage().GetCurView();
	}

	/** The texts of the view's tree, a line each. */
	private static String texts(View v)
	{
		// Walks the tree depth-first: a TextView gives its text and a newline, a group gives its
		// children's texts in order, and any other view gives nothing.
		if (v instanceof TextView)
			return ((TextView) v).getText() + "\n";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	@Test
	public void eachMainBarFunctionOpensItsScreen()
	{
		// Each row holds a function key, the view type the opened screen must carry, and the
		// screen's class. Buy and sell keys share a class but differ in view type.
		Object[][] table = { { "GGTMR", 0x52130000, V2JyGgtWtView.class }, { "GGTMC", 0x52140000, V2JyGgtWtView.class },
				{ "TM_GHGTMR", 0x52230000, V2JyGhgtWtView.class }, { "TM_GHGTMC", 0x52240000, V2JyGhgtWtView.class },
				{ "TM_GZNHG", 0x52250000, V2JyGznhgView.class }, { "TM_XGQQJYMM", 0x53450000, V2JyGGQQXgmmView.class },
				{ "TM_XGQQZJMM", 0x53460000, V2JyGGQQXgmmView.class }, { "TM_GGQQXD", 0x52210000, V2JyGgqqWtView.class },
				{ "buyv4", 0x52450000, V4JyPtWtView.class }, { "sellv4", 0x52460000, V4JyPtWtView.class } };
		// The bar's buttons are the children of the bottom bar view's first child, and each is
		// cast to TextView.
		ViewGroup bar = (ViewGroup) ((ViewGroup) tdxAppFuncs.getInstance().GetViewManage().GetBottomBar()
				.GetBottomBarView()).getChildAt(0);
		for (Object[] row : table)
		{
			String szTitle = tdxAppFuncs.getInstance().FindTdxItemInfoByKey((String) row[0]).mstrTitle;
			// Every button whose text equals the key's title is clicked. If none matches, the
			// previous screen stays current and the assertions fail with the key as their message.
			for (int i = 0; i < bar.getChildCount(); i++)
				if (((TextView) bar.getChildAt(i)).getText().toString().equals(szTitle))
					bar.getChildAt(i).performClick();
			AppStart.idle();
			assertSame(row[0] + "", row[2], cur().getClass());
			assertEquals(row[0] + "", row[1], cur().mViewType);
		}
	}

	@Test
	public void futuresContractsAndOptionsQueryListTheServersRows()
	{
		JyServer.getInstance();
		Bundle bundle = new Bundle();
		bundle.putString("yhxxdlzh", "10000001");
		// Logs in the account through view 0x52280000 with the yhxxdlzh extra before the query
		// screens are opened.
		AppStart.openView(0x52280000, bundle);
		AppStart.openView(0x52070000, null);
		assertTrue(cur() instanceof V2JyQhHyCxView);
		// The header comes first, then each contract as name, code, multiplier and latest price,
		// in the server's order.
		assertTrue(texts(cur().GetShowView()).contains("合约/代码\n合约乘数\n最新价\n沪深300指数2503\nIF2503\n300\n3912.4\n"
				+ "沪深300指数2506\nIF2506\n300\n3886.0\n黄金2506\nAU2506\n1000\n682.50\n"));
		AppStart.openView(0x53410000, null);
		assertTrue(cur() instanceof V2JyGGCKQKScrollView);
		String szShown = texts(cur().GetShowView());
		int nRows = 0;
		// Every contract quantity above zero must appear as the contract name followed by the
		// quantity twice. nRows > 0 confirms that at least one row was actually checked.
		for (JyGgqqFuncs.Contract c : JyGgqqFuncs.mInstance.mContractList)
			for (int nQty : c.mQty)
				if (nQty > 0)
				{
					nRows++;
					assertTrue(szShown.contains(c.mInfo.optString("secu_name") + "\n" + nQty + "\n" + nQty + "\n"));
				}
		assertTrue(nRows > 0 && szShown.startsWith("持仓\n行情\n合约\n可用/持仓\n"));
	}
}
