/*
 * Stand-in for the plain-trading functions of the trade server (see JyServer):
 * 100 login, 102 security info with price, 110 max quantity, 178 security class rows,
 * 202 order, 1114 holdings, 1102 the day's orders. Fields are the ids the trade screens send
 * and read.
 */
package com.syvitix.stub.jy;

import com.syvitix.stub.jy.JyServer.JyAns;
import com.syvitix.stub.jy.JyServer.JyFunc;
import com.syvitix.stub.jy.JyServer.JyReq;

import java.time.format.DateTimeFormatter;

public class JyPtFuncs
{
	public static void Register(final JyServer theServer)
	{
		theServer.RegisterFunc(JyServer.FUNC_LOGIN, new JyFunc()
		{
			@Override
			public void Do(JyReq theReq, JyAns theAns)
			{
				Login(theServer, theReq, theAns);
			}
		});
		theServer.RegisterFunc(102, new JyFunc()
		{
			@Override
			public void Do(JyReq theReq, JyAns theAns)
			{
				Zqxx102(theServer.mData, theReq, theAns);
			}
		});
		theServer.RegisterFunc(110, new JyFunc()
		{
			@Override
			public void Do(JyReq theReq, JyAns theAns)
			{
				Kmsl110(theServer.mData, theReq, theAns);
			}
		});
		theServer.RegisterFunc(178, new JyFunc()
		{
			@Override
			public void Do(JyReq theReq, JyAns theAns)
			{
				Zqlb178(theServer.mData, theReq, theAns);
			}
		});
		theServer.RegisterFunc(202, new JyFunc()
		{
			@Override
			public void Do(JyReq theReq, JyAns theAns)
			{
				Wt202(theServer.mData, theReq, theAns);
			}
		});
		theServer.RegisterFunc(1114, new JyFunc()
		{
			@Override
			public void Do(JyReq theReq, JyAns theAns)
			{
				Gfcx1114(theServer.mData, theReq, theAns);
			}
		});
		theServer.RegisterFunc(1102, new JyFunc()
		{
			@Override
			public void Do(JyReq theReq, JyAns theAns)
			{
				Drwt1102(theServer.mData, theReq, theAns);
			}
		});
	}

	/**
	 * 121 account, 122 password → a new session (the answer's session name) and one row per
	 * shareholder account: 121, 123 shareholder code, 125 account class, QSID broker id, and the
	 * account's XYBZ credit flag, YHMC depository bank, BZ its currency, YHMMLX the passwords a
	 * transfer needs (0 none, 1 fund, 2 bank, 3 both). A quick
	 * login ("JYLX":"TRUE", made on the app's own user login) needs no password.
	 */
	static void Login(JyServer theServer, JyReq theReq, JyAns theAns)
	{
		JyData.Account theAccount = theServer.mData.mAccount;
		boolean bQuick = "TRUE".equals(theReq.Get("JYLX"));
		if (!theAccount.mstrZjzh.equals(theReq.Get(121)) || (!bQuick && !theAccount.mstrPassword.equals(theReq.Get(122))))
		{
			theAns.Error("账号或密码错误");
			return;
		}
		theAns.mstrSessionName = theServer.OpenSession(theAccount);
		for (JyData.Shareholder theGd : theAccount.mGdList)
		{
			theAns.NewRow().Set(121, theAccount.mstrZjzh).Set(123, theGd.mstrGddm).Set(125, theGd.mZhlb)
					.Set("QSID", theAccount.mQsid).Set("XYBZ", theAccount.mXybz).Set("YHMC", theAccount.mstrYhmc)
					.Set("BZ", theAccount.mstrBz).Set("YHMMLX", theAccount.mYhMmlx);
		}
	}

	/**
	 * The security of 140 (in market 100 when given), or an error answer; null then.
	 */
	private static JyData.Security FindSecurity(JyData theData, JyReq theReq, JyAns theAns)
	{
		JyData.Security theSecurity = theData.FindSecurity(theReq.Get(140), theReq.GetInt(100, -1));
		if (theSecurity == null)
		{
			theAns.Error("证券代码" + theReq.Get(140) + "不存在");
		}
		return theSecurity;
	}

