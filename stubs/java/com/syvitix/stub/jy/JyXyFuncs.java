/*
 * Stand-in for the margin (credit) functions of the trade server (see JyServer): the account's
 * financing and short debts, one contract each, loaded from margin.json in stubs/data/jy. A
 * request of 110, 1124 or 202 with field 131 (the margin business) is answered here, one without
 * it by the function registered before (plain trading). The debt lists (3234, 3238, 3458, 3462
 * short; 3246, 3456, 3460 financing; 3204 all, the contract number also in 146) are answered here.
 */
package com.syvitix.stub.jy;

import com.syvitix.stub.jy.JyServer.JyAns;
import com.syvitix.stub.jy.JyServer.JyFunc;
import com.syvitix.stub.jy.JyServer.JyReq;
import com.syvitix.stub.jy.JyServer.JyRow;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class JyXyFuncs
{
	public static final int FIELD_YWLB = 131;			//信用业务
	public static final int FIELD_SDHQ = 134;			//锁定还券 1
	public static final int YW_RZMR = 74;				//融资买入
	public static final int YW_RQMC = 75;				//融券卖出
	public static final int YW_MQHK = 76;				//卖券还款
	public static final int YW_MQHQ = 77;				//买券还券
	public static final int YW_XJHK = 78;				//直接还款
	public static final int YW_XQHQ = 79;				//直接还券

	public static final ArrayList<Debt> mDebtList = new ArrayList<Debt>();

	/**
	 * A contract: type 0 financing (mAmount owed with interest and fees), 1 short (mOwed shares).
	 */
	public static class Debt
	{
		public String mstrContract;
		public int mType;
		public String mstrCode;
		public int mMarket;
		public String mstrDate;
		public int mQty;				//合约开仓数量
		public int mOwed;				//未还数量
		public double mAmount;			//未还金额
		public double mInterest;		//未还利息
		public double mFee;				//未还费用

		public double GetTotal()
		{
			return JyData.Round(mAmount + mInterest + mFee);
		}

		boolean IsOpen()
		{
			return mType == 0 ? GetTotal() > 0 : mOwed > 0;
		}
	}

	/**
	 * An order of a margin business: the contract it was for and the lock flag of a return.
	 */
	public static class XyOrder extends JyData.Order
	{
		public int mYwlb;
		public String mstrContract = "";
		public boolean mbLock;
	}

	public static void Register(final JyServer theServer)
	{
		try
		{
			JSONArray jsDebts = new JSONObject(JyData.ReadFile("stubs/data/jy", "margin.json")).getJSONArray("debts");
			for (int i = 0; i < jsDebts.length(); i++)
			{
				JSONObject jsDebt = jsDebts.getJSONObject(i);
				Debt theDebt = new Debt();
				theDebt.mstrContract = jsDebt.getString("contract");
				theDebt.mType = jsDebt.getInt("type");
				theDebt.mstrCode = jsDebt.getString("code");
				theDebt.mMarket = jsDebt.getInt("market");
				theDebt.mstrDate = jsDebt.getString("date");
				theDebt.mQty = jsDebt.getInt("qty");
				theDebt.mOwed = jsDebt.optInt("owed");
				theDebt.mAmount = jsDebt.optDouble("amount", 0);
				theDebt.mInterest = jsDebt.getDouble("interest");
				theDebt.mFee = jsDebt.getDouble("fee");
				mDebtList.add(theDebt);
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException("trade server margin data: " + e, e);
		}
		for (final int nFuncNo : new int[] { 110, 202, 1124 })
		{
			final JyFunc thePrev = theServer.GetFunc(nFuncNo);
			theServer.RegisterFunc(nFuncNo, new JyFunc()
			{
				@Override
				public void Do(JyReq theReq, JyAns theAns)
				{
					if (theReq.Get(FIELD_YWLB).isEmpty() && thePrev != null)
					{
						thePrev.Do(theReq, theAns);
					}
					else if (nFuncNo == 202)
					{
						Wt202(theServer.mData, theReq, theAns.NewRow().Set(146, "").Set(149, ""));
					}
					else
					{
						Cx110(theServer.mData, theReq, theAns);
					}
				}
			});
		}
		for (final int nFuncNo : new int[] { 3204, 3234, 3238, 3458, 3462, 3246, 3456, 3460 })
		{
			theServer.RegisterFunc(nFuncNo, new JyFunc()
			{
				@Override
				public void Do(JyReq theReq, JyAns theAns)
				{
					Fzcx(theServer.mData, theReq, nFuncNo, theAns);
				}
			});
		}
	}

	/**
	 * The open debts of a type (-1 any), of the contract 759 when given, else of the code (""
	 * any), oldest first.
	 */
	static ArrayList<Debt> FindDebts(JyReq theReq, int nType, String szCode)
	{
		ArrayList<Debt> theList = new ArrayList<Debt>();
		for (Debt theDebt : mDebtList)
		{
			if (theDebt.IsOpen() && (nType < 0 || theDebt.mType == nType)
					&& (theReq.Get(759).isEmpty() ? szCode.isEmpty() || theDebt.mstrCode.equals(szCode)
							: theDebt.mstrContract.equals(theReq.Get(759))))
			{
				theList.add(theDebt);
			}
		}
		return theList;
	}

	static double SumAmount(ArrayList<Debt> theList)
	{
		double fSum = 0;
		for (Debt theDebt : theList)
		{
			fSum += theDebt.GetTotal();
		}
		return JyData.Round(fSum);
	}

	static int SumOwed(ArrayList<Debt> theList)
	{
		int nSum = 0;
		for (Debt theDebt : theList)
		{
			nSum += theDebt.mOwed;
		}
		return nSum;
	}

	static int GetAvail(JyData.Account theAccount, String szCode)
	{
		for (JyData.Holding theHolding : theAccount.mHoldingList)
		{
			if (theHolding.mstrCode.equals(szCode))
			{
				return theHolding.mAvail;
			}
		}
		return 0;
	}

	/**
	 * 110 of a business (131):
	 * 76 with 140: 201 the available holding; without: 201 the financing debt;
	 * 77: 201 the whole lots the cash pays at 949 (the last price when empty);
	 * 78: 201 the financing debt owed (of 759 or 140 when given), 152 what the cash repays of it;
	 * 79: 201 the short quantity owed on 140 (or 759), 152 what the holding returns of it.
	 * 1124 (any business): 211 the available holding of 140, 370 the short quantity owed on it.
	 * All answers carry 301 the cash.
	 */
	static void Cx110(JyData theData, JyReq theReq, JyAns theAns)
	{
		JyData.Account theAccount = theReq.mAccount;
		JyRow theRow = theAns.NewRow().Set(301, JyData.Format(theAccount.mCash));
		int nYwlb = theReq.GetInt(FIELD_YWLB, 0);
		if (theReq.mFuncNo == 1124)
		{
			theRow.Set(211, GetAvail(theAccount, theReq.Get(140))).Set(370, SumOwed(FindDebts(theReq, 1, theReq.Get(140))));
		}
		else if (nYwlb == YW_MQHK)
		{
			theRow.Set(201, theReq.Get(140).isEmpty() ? JyData.Format(SumAmount(FindDebts(theReq, 0, "")))
					: String.valueOf(GetAvail(theAccount, theReq.Get(140))));
		}
		else if (nYwlb == YW_MQHQ)
		{
			JyData.Security theSecurity = theData.FindSecurity(theReq.Get(140), theReq.GetInt(100, -1));
			if (theSecurity == null)
			{
				theAns.Error("证券代码" + theReq.Get(140) + "不存在");
				return;
			}
			double fPrice = theReq.GetDouble(949, 0) > 0 ? theReq.GetDouble(949, 0) : theSecurity.mPrice;
			theRow.Set(201, (int) (theAccount.mCash / (fPrice * theSecurity.mLot)) * theSecurity.mLot);
		}
		else if (nYwlb == YW_XJHK)
		{
			double fOwed = SumAmount(FindDebts(theReq, 0, ""));
			theRow.Set(201, JyData.Format(fOwed)).Set(152, JyData.Format(Math.min(fOwed, theAccount.mCash)));
		}
		else if (nYwlb == YW_XQHQ)
		{
			int nOwed = SumOwed(FindDebts(theReq, 1, theReq.Get(140)));
			theRow.Set(201, nOwed).Set(152, Math.min(nOwed, GetAvail(theAccount, theReq.Get(140))));
		}
		else
		{
			theAns.Error("不支持的信用业务:" + nYwlb);
		}
	}

	/**
	 * 202 of a business (131), with 140 code [100 market], 145 price (of 78: the amount), 144
	 * quantity, 166 quote method (0 limit at 145, else market at the last price), [759 contract],
	 * [123 shareholder code], [134 lock of 79] → 146 the order number, or 149 the reason:
	 * 74 buys on credit (a new financing contract of the amount), 75 sells short (a new short
	 * contract); 76 sells the holding and repays the financing debts (759, else oldest first),
	 * what is left goes to the cash; 77 buys with the cash to return shares owed on the code;
	 * 78 repays financing debts with cash; 79 returns held shares owed on the code.
	 */
	static void Wt202(JyData theData, JyReq theReq, JyRow theRow)
	{
		JyData.Account theAccount = theReq.mAccount;
		int nYwlb = theReq.GetInt(FIELD_YWLB, 0);
		int nQty = theReq.GetInt(144, 0);
		double fAmount = theReq.GetDouble(145, 0);
		JyData.Security theSecurity = theData.FindSecurity(theReq.Get(140), theReq.GetInt(100, -1));
		if (nYwlb == YW_XJHK)
		{
			ArrayList<Debt> theDebts = FindDebts(theReq, 0, "");
			if (fAmount <= 0)
			{
				theRow.Set(149, "还款金额错误");
				return;
			}
			if (fAmount > theAccount.mCash + 0.0001)
			{
				theRow.Set(149, "可用资金不足");
				return;
			}
			if (theDebts.isEmpty())
			{
				theRow.Set(149, "没有需要偿还的融资负债");
				return;
			}
			theAccount.mCash = JyData.Round(theAccount.mCash - fAmount + RepayAmount(theDebts, fAmount));
			AddOrder(theAccount, theDebts.get(0).mstrCode, theDebts.get(0).mMarket, theDebts.get(0), theReq, fAmount, 0, theRow);
			return;
		}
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
		if (nQty <= 0 || (nYwlb != YW_MQHK && nYwlb != YW_XQHQ && nQty % theSecurity.mLot != 0))
		{
			theRow.Set(149, "委托数量错误,须为" + theSecurity.mLot + "的整数倍");
			return;
		}
		double fPrice = theSecurity.mPrice;
		if (nYwlb != YW_XQHQ && theReq.GetInt(166, 0) == 0)
		{
			fPrice = fAmount;
			if (fPrice < theSecurity.GetDtPrice() - 0.0001 || fPrice > theSecurity.GetZtPrice() + 0.0001)
			{
				theRow.Set(149, "委托价格超出涨跌停范围(" + JyData.Format(theSecurity.GetDtPrice()) + "-"
						+ JyData.Format(theSecurity.GetZtPrice()) + ")");
				return;
			}
		}
		fAmount = JyData.Round(fPrice * nQty);
		JyData.Holding theHolding = theAccount.FindHolding(theSecurity.mstrCode, theSecurity.mMarket);
		ArrayList<Debt> theDebts = nYwlb == YW_MQHK ? FindDebts(theReq, 0, "") : FindDebts(theReq, 1, theSecurity.mstrCode);
		if (nYwlb == YW_RZMR || nYwlb == YW_RQMC)
		{
			Debt theDebt = new Debt();
			theDebt.mType = nYwlb == YW_RZMR ? 0 : 1;
			theDebt.mstrContract = (nYwlb == YW_RZMR ? "RZ" : "RQ") + String.format("%04d", mDebtList.size() + 1);
			theDebt.mstrCode = theSecurity.mstrCode;
			theDebt.mMarket = theSecurity.mMarket;
			theDebt.mstrDate = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
			theDebt.mQty = nQty;
			theDebt.mOwed = theDebt.mType == 1 ? nQty : 0;
			theDebt.mAmount = theDebt.mType == 0 ? fAmount : 0;
			mDebtList.add(theDebt);
			theDebts.clear();
			theDebts.add(theDebt);
		}
		else if (nYwlb == YW_MQHK || nYwlb == YW_XQHQ)
		{
			if (theDebts.isEmpty())
			{
				theRow.Set(149, nYwlb == YW_MQHK ? "没有需要偿还的融资负债" : "没有该证券的融券负债");
				return;
			}
			if (nYwlb == YW_XQHQ && nQty > SumOwed(theDebts))
			{
				theRow.Set(149, "还券数量超过应还数量" + SumOwed(theDebts));
				return;
			}
			if (theHolding == null || nQty > theHolding.mAvail)
			{
				theRow.Set(149, "可用股份不足");
				return;
			}
			theHolding.mAvail -= nQty;
			if (nYwlb == YW_MQHK)
			{
				theAccount.mCash = JyData.Round(theAccount.mCash + RepayAmount(theDebts, fAmount));
			}
			else
			{
				theHolding.mQty -= nQty;
				RepayShares(theDebts, nQty);
			}
		}
		else if (nYwlb == YW_MQHQ)
		{
			if (nQty > SumOwed(theDebts))
			{
				theRow.Set(149, "买券数量超过应还数量" + SumOwed(theDebts));
				return;
			}
			if (fAmount > theAccount.mCash + 0.0001)
			{
				theRow.Set(149, "可用资金不足");
				return;
			}
			theAccount.mCash = JyData.Round(theAccount.mCash - fAmount);
			RepayShares(theDebts, nQty);
		}
		else
		{
			theRow.Set(149, "不支持的信用业务:" + nYwlb);
			return;
		}
		AddOrder(theAccount, theSecurity.mstrCode, theSecurity.mMarket, theDebts.get(0), theReq, fPrice, nQty, theRow);
	}

	/**
	 * Repays the debts in turn, each its fees, interest and amount; returns what is left.
	 */
	static double RepayAmount(ArrayList<Debt> theList, double fMoney)
	{
		for (Debt theDebt : theList)
		{
			double fPay = Math.min(fMoney, theDebt.mFee);
			theDebt.mFee = JyData.Round(theDebt.mFee - fPay);
			fMoney -= fPay;
			fPay = Math.min(fMoney, theDebt.mInterest);
			theDebt.mInterest = JyData.Round(theDebt.mInterest - fPay);
			fMoney -= fPay;
			fPay = Math.min(fMoney, theDebt.mAmount);
			theDebt.mAmount = JyData.Round(theDebt.mAmount - fPay);
			fMoney -= fPay;
		}
		return JyData.Round(fMoney);
	}

	static void RepayShares(ArrayList<Debt> theList, int nQty)
	{
		for (Debt theDebt : theList)
		{
			int nReturn = Math.min(nQty, theDebt.mOwed);
			theDebt.mOwed -= nReturn;
			nQty -= nReturn;
		}
	}

	/**
	 * The accepted order, with the first contract it is for.
	 */
	static void AddOrder(JyData.Account theAccount, String szCode, int nMarket, Debt theDebt, JyReq theReq,
			double fPrice, int nQty, JyRow theRow)
	{
		int nYwlb = theReq.GetInt(FIELD_YWLB, 0);
		XyOrder theOrder = new XyOrder();
		theOrder.mstrOrderNo = String.valueOf(theAccount.mOrderList.size() + 1);
		theOrder.mstrCode = szCode;
		theOrder.mMarket = nMarket;
		theOrder.mMmbz = nYwlb == YW_RZMR || nYwlb == YW_MQHQ ? 0 : 1;
		theOrder.mPrice = fPrice;
		theOrder.mQty = nQty;
		theOrder.mYwlb = nYwlb;
		theOrder.mstrContract = theDebt.mstrContract;
		theOrder.mbLock = theReq.GetInt(FIELD_SDHQ, 0) == 1;
		theAccount.mOrderList.add(theOrder);
		theRow.Set(146, theOrder.mstrOrderNo);
	}

	/**
	 * The open debts, a row each: 140, 141, 142 date, 759 contract (3204: also 146), 5541 status,
	 * 5551 contract quantity, 5555 interest, 5554 fees; financing: 5539 amount owed, 322 all owed;
	 * short: 5538 and 10006 quantity owed, 201 what the holding returns of it.
	 */
	static void Fzcx(JyData theData, JyReq theReq, int nFuncNo, JyAns theAns)
	{
		int nType = nFuncNo == 3204 ? -1 : nFuncNo == 3246 || nFuncNo == 3456 || nFuncNo == 3460 ? 0 : 1;
		for (Debt theDebt : mDebtList)
		{
			if (!theDebt.IsOpen() || (nType >= 0 && theDebt.mType != nType))
			{
				continue;
			}
			JyData.Security theSecurity = theData.FindSecurity(theDebt.mstrCode, theDebt.mMarket);
			JyRow theRow = theAns.NewRow().Set(140, theDebt.mstrCode).Set(141, theSecurity == null ? "" : theSecurity.mstrName)
					.Set(142, theDebt.mstrDate).Set(759, theDebt.mstrContract).Set(5541, "未了结").Set(5551, theDebt.mQty)
					.Set(5555, JyData.Format(theDebt.mInterest)).Set(5554, JyData.Format(theDebt.mFee));
			if (nFuncNo == 3204)
			{
				theRow.Set(146, theDebt.mstrContract);
			}
			if (theDebt.mType == 0)
			{
				theRow.Set(5539, JyData.Format(theDebt.mAmount)).Set(322, JyData.Format(theDebt.GetTotal()));
			}
			else
			{
				theRow.Set(5538, theDebt.mOwed).Set(10006, theDebt.mOwed)
						.Set(201, Math.min(theDebt.mOwed, GetAvail(theReq.mAccount, theDebt.mstrCode)));
			}
		}
	}
}
