/*
 * Stand-in for the HK connect and treasury repo functions of the trade server (see JyServer).
 * An HK security is in the books under the account class of each connect that lists it
 * (market 40 沪港通, 41 深港通), so 102 and 178 answer it as for any code (178: a row per
 * connect). Here: 1452 connect order info, 1450 connect order, 1500 the suitability check of an
 * order (the security's risk level against the account's); for a repo code (a term of days)
 * 1124 repo info, 110 the lendable quantity and 202 the lend order; 1126 lists the repo codes.
 * Other codes of 110, 202 and 1124 go on to the functions registered for them before.
 */
package com.syvitix.stub.jy;

import com.syvitix.stub.jy.JyServer.JyAns;
import com.syvitix.stub.jy.JyServer.JyFunc;
import com.syvitix.stub.jy.JyServer.JyReq;
import com.syvitix.stub.jy.JyServer.JyRow;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

public class JyGgtHgFuncs
{
	private static final int REPO_UNIT = 100;		//回购每张金额

	public static void Register(final JyServer theServer)
	{
		for (final int nFuncNo : new int[] {110, 202, 1124, 1450, 1452, 1500})
		{
			final JyFunc thePrev = theServer.GetFunc(nFuncNo);
			theServer.RegisterFunc(nFuncNo, new JyFunc()
			{
				@Override
				public void Do(JyReq theReq, JyAns theAns)
				{
					Answer(theServer.mData, nFuncNo, thePrev, theReq, theAns);
				}
			});
		}
		theServer.RegisterFunc(1126, new JyFunc()
		{
			@Override
			public void Do(JyReq theReq, JyAns theAns)
			{
				Hgdm1126(theServer.mData, theAns);
			}
		});
	}

	/**
	 * → a row per repo code (a security with a term): 140, 141 name, 100 market, 949 the last
	 * rate, 1092 the term in days.
	 */
	static void Hgdm1126(JyData theData, JyAns theAns)
	{
		for (JyData.Security theSecurity : theData.mSecurityList)
		{
			if (theSecurity.mTerm > 0)
			{
				theAns.NewRow().Set(140, theSecurity.mstrCode).Set(141, theSecurity.mstrName).Set(100, theSecurity.mMarket)
						.Set(949, JyData.Format(theSecurity.mPrice)).Set(1092, theSecurity.mTerm);
			}
		}
	}

	private static void Answer(JyData theData, int nFuncNo, JyFunc thePrev, JyReq theReq, JyAns theAns)
	{
		JyData.Security theSecurity = theData.FindSecurity(theReq.Get(140), -1);
		if (nFuncNo == 1452 || nFuncNo == 1450)
		{
			int nZhlb = theReq.GetInt(125, -1);
			theSecurity = theData.FindSecurity(theReq.Get(140), nZhlb == 40 || nZhlb == 41 ? nZhlb : -1);
			if (theSecurity == null || (theSecurity.mMarket != 40 && theSecurity.mMarket != 41))
			{
				theAns.Error("证券代码" + theReq.Get(140) + "不是港股通标的");
			}
			else if (theReq.mAccount.FindShareholder(theSecurity.mMarket) == null)
			{
				theAns.Error("没有" + (theSecurity.mMarket == 40 ? "沪港通" : "深港通") + "股东账号");
			}
			else if (nFuncNo == 1452)
			{
				GgtInfo1452(theSecurity, theReq, theAns);
			}
			else
			{
				GgtWt1450(theSecurity, theReq, theAns);
			}
		}
		else if (nFuncNo == 1500)
		{
			Sdx1500(theSecurity, theReq, theAns);
		}
		else if (theSecurity != null && theSecurity.mTerm > 0)
		{
			if (nFuncNo == 1124)
			{
				Hgxx1124(theSecurity, theReq, theAns);
			}
			else if (nFuncNo == 110)
			{
				int nMax = (int) (theReq.mAccount.mCash / (REPO_UNIT * theSecurity.mLot)) * theSecurity.mLot;
				theAns.NewRow().Set(201, nMax).Set(301, JyData.Format(theReq.mAccount.mCash));
			}
			else
			{
				Hgwt202(theSecurity, theReq, theAns);
			}
		}
		else if (thePrev != null)
		{
			thePrev.Do(theReq, theAns);
		}
		else
		{
			theAns.Error("证券代码" + theReq.Get(140) + "不是回购品种");
		}
	}