	/**
	 * 140 code [100 market] → 100, 140, 141 name, 123 the session's shareholder code of that
	 * market ("" if none), 125, 226 price step, 958 bond flag, 132 currency, 187 lot, 960 class,
	 * 946 close, 949 last, 910 bid 1, 930 ask 1.
	 */
	static void Zqxx102(JyData theData, JyReq theReq, JyAns theAns)
	{
		JyData.Security theSecurity = FindSecurity(theData, theReq, theAns);
		if (theSecurity == null)
		{
			return;
		}
		JyData.Shareholder theGd = theReq.mAccount.FindShareholder(theSecurity.mMarket);
		theAns.NewRow().Set(100, theSecurity.mMarket).Set(140, theSecurity.mstrCode)
				.Set(141, theSecurity.mstrName).Set(123, theGd == null ? "" : theGd.mstrGddm)
				.Set(125, theSecurity.mMarket).Set(226, theSecurity.mstrStep).Set(958, theSecurity.mGzbz).Set(132, 0)
				.Set(187, theSecurity.mLot).Set(960, theSecurity.mClass)
				.Set(946, JyData.Format(theSecurity.mClose)).Set(949, JyData.Format(theSecurity.mPrice))
				.Set(910, JyData.Format(theSecurity.mBid1)).Set(930, JyData.Format(theSecurity.mAsk1));
	}

	/**
	 * 140 code [100 market], 130 0 buy / 1 sell, 949 price → 201 the most that can be ordered:
	 * for a buy the whole lots the cash pays at that price (the last price when 949 is empty),
	 * for a sell the available holding; 301 the cash.
	 */
	static void Kmsl110(JyData theData, JyReq theReq, JyAns theAns)
	{
		JyData.Security theSecurity = FindSecurity(theData, theReq, theAns);
		if (theSecurity == null)
		{
			return;
		}
		int nMax = 0;
		if (theReq.GetInt(130, 0) == 0)
		{
			double fPrice = theReq.GetDouble(949, 0);
			if (fPrice <= 0)
			{
				fPrice = theSecurity.mPrice;
			}
			nMax = (int) (theReq.mAccount.mCash / (fPrice * theSecurity.mLot)) * theSecurity.mLot;
		}
		else
		{
			JyData.Holding theHolding = theReq.mAccount.FindHolding(theSecurity.mstrCode, theSecurity.mMarket);
			nMax = theHolding == null ? 0 : theHolding.mAvail;
		}
		theAns.NewRow().Set(201, nMax).Set(301, JyData.Format(theReq.mAccount.mCash));
	}

	/**
	 * 140 code → one row per market listing it (none for an unknown code): 100, 140, 141,
	 * 125 account class, 132, 958, 960 class, 166 quote methods and 194 their names
	 * (comma-separated), 187 lot, 226/227 buy/sell price step.
	 */
	static void Zqlb178(JyData theData, JyReq theReq, JyAns theAns)
	{
		for (JyData.Security theSecurity : theData.mSecurityList)
		{
			if (theSecurity.mstrCode.equals(theReq.Get(140)))
			{
				theAns.NewRow().Set(100, theSecurity.mMarket).Set(140, theSecurity.mstrCode)
						.Set(141, theSecurity.mstrName).Set(125, theSecurity.mMarket).Set(132, 0)
						.Set(958, theSecurity.mGzbz).Set(960, theSecurity.mClass).Set(166, theSecurity.mstrWtfs)
						.Set(194, theSecurity.mstrWtfssm).Set(187, theSecurity.mLot)
						.Set(226, theSecurity.mstrStep).Set(227, theSecurity.mstrStep);
			}
		}
	}

