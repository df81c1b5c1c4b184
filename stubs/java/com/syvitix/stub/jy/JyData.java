/*
 * Stand-in for the books of the trade server (JyServer): its securities with prices and markets,
 * and one account with cash, shareholder accounts, holdings and orders. Loaded from
 * securities.json and account.json in stubs/data/jy (relative to the working directory); the
 * functions change it as they accept orders.
 */
package com.syvitix.stub.jy;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;

public class JyData
{
	public ArrayList<Security> mSecurityList = new ArrayList<Security>();
	public Account mAccount = new Account();

	public JyData(String szDataDir)
	{
		try
		{
			JSONArray jsSecurities = new JSONArray(ReadFile(szDataDir, "securities.json"));
			for (int i = 0; i < jsSecurities.length(); i++)
			{
				mSecurityList.add(new Security(jsSecurities.getJSONObject(i)));
			}
			JSONObject jsAccount = new JSONObject(ReadFile(szDataDir, "account.json"));
			mAccount.mstrZjzh = jsAccount.getString("account");
			mAccount.mstrPassword = jsAccount.getString("password");
			mAccount.mQsid = jsAccount.getInt("qsid");
			mAccount.mCash = jsAccount.getDouble("cash");
			JSONArray jsGds = jsAccount.getJSONArray("shareholders");
			for (int i = 0; i < jsGds.length(); i++)
			{
				JSONObject jsGd = jsGds.getJSONObject(i);
				mAccount.mGdList.add(new Shareholder(jsGd.getInt("zhlb"), jsGd.getString("gddm")));
			}
			JSONArray jsHoldings = jsAccount.getJSONArray("holdings");
			for (int i = 0; i < jsHoldings.length(); i++)
			{
				JSONObject jsHolding = jsHoldings.getJSONObject(i);
				Holding theHolding = new Holding();
				theHolding.mstrCode = jsHolding.getString("code");
				theHolding.mMarket = jsHolding.getInt("market");
				theHolding.mQty = jsHolding.getInt("qty");
				theHolding.mAvail = jsHolding.getInt("avail");
				theHolding.mCost = jsHolding.getDouble("cost");
				mAccount.mHoldingList.add(theHolding);
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException("trade server data in " + szDataDir + ": " + e, e);
		}
	}

	private static String ReadFile(String szDataDir, String szName) throws Exception
	{
		return new String(Files.readAllBytes(new File(szDataDir, szName).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * The security of that code; nMarket < 0 takes the first market listing it. Null if none.
	 */
	public Security FindSecurity(String szCode, int nMarket)
	{
		for (Security theSecurity : mSecurityList)
		{
			if (theSecurity.mstrCode.equals(szCode) && (nMarket < 0 || theSecurity.mMarket == nMarket))
			{
				return theSecurity;
			}
		}
		return null;
	}

	/**
	 * Money and prices as the answers carry them: two decimals.
	 */
	public static String Format(double fValue)
	{
		return String.format(Locale.US, "%.2f", fValue);
	}

	public static double Round(double fValue)
	{
		return Math.round(fValue * 100) / 100.0;
	}

	public static class Security
	{
		public String mstrCode;
		public String mstrName;
		public int mMarket;				//0 深圳, 1 上海
		public int mClass;				//证券类别(960), 40 科创板
		public double mClose;
		public double mPrice;
		public double mBid1;
		public double mAsk1;
		public double mLimit;			//涨跌幅限制
		public String mstrStep;			//最小价格变动
		public int mLot;				//最小交易单位
		public String mstrWtfs;			//可用报价方式
		public String mstrWtfssm;		//报价方式说明

		Security(JSONObject jsSecurity) throws Exception
		{
			mstrCode = jsSecurity.getString("code");
			mstrName = jsSecurity.getString("name");
			mMarket = jsSecurity.getInt("market");
			mClass = jsSecurity.getInt("class");
			mClose = jsSecurity.getDouble("close");
			mPrice = jsSecurity.getDouble("price");
			mBid1 = jsSecurity.getDouble("bid1");
			mAsk1 = jsSecurity.getDouble("ask1");
			mLimit = jsSecurity.getDouble("limit");
			mstrStep = jsSecurity.getString("step");
			mLot = jsSecurity.getInt("lot");
			mstrWtfs = jsSecurity.getString("wtfs");
			mstrWtfssm = jsSecurity.getString("wtfssm");
		}

		public double GetZtPrice()
		{
			return Round(mClose * (1 + mLimit));
		}

		public double GetDtPrice()
		{
			return Round(mClose * (1 - mLimit));
		}
	}

	public static class Shareholder
	{
		public int mZhlb;				//账号类别, A股即市场
		public String mstrGddm;

		Shareholder(int nZhlb, String szGddm)
		{
			mZhlb = nZhlb;
			mstrGddm = szGddm;
		}
	}

	public static class Holding
	{
		public String mstrCode;
		public int mMarket;
		public int mQty;				//股份余额
		public int mAvail;				//可卖数量
		public double mCost;			//成本价
	}

	public static class Order
	{
		public String mstrOrderNo;
		public String mstrCode;
		public int mMarket;
		public int mMmbz;				//0 买, 1 卖
		public double mPrice;
		public int mQty;
	}

	public static class Account
	{
		public String mstrZjzh;
		public String mstrPassword;
		public int mQsid;
		public double mCash;			//可用资金
		public ArrayList<Shareholder> mGdList = new ArrayList<Shareholder>();
		public ArrayList<Holding> mHoldingList = new ArrayList<Holding>();
		public ArrayList<Order> mOrderList = new ArrayList<Order>();

		public Shareholder FindShareholder(int nZhlb)
		{
			for (Shareholder theGd : mGdList)
			{
				if (theGd.mZhlb == nZhlb)
				{
					return theGd;
				}
			}
			return null;
		}

		public Holding FindHolding(String szCode, int nMarket)
		{
			for (Holding theHolding : mHoldingList)
			{
				if (theHolding.mstrCode.equals(szCode) && theHolding.mMarket == nMarket)
				{
					return theHolding;
				}
			}
			return null;
		}
	}
}