	/**
	 * 140 code, 125 connect class, 130 0 buy / 1 sell, 145 price ("" the last) → 140, 141 name,
	 * 125, 145 reference price, 187 lot, 301 cash, 201 buyable (whole lots the cash pays at the
	 * price in CNY) or sellable (the available holding), 278 the exchange rate.
	 */
	static void GgtInfo1452(JyData.Security theSecurity, JyReq theReq, JyAns theAns)
	{
		JyData.Account theAccount = theReq.mAccount;
		double fPrice = theReq.GetDouble(145, 0) > 0 ? theReq.GetDouble(145, 0) : theSecurity.mPrice;
		int nMax;
		if (theReq.GetInt(130, 0) == 0)
		{
			nMax = (int) (theAccount.mCash / (fPrice * theSecurity.mRate * theSecurity.mLot)) * theSecurity.mLot;
		}
		else
		{
			JyData.Holding theHolding = theAccount.FindHolding(theSecurity.mstrCode, theSecurity.mMarket);
			nMax = theHolding == null ? 0 : theHolding.mAvail;
		}
		theAns.NewRow().Set(140, theSecurity.mstrCode).Set(141, theSecurity.mstrName).Set(125, theSecurity.mMarket)
				.Set(145, JyData.Format(fPrice)).Set(187, theSecurity.mLot).Set(301, JyData.Format(theAccount.mCash))
				.Set(201, nMax).Set(278, String.format(Locale.US, "%.4f", theSecurity.mRate));
	}

	/**
	 * 140, 125, [123], 130, 145 price (HKD), 144 quantity (whole lots) → 146 the order number, or
	 * 149 the reason. A buy takes price × quantity × rate from the cash.
	 */
	static void GgtWt1450(JyData.Security theSecurity, JyReq theReq, JyAns theAns)
	{
		JyData.Account theAccount = theReq.mAccount;
		JyRow theRow = theAns.NewRow().Set(146, "").Set(149, "");
		int nMmbz = theReq.GetInt(130, -1);
		int nQty = theReq.GetInt(144, 0);
		double fPrice = theReq.GetDouble(145, 0);
		double fAmount = JyData.Round(fPrice * nQty * theSecurity.mRate);
		JyData.Holding theHolding = theAccount.FindHolding(theSecurity.mstrCode, theSecurity.mMarket);
		String szGddm = theReq.Get(123);
		if (!szGddm.isEmpty() && !szGddm.equals(theAccount.FindShareholder(theSecurity.mMarket).mstrGddm))
		{
			theRow.Set(149, "股东账号错误");
		}
		else if (nMmbz != 0 && nMmbz != 1)
		{
			theRow.Set(149, "买卖方向错误");
		}
		else if (nQty <= 0 || nQty % theSecurity.mLot != 0)
		{
			theRow.Set(149, "委托数量须为每手" + theSecurity.mLot + "股的整数倍");
		}
		else if (fPrice <= 0)
		{
			theRow.Set(149, "委托价格错误");
		}
		else if (nMmbz == 0 && fAmount > theAccount.mCash + 0.0001)
		{
			theRow.Set(149, "可用资金不足");
		}
		else if (nMmbz == 1 && (theHolding == null || nQty > theHolding.mAvail))
		{
			theRow.Set(149, "可用股份不足");
		}
		else
		{
			if (nMmbz == 0)
			{
				theAccount.mCash = JyData.Round(theAccount.mCash - fAmount);
			}
			else
			{
				theHolding.mAvail -= nQty;
			}
			theRow.Set(146, AddOrder(theAccount, theSecurity, nMmbz, fPrice, nQty));
		}
	}