	/**
	 * 140 code [100 market], 145 price, 144 quantity, 130 0 buy / 1 sell, 166 quote method
	 * (0 limit at 145, else market at the last price), [123 shareholder code] → 146 the order
	 * number, or 149 the reason it is refused. A buy takes its amount from the cash, a sell its
	 * quantity from the available holding.
	 */
	static void Wt202(JyData theData, JyReq theReq, JyAns theAns)
	{
		JyData.Account theAccount = theReq.mAccount;
		JyData.Security theSecurity = theData.FindSecurity(theReq.Get(140), theReq.GetInt(100, -1));
		JyServer.JyRow theRow = theAns.NewRow().Set(146, "").Set(149, "");
		if (theSecurity == null)
		{
			theRow.Set(149, "证券代码" + theReq.Get(140) + "不存在");
			return;
		}
		JyData.Shareholder theGd = theAccount.FindShareholder(theSecurity.mMarket);
		if (theGd == null || (!theReq.Get(123).isEmpty() && !theReq.Get(123).equals(theGd.mstrGddm)))
		{
			theRow.Set(149, "没有该市场的股东账号");
			return;
		}
		int nMmbz = theReq.GetInt(130, -1);
		int nQty = theReq.GetInt(144, 0);
		if (nMmbz != 0 && nMmbz != 1)
		{
			theRow.Set(149, "买卖方向错误");
			return;
		}
		if (nQty <= 0 || (nMmbz == 0 && nQty % theSecurity.mLot != 0))
		{
			theRow.Set(149, "委托数量错误,买入须为" + theSecurity.mLot + "的整数倍");
			return;
		}
		double fPrice = theSecurity.mPrice;
		if (theReq.GetInt(166, 0) == 0)
		{
			fPrice = theReq.GetDouble(145, 0);
			if (fPrice < theSecurity.GetDtPrice() - 0.0001 || fPrice > theSecurity.GetZtPrice() + 0.0001)
			{
				theRow.Set(149, "委托价格超出涨跌停范围(" + JyData.Format(theSecurity.GetDtPrice()) + "-"
						+ JyData.Format(theSecurity.GetZtPrice()) + ")");
				return;
			}
		}
		if (nMmbz == 0)
		{
			double fAmount = JyData.Round(fPrice * nQty);
			if (fAmount > theAccount.mCash + 0.0001)
			{
				theRow.Set(149, "可用资金不足");
				return;
			}
			theAccount.mCash = JyData.Round(theAccount.mCash - fAmount);
		}
		else
		{
			JyData.Holding theHolding = theAccount.FindHolding(theSecurity.mstrCode, theSecurity.mMarket);
			if (theHolding == null || nQty > theHolding.mAvail)
			{
				theRow.Set(149, "可用股份不足");
				return;
			}
			theHolding.mAvail -= nQty;
		}
		JyData.Order theOrder = new JyData.Order();
		theOrder.mstrOrderNo = String.valueOf(theAccount.mOrderList.size() + 1);
		theOrder.mstrCode = theSecurity.mstrCode;
		theOrder.mMarket = theSecurity.mMarket;
		theOrder.mMmbz = nMmbz;
		theOrder.mPrice = fPrice;
		theOrder.mQty = nQty;
		theAccount.mOrderList.add(theOrder);
		theRow.Set(146, theOrder.mstrOrderNo);
	}

	/**
	 * → one row per holding: 140, 141, 200 balance, 201 available, 202 cost price, 205 market value,
	 * 204 profit, 230 profit ratio (%), 123 shareholder code, 125 account class.
	 */
	static void Gfcx1114(JyData theData, JyReq theReq, JyAns theAns)
	{
		for (JyData.Holding theHolding : theReq.mAccount.mHoldingList)
		{
			JyData.Security theSecurity = theData.FindSecurity(theHolding.mstrCode, theHolding.mMarket);
			JyData.Shareholder theGd = theReq.mAccount.FindShareholder(theHolding.mMarket);
			double fPrice = theSecurity == null ? theHolding.mCost : theSecurity.mPrice;
			double fProfit = (fPrice - theHolding.mCost) * theHolding.mQty;
			theAns.NewRow().Set(140, theHolding.mstrCode).Set(141, theSecurity == null ? "" : theSecurity.mstrName)
					.Set(200, theHolding.mQty).Set(201, theHolding.mAvail).Set(202, JyData.Format(theHolding.mCost))
					.Set(205, JyData.Format(fPrice * theHolding.mQty)).Set(204, JyData.Format(fProfit))
					.Set(230, JyData.Format(fProfit * 100 / (theHolding.mCost * theHolding.mQty)))
					.Set(123, theGd == null ? "" : theGd.mstrGddm).Set(125, theHolding.mMarket);
		}
	}

	/**
	 * → one row per order of the account, in order: 146 order number, 140, 141, 125 account class,
	 * 130 0 buy / 1 sell, 145 price, 144 quantity, 142 date (yyyymmdd), 143 time (HH:mm:ss).
	 */
	static void Drwt1102(JyData theData, JyReq theReq, JyAns theAns)
	{
		for (JyData.Order theOrder : theReq.mAccount.mOrderList)
		{
			JyData.Security theSecurity = theData.FindSecurity(theOrder.mstrCode, theOrder.mMarket);
			theAns.NewRow().Set(146, theOrder.mstrOrderNo).Set(140, theOrder.mstrCode)
					.Set(141, theSecurity == null ? "" : theSecurity.mstrName).Set(125, theOrder.mMarket)
					.Set(130, theOrder.mMmbz).Set(145, JyData.Format(theOrder.mPrice)).Set(144, theOrder.mQty)
					.Set(142, theOrder.mTime.format(DateTimeFormatter.BASIC_ISO_DATE))
					.Set(143, theOrder.mTime.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
		}
	}
}
