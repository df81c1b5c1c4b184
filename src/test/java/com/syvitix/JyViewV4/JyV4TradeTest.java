/*
 * Opens the version 4 trade screens by their ids through AppStart and checks what they show and
 * what each order does to the margin account. The server-side data is read from the JyServer
 * singleton (account, orders, holdings) and from JyXyFuncs.mDebtList (credit debts). Each test
 * compares the data before and after an order to derive the expected contract number, quantities
 * and cash. Setup launches the app and logs in, and every screen is driven through the XyScreen
 * helpers.
 */
package com.syvitix.JyViewV4;

import static com.syvitix.JyViewV4.XyScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.stub.jy.JyData;
import com.syvitix.stub.jy.JyServer;
import com.syvitix.stub.jy.JyXyFuncs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The version 4 order screens (plain, margin, buy to return, sell to repay), opened from the start
 * by the ids the trade module registers, against the trade server stand-in's margin account.
 */
@RunWith(RobolectricTestRunner.class)
public class JyV4TradeTest
{
	/**
	 * MQHQ opens the screen whose rows show the RQ0001 debt, and MKHK opens the screen whose
	 * contract picker lists RZ0001, as the tests below use them.
	 */
	private static final int MQHQ = 0x52520000, MKHK = 0x52530000;
	private ActivityController<TdxAndroidActivity> controller;
	/**
	 * The account is taken from the singleton server data when the test object is built, so every
	 * assertion reads the live object that orders change.
	 */
	private final JyData.Account account = JyServer.getInstance().mData.mAccount;

	@Before
	public void setUp()
	{
		// The login has to come after the launch, because it opens a view inside the running
		// activity.
		controller = AppStart.launch();
		login();
	}

	@After
	public void tearDown()
	{
		controller.pause().stop().destroy();
	}

	/**
	 * Scans the shared debt list and returns the first debt with that contract, or null. Callers
	 * use the result directly, so the server data must already hold RQ0001 and RZ0001.
	 */
	static JyXyFuncs.Debt debt(String contract)
	{
		for (JyXyFuncs.Debt d : JyXyFuncs.mDebtList)
			if (d.mstrContract.equals(contract))
				return d;
		return null;
	}

	/**
	 * The newest order; this throws if the account has no orders.
	 */
	private JyData.Order lastOrder()
	{
		return account.mOrderList.get(account.mOrderList.size() - 1);
	}

	@Test
	public void buyAndSellShowTheSecurityAndPlaceTheOrder()
	{
		AppStart.openView(0x52450000, null);
		type(0x10, "600000");
		assertEquals("浦发银行", shown(0x11));
		assertEquals("7.81", shown(0x12));
		// The quantity is shown in whole lots of 100 at 7.81 each (781 per lot). For example,
		// 100000 cash gives (int)(128.04) = 128 lots, shown as 12800 shares.
		assertEquals("可买 " + (int) (account.mCash / 781) * 100 + " 股", shown(0x13));
		type(0x14, "200");
		// The expected contract number reads the list size before order() runs, because Java
		// evaluates the concatenation left to right. It is therefore one more than the number of
		// orders before this order.
		assertEquals("您的申请已提交，合同号是:" + (account.mOrderList.size() + 1), order("买入"));
		assertEquals("600000", lastOrder().mstrCode);

		AppStart.openView(0x52460000, null);
		type(0x10, "000001");
		int avail = account.FindHolding("000001", 0).mAvail;
		assertEquals("可卖 " + avail + " 股", shown(0x13));
		type(0x14, "100");
		assertEquals("您的申请已提交，合同号是:" + (account.mOrderList.size() + 1), order("卖出"));
		// The available quantity drops as soon as the sell order is placed.
		assertEquals(avail - 100, account.FindHolding("000001", 0).mAvail);
	}