	/**
	 * 140 code → 1217 the match (product risk / account risk) and 1284 its title, or an error
	 * when the security's risk level is above what the account may take.
	 */
	static void Sdx1500(JyData.Security theSecurity, JyReq theReq, JyAns theAns)
	{
		int nRisk = theReq.mAccount.mRisk;
		if (theSecurity == null)
		{
			theAns.Error("证券代码" + theReq.Get(140) + "不存在");
		}
		else if (theSecurity.mRisk > nRisk)
		{
			theAns.Error("该产品风险等级R" + theSecurity.mRisk + "高于您的风险承受能力C" + nRisk + ",不能买入");
		}
		else
		{
			theAns.NewRow().Set(1217, "R" + theSecurity.mRisk + "/C" + nRisk).Set(1284, "适当性匹配");
		}
	}

	/**
	 * → 301 cash, 142 the order date (today, or the next trading day), 691 the day the money comes
	 * back usable (the trading day on or after the order date plus the term), 692 the next trading
	 * day, when it can be withdrawn, 1092 the days lent (691 - 142).
	 */
	static void Hgxx1124(JyData.Security theSecurity, JyReq theReq, JyAns theAns)
	{
		LocalDate theWtrq = TradingDay(LocalDate.now());
		LocalDate theKyrq = TradingDay(theWtrq.plusDays(theSecurity.mTerm));
		theAns.NewRow().Set(301, JyData.Format(theReq.mAccount.mCash)).Set(142, theWtrq).Set(691, theKyrq)
				.Set(692, TradingDay(theKyrq.plusDays(1))).Set(1092, ChronoUnit.DAYS.between(theWtrq, theKyrq));
	}

	/**
	 * 140, 145 rate, 144 quantity in 133 units (1 手 = 10 张, else 张 of 100 yuan), 130 1 lend →
	 * 146 the order number, or 149 the reason. The amount, a whole multiple of the lot, leaves the
	 * cash.
	 */
	static void Hgwt202(JyData.Security theSecurity, JyReq theReq, JyAns theAns)
	{
		JyData.Account theAccount = theReq.mAccount;
		JyRow theRow = theAns.NewRow().Set(146, "").Set(149, "");
		JyData.Shareholder theGd = theAccount.FindShareholder(theSecurity.mMarket);
		int nZhang = theReq.GetInt(144, 0) * (theReq.GetInt(133, 0) == 1 ? 10 : 1);
		double fAmount = (double) nZhang * REPO_UNIT;
		if (theGd == null || (!theReq.Get(123).isEmpty() && !theReq.Get(123).equals(theGd.mstrGddm)))
		{
			theRow.Set(149, "没有该市场的股东账号");
		}
		else if (theReq.GetInt(130, -1) != 1)
		{
			theRow.Set(149, "回购只能借出");
		}
		else if (theReq.GetDouble(145, 0) <= 0)
		{
			theRow.Set(149, "委托价格错误");
		}
		else if (nZhang <= 0 || nZhang % theSecurity.mLot != 0)
		{
			theRow.Set(149, "借出金额须为" + theSecurity.mLot * REPO_UNIT + "元的整数倍");
		}
		else if (fAmount > theAccount.mCash + 0.0001)
		{
			theRow.Set(149, "可用资金不足");
		}
		else
		{
			theAccount.mCash = JyData.Round(theAccount.mCash - fAmount);
			theRow.Set(146, AddOrder(theAccount, theSecurity, 1, theReq.GetDouble(145, 0), nZhang));
		}
	}

	private static String AddOrder(JyData.Account theAccount, JyData.Security theSecurity, int nMmbz, double fPrice,
			int nQty)
	{
		JyData.Order theOrder = new JyData.Order();
		theOrder.mstrOrderNo = String.valueOf(theAccount.mOrderList.size() + 1);
		theOrder.mstrCode = theSecurity.mstrCode;
		theOrder.mMarket = theSecurity.mMarket;
		theOrder.mMmbz = nMmbz;
		theOrder.mPrice = fPrice;
		theOrder.mQty = nQty;
		theAccount.mOrderList.add(theOrder);
		return theOrder.mstrOrderNo;
	}

	/**
	 * The day, or the first weekday after it.
	 */
	private static LocalDate TradingDay(LocalDate theDay)
	{
		while (theDay.getDayOfWeek() == DayOfWeek.SATURDAY || theDay.getDayOfWeek() == DayOfWeek.SUNDAY)
		{
			theDay = theDay.plusDays(1);
		}
		return theDay;
	}
}
