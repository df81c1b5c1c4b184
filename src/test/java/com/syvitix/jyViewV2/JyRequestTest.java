/*
 * Sends trade requests through tdxJyTCFullReq.SendReq, with Receiver acting as a trade controller,
 * and checks the JIXCommon answers along with JyServer's account. The answer is not delivered
 * inside SendReq but later on the main looper, so send idles the looper and then checks that the
 * send mark came back. The single test chains a login, a quote, a maximum-quantity query and two
 * orders on the session the login opens.
 */
package com.syvitix.jyViewV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.stub.jy.JyData;
import com.syvitix.stub.jy.JyServer;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTxInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Trade requests sent through tdxJyTCFullReq as the trade controllers send them, answered by the
 * trade server from the account.
 */
@RunWith(RobolectricTestRunner.class)
public class JyRequestTest
{
	private ActivityController<TdxAndroidActivity> controller;

	/** Receives the answers as a controller's OnRecTqlData does. */
	static class Receiver extends tdxTxInterface
	{
		/**
		 * Hold the session name, send mark and answer of the latest OnRecTqlData call. send clears
		 * answer first so that a stale answer cannot pass.
		 */
		String session;
		String mark;
		JIXCommon answer;

		@Override
		public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
				String szSendMark, JIXCommon theJIXComm)
		{
			session = szSessionName;
			mark = szSendMark;
			answer = theJIXComm;
		}
	}

	@After
	public void tearDown()
	{
		controller.pause().stop().destroy();
	}

	/** Sends fields given as id, value, ...; the answer comes only when the main looper runs. */
	private static JIXCommon send(Receiver r, String session, int func, String mark, String... fields)
	{
		tdxV2ReqParam param = new tdxV2ReqParam();
		// Fields are id, value pairs, and each id must parse as an integer.
		for (int i = 0; i < fields.length; i += 2)
			param.SetParam(Integer.parseInt(fields[i]), fields[i + 1]);
		r.answer = null;
		assertEquals(1, tdxJyTCFullReq.SendReq(r, session, func, mark, param));
		assertNull(r.answer);
		AppStart.idle();
		assertEquals(mark, r.mark);
		return r.answer;
	}

	@Test
	public void loginQuoteMaxQuantityAndOrders()
	{
		controller = AppStart.launch();
		Receiver r = new Receiver();
		// Logs in with the account in field 121 and the password in field 122. The test expects
		// return number 0, after which the user info holds the session the answer came on.
		assertEquals(0, send(r, "", 100, "log", "121", "10000001", "122", "123456").GetReturnNo());
		tdxV2JyUserInfo user = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		assertEquals(r.session, user.mstrSessionName);
		assertEquals("0600000001", user.GetGdInfoByZhlb(0).mstrGddm);
		assertEquals("A600000001", user.GetGdInfoByZhlb(1).mstrGddm);
		String s = user.mstrSessionName;

		JIXCommon hq = send(r, s, 102, "sccx_102", "140", "600000");
		assertEquals("浦发银行", hq.GetItemValueFromID(141));
		assertEquals(1, hq.GetItemLongValueFromID(100));
		assertEquals("7.81", hq.GetItemValueFromID(949));
		assertEquals("A600000001", hq.GetItemValueFromID(123));

		JyData.Account account = JyServer.getInstance().mData.mAccount;
		double cash = account.mCash;
		JIXCommon km = send(r, s, 110, "jskms_110", "130", "0", "140", "600000", "949", "7.80");
		// Computed in lots of 100 at 7.80. For example, 100000 cash gives 100000 / 780 = 128.2,
		// truncated to 128, which becomes 12800.
		assertEquals((int) (cash / 780) * 100, km.GetItemLongValueFromID(201));

		JIXCommon wt = send(r, s, 202, "gpwt_202", "140", "600000", "145", "7.80", "144", "200", "130", "0", "166", "0");
		assertEquals("", wt.GetItemValueFromID(149));
		assertFalse(wt.GetItemValueFromID(146).isEmpty());
		// 200 shares at 7.80 take 1560 from the cash immediately.
		assertEquals(cash - 1560, account.mCash, 0.001);

		int avail = account.FindHolding("000001", 0).mAvail;
		// Asking for 100 more than the available quantity is refused: the refusal text is in 149,
		// 146 is empty, and the holding is unchanged.
		JIXCommon refused = send(r, s, 202, "gpwt_202", "140", "000001", "145", "11.23",
				"144", String.valueOf(avail + 100), "130", "1", "166", "0");
		assertEquals("可用股份不足", refused.GetItemValueFromID(149));
		assertEquals("", refused.GetItemValueFromID(146));
		assertEquals(avail, account.FindHolding("000001", 0).mAvail);
	}
}