	@Test
	public void marginBuyOnCreditOpensAFinancingContract()
	{
		AppStart.openView(0x52500000, null);
		assertEquals("担保品买入", shown(3));
		type(0x10, "600036");
		assertEquals("32.51", shown(0x12));
		assertEquals("可买 " + (int) (account.mCash / 3251) * 100 + " 股", shown(0x13));
		// Tapping the mode label opens a dialog, and pick(0) takes its first entry. The following
		// assertions show that this entry opens a financing contract.
		tap("担保品买入");
		pick(0);
		type(0x14, "100");
		double cash = account.mCash;
		assertEquals("您的申请已提交，合同号是:" + (account.mOrderList.size() + 1), order("买入"));
		JyXyFuncs.Debt d = JyXyFuncs.mDebtList.get(JyXyFuncs.mDebtList.size() - 1);
		assertEquals("600036", d.mstrCode);
		// The financed amount is 100 shares at 32.51, that is 3251.
		assertEquals(3251, d.mAmount, 0.001);
		// A purchase on credit leaves the cash untouched.
		assertEquals(cash, account.mCash, 0.001);
		// The margin order is stored as an XyOrder that carries the same contract number as the
		// new debt.
		assertEquals(d.mstrContract, ((JyXyFuncs.XyOrder) lastOrder()).mstrContract);
	}

	@Test
	public void buyToReturnShowsTheDebtAndShrinksIt()
	{
		AppStart.openView(MQHQ, null);
		int owed = debt("RQ0001").mOwed;
		// The row reads name, code, 500, the owed quantity and the status; after the order only
		// the owed quantity changes.
		assertEquals("招商银行 600036 500 " + owed + " 未了结", row("600036"));
		tap("600036");
		assertEquals("600036 招商银行", shown(0x3002));
		assertEquals((int) (account.mCash / 3251) * 100 + " 股", after("可买"));
		type(12, "200");
		double cash = account.mCash;
		assertEquals("委托已提交,合同号是" + (account.mOrderList.size() + 1), order("买券还券"));
		assertEquals(owed - 200, debt("RQ0001").mOwed);
		// Returning 200 shares bought at 32.51 costs 6502 in cash.
		assertEquals(cash - 6502, account.mCash, 0.001);
		assertEquals("招商银行 600036 500 " + (owed - 200) + " 未了结", row("600036"));
	}

	@Test
	public void sellToRepayShowsTheSellableAndTheEstimateAndShrinksTheDebt()
	{
		AppStart.openView(MKHK, null);
		int avail = account.FindHolding("600036", 1).mAvail;
		tap("600036");
		assertEquals(avail + " 股", after("可 卖"));
		tap("指定合约");
		tap(String.format("%.2f", debt("RZ0001").mAmount));
		assertEquals("RZ0001", shown(0x3004));
		type(12, "100");
		// The estimate for 100 shares is 3250.00. The debt total must shrink by exactly this
		// amount after the order.
		assertEquals("3250.00", after("预估"));
		double total = debt("RZ0001").GetTotal();
		assertEquals("还款操作委托已提交,合同号是" + (account.mOrderList.size() + 1), order("卖券还款"));
		assertEquals(total - 3250, debt("RZ0001").GetTotal(), 0.001);
		assertEquals(avail - 100, account.FindHolding("600036", 1).mAvail);
	}

	@Test
	public void moreThanOwedOrSellableShowsTheServersReason()
	{
		AppStart.openView(MQHQ, null);
		tap("600036");
		// One hundred more than is owed, so the server refuses the order and its message names the
		// owed quantity.
		type(12, String.valueOf(debt("RQ0001").mOwed + 100));
		int orders = account.mOrderList.size();
		assertEquals("买券数量超过应还数量" + debt("RQ0001").mOwed, order("买券还券"));
		// the refused order's answer unlocks the screen for the next one
		type(12, "100");
		assertEquals("委托已提交,合同号是" + (orders + 1), order("买券还券"));

		AppStart.openView(MKHK, null);
		tap("600036");
		type(12, String.valueOf(account.FindHolding("600036", 1).mAvail + 100));
		assertEquals("可用股份不足", order("卖券还款"));
		// Neither refused order added to the list; only the accepted buy of 100 is counted.
		assertEquals(orders + 1, account.mOrderList.size());
	}

	@Test
	public void buyToReturnLoadsACodeListedInTwoMarketsAfterTheMarketIsPicked()
	{
		AppStart.openView(MQHQ, null);
		tap("000001");
		// The code 000001 exists in two markets, so a market dialog opens first. The price and the
		// buyable quantity load only after the first entry is picked.
		pick(0);
		assertEquals("11.23", shown(8));
		assertFalse(after("可买").isEmpty());
	}
}
