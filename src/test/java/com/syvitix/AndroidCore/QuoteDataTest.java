/*
 * Tests of the quote data answered inside the app. They cover code search, watchlist groups kept
 * across a restart, and five-level and combined quotes. ask sends a quote request through the
 * session manager, and search uses the web call path; both idle the main looper and then return
 * what the callback stored in mResult. group builds a tdxCallBackMsg and passes its text to the
 * root view's GetJsonInfo, which answers "0" or "-1" in these tests.
 */
package com.syvitix.AndroidCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QuoteDataTest
{
	private ActivityController<TdxAndroidActivity> controller;
	/**
	 * Written only by ask's callback; they hold the last answer's error flag and JSON text.
	 */
	private int mErrFlag;
	private String mResult;

	@After
	public void tearDown()
	{
		if (controller != null)
			controller.pause().stop().destroy();
	}

	/** Sends a quote request as the quote module does and waits for the answer. */
	private String ask(String szReq, String szParam)
	{
		// Reset so that a request that never answers returns null, not the previous result.
		mResult = null;
		tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq(szReq, szParam, new ITdxHqRecCallBack()
		{
			public void onHqRec(Object o, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark)
			{
				mErrFlag = nErrFlag;
				mResult = szJsonResult;
			}

			public void exception(int nErrCode, String szErrMsg) {}
		});
		// idle runs the queued work so the callback has fired before mResult is read.
		AppStart.idle();
		return mResult;
	}

	/** The code search through the quote module's web call (tdxQueryHqCodeInfo); "-1" for its error flag. */
	private String search(String szParam)
	{
		mResult = null;
		tdxAppFuncs.getInstance().tdxFuncCall("page1", "tdxQueryHqCodeInfo", szParam, new tdxWebViewCtroller.tdxWebCallListener()
		{
			public void onCallBackListener(String szMark, String szFuncName, int nErrFlag, String szResult)
			{
				// A nonzero flag is folded into "-1" so one string assertion covers both outcomes.
				mResult = nErrFlag == 0 ? szResult : "-1";
			}
		});
		AppStart.idle();
		return mResult;
	}

	/** A group message as tdxHqModuleInterface sends it through RootView.GetJsonInfo. */
	private static String group(String szType, String... params)
	{
		tdxCallBackMsg msg = new tdxCallBackMsg(szType);
		// Parameters are added in argument order, e.g. the old name before the new name for
		// RenameZxgGroupName.
		for (String szParam : params)
			msg.SetParam(szParam);
		return tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(msg.GetMsgString());
	}

	@Test
	public void codeSearchMatchesCodeOrPinyinPrefixAndLeavesOutIndices()
	{
		controller = AppStart.launch();
		// Rows are [setcode, code, name]. The prefix "0000" matches two codes, "zsyh" finds 600036
		// by letters of its name, and "XYZ" finds nothing, which arrives as a nonzero flag.
		assertEquals("[[0,\"000001\",\"平安银行\"],[0,\"000002\",\"万科A\"]]", search("{\"Code\":\"0000\"}"));
		assertEquals("[[1,\"600036\",\"招商银行\"]]", search("{\"Code\":\"zsyh\"}"));
		assertEquals("[[1,\"510050\",\"50ETF\"]]", search("{\"Code\":\"50\"}"));
		assertEquals("-1", search("{\"Code\":\"XYZ\"}"));
	}

	@Test
	public void watchlistGroupsSurviveARestart() throws Exception
	{
		controller = AppStart.launch();
		assertEquals("0", group("CreateGroup", "银行"));
		// Creating a group whose name already exists fails with "-1".
		assertEquals("-1", group("CreateGroup", "银行"));
		assertEquals("0", group("CreateGroup", "白酒"));
		assertEquals("0", group("RenameZxgGroupName", "银行", "银行股"));
		// SetAllZXG replaces the contents of group zxg1 with the given JSON array.
		assertEquals("0", group("SetAllZXG", "zxg1", "[{\"Code\":\"600000\",\"Setcode\":1}]"));
		assertEquals("0", group("DelGroup", "zxg2"));
		tdxAppFuncs.getInstance().AddZxg("000001", 0);

		// Destroy and launch again, so every later assertion reads state that was stored and
		// reloaded.
		controller.pause().stop().destroy();
		controller = AppStart.launch();
		assertEquals("zxg", tdxProcessHq.GetZxgRealFileGroupID("ZXG_ALL"));
		assertEquals("[{\"Code\":\"600000\",\"Setcode\":1}]", tdxProcessHq.getInstance().GetAllZxgByGroupId("zxg1").toString());
		assertNull(tdxProcessHq.getInstance().GetAllZxgByGroupId("zxg2"));
		// The count of 2 is 600000, put into zxg1, plus 000001, added by AddZxg, both counted
		// under the all-group's real id.
		assertEquals(2, tdxAppFuncs.getInstance().GetZxgGroupItemNum(tdxProcessHq.GetZxgRealFileGroupID("ZXG_ALL")));
		assertTrue(tdxAppFuncs.getInstance().IsInZxgGroup("", "600000", 1) && tdxAppFuncs.getInstance().IsInZxg("000001", 0));
		// The renamed group's name is still taken after the restart.
		assertEquals("-1", group("CreateGroup", "银行股"));

		// An empty group id, as in the IsInZxgGroup check above, also removes the entry from zxg1.
		tdxProcessHq.getInstance().DelFromZxgGroup("", "600000", 1);
		assertFalse(tdxAppFuncs.getInstance().IsInZxgGroup("zxg1", "600000", 1));
	}

	@Test
	public void fiveLevelAndCombinedQuoteAnswerTheCodeAsked() throws Exception
	{
		controller = AppStart.launch();
		JSONObject pk = new JSONObject(ask("HQGGXXPKREQ", "{\"Code\":\"600000\",\"Setcode\":1}"));
		assertEquals("浦发银行", pk.getString("Name"));
		// Buy holds five [price, volume] pairs, best price first; Sell's first pair is checked
		// alone.
		assertEquals("[[7.8,2170],[7.79,7880],[7.78,8690],[7.77,5690],[7.76,1150]]", pk.getJSONArray("Buy").toString());
		assertEquals("[7.81,8150]", pk.getJSONArray("Sell").getJSONArray(0).toString());

		JSONArray comb = new JSONObject(ask("tdxGetCombHq", "{\"Code\":\"600000\",\"Setcode\":1}")).getJSONArray("StkInfo").getJSONArray(0);
		// Fields 3 to 7 of the first StkInfo row are collected into one array so that they are
		// compared in a single assertion.
		assertEquals("[7.5,7.81,0.31,8.25,6.75]", new JSONArray().put(comb.get(3)).put(comb.get(4)).put(comb.get(5))
				.put(comb.get(6)).put(comb.get(7)).toString());

		ask("HQGGXXPKREQ", "{\"Code\":\"600001\",\"Setcode\":1}");
		// Only the error flag is checked for the unknown code; mResult is not.
		assertEquals(-1, mErrFlag);
	}
}
