/*
 * Robolectric tests for the version 3 margin screens: credit order, buy to return, sell to repay,
 * cash repay and return shares. setUp launches the activity and logs in. Each test opens a screen
 * by id and drives it through the XyScreen helpers. It checks the debts in JyXyFuncs.mDebtList and
 * the server account, reading the amounts before each order and comparing them after.
 */
package com.syvitix.JyViewV3;

import static com.syvitix.JyViewV4.XyScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
 * The margin screens of version 3 (order, sell to repay, buy to return, cash repay, return
 * shares), opened from the start by the ids the trade module registers, against the trade server
 * stand-in's margin account.
 */
@RunWith(RobolectricTestRunner.class)
public class JyXyV3TradeTest
{
	private ActivityController<TdxAndroidActivity> controller;
	/**
	 * The server's account, whose cash, orders and holdings the screens change.
	 */
	private final JyData.Account account = JyServer.getInstance().mData.mAccount;

	@Before
	public void setUp()
	{
		controller = AppStart.launch();
		// Every test starts logged in, through the XyScreen login helper.
		login();
	}

	@After
	public void tearDown()
	{
		controller.pause().stop().destroy();
	}

	private static JyXyFuncs.Debt debt(String contract)
	{
		// Linear search by contract number; null when absent, and callers use the result at once.
		for (JyXyFuncs.Debt d : JyXyFuncs.mDebtList)
			if (d.mstrContract.equals(contract))
				return d;
		return null;
	}

	private static double financingOwed()
	{
		double owed = 0;
		for (JyXyFuncs.Debt d : JyXyFuncs.mDebtList)
			owed += d.mType == 0 ? d.GetTotal() : 0;
		return JyData.Round(owed);
	}

	private String next()
	{
		// Contract numbers follow the order count, so the next one is the size plus one.
		return String.valueOf(account.mOrderList.size() + 1);
	}

	@Test
	public void marginOrderOnCreditOpensAFinancingContract()
	{
		AppStart.openView(0x52540000, null);
		assertEquals("担保品买入", shown(3));
		type(0x10, "000001");
		assertEquals("平安银行", shown(0x11));
		assertEquals("11.23", shown(0x12));
		assertEquals("可买 " + (int) (account.mCash / 1123) * 100 + " 股", shown(0x13));
		tap("担保品买入");
		pick(0);
		type(0x14, "100");
		double cash = account.mCash;
		assertEquals("您的申请已提交，合同号是:" + next(), order("买入"));
		JyXyFuncs.Debt d = JyXyFuncs.mDebtList.get(JyXyFuncs.mDebtList.size() - 1);
		assertEquals("000001", d.mstrCode);
		// 100 shares at 11.23 are recorded as a 1123 debt, and cash is left unchanged.
		assertEquals(1123, d.mAmount, 0.001);
		assertEquals(cash, account.mCash, 0.001);
	}

	@Test
	public void buyToReturnAndSellToRepayShrinkTheDebts()
	{
		AppStart.openView(0x52570000, null);
		int owed = debt("RQ0001").mOwed;
		tap("600036");
		assertEquals("600036 招商银行", shown(0x3002));
		// 3251 is the price of 100 shares, so the limit is whole 100-share lots.
		assertEquals((int) (account.mCash / 3251) * 100 + " 股", after("可买"));
		type(12, "100");
		assertEquals("委托已提交,合同号是" + next(), order("买券还券"));
		// Buying 100 to return lowers the short contract's owed shares by 100.
		assertEquals(owed - 100, debt("RQ0001").mOwed);
		assertEquals("招商银行 600036 500 " + (owed - 100) + " 未了结", row("600036"));

		AppStart.openView(0x52560000, null);
		int avail = account.FindHolding("600036", 1).mAvail;
		tap("600036");
		assertEquals(avail + " 股", after("可 卖"));
		tap("指定合约");
		// The financing contract is chosen by tapping its amount formatted to two decimals.
		tap(String.format("%.2f", debt("RZ0002").mAmount));
		assertEquals("RZ0002", shown(0x3004));
		type(12, "100");
		// The estimate is 100 shares at 32.50.
		assertEquals("3250.00", after("预估"));
		double total = debt("RZ0002").GetTotal();
		assertEquals("还款操作委托已提交,合同号是" + next(), order("卖券还款"));
		// Exactly the 3250 estimate comes off the contract's total.
		assertEquals(total - 3250, debt("RZ0002").GetTotal(), 0.001);
	}

	@Test
	public void cashRepayLowersTheDebtAndTheCashAndMoreThanTheCashIsRefused()
	{
		AppStart.openView(0x52580000, null);
		double owed = financingOwed(), cash = account.mCash;
		assertEquals(JyData.Format(owed) + " 元", after("应还"));
		// The repayable amount is the smaller of the financing owed and the cash.
		assertEquals(JyData.Format(Math.min(owed, cash)) + " 元", after("可还"));
		typeInto("请输入还款金额", "1000");
		assertEquals("还款操作委托已提交,合同号是" + next(), order("直接还款"));
		assertEquals(cash - 1000, account.mCash, 0.001);
		// Cash and the financing owed both drop by 1000.
		assertEquals(owed - 1000, financingOwed(), 0.001);
		assertEquals(JyData.Format(owed - 1000) + " 元", after("应还"));

		// 100 more than the cash is refused, and the cash is unchanged.
		typeInto("请输入还款金额", JyData.Format(account.mCash + 100));
		assertEquals("可用资金不足", order("直接还款"));
		assertEquals(cash - 1000, account.mCash, 0.001);
	}

	@Test
	public void returnSharesShowsTheQuantitiesAndSendsTheLockFlagWhenTicked()
	{
		AppStart.openView(0x52590000, null);
		JyData.Holding holding = account.FindHolding("000001", 0);
		int owed = debt("RQ0002").mOwed, held = holding.mQty;
		tap("融券负债");
		tap("000001");
		assertEquals(owed + " 股", after("应还"));
		assertEquals(holding.mAvail + " 股", after("可还"));
		// the warning cancelled leaves the box unticked
		tap("锁定还券");
		cancel();
		typeInto("还券数量", "100");
		assertEquals("委托已提交,合同号是" + next(), order("直接还券"));
		assertFalse(lastOrder().mbLock);
		tap("锁定还券");
		ok();
		typeInto("还券数量", "100");
		assertEquals("委托已提交,合同号是" + next(), order("直接还券"));
		assertTrue(lastOrder().mbLock);
		assertEquals("RQ0002", lastOrder().mstrContract);
		// The two returns of 100 lower both the owed shares and the holding by 200.
		assertEquals(owed - 200, debt("RQ0002").mOwed);
		assertEquals(held - 200, holding.mQty);
	}

	private JyXyFuncs.XyOrder lastOrder()
	{
		// Orders sent from the margin screens are stored as XyOrder, so the cast holds for the
		// last one.
		return (JyXyFuncs.XyOrder) account.mOrderList.get(account.mOrderList.size() - 1);
	}
}
