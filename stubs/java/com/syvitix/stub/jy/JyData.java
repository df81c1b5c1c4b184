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
import java.time.LocalDateTime;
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
			mAccount.mRisk = jsAccount.optInt("risk", 5);
			mAccount.mXybz = jsAccount.optInt("credit", 0);
			JSONObject jsBank = jsAccount.optJSONObject("bank");
			if (jsBank != null)
			{
				mAccount.mstrYhmc = jsBank.getString("name");
				mAccount.mstrBz = jsBank.getString("currency");
				mAccount.mYhMmlx = jsBank.getInt("pwdtype");
			}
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

	static String ReadFile(String szDataDir, String szName) throws Exception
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
		public int mMarket;				//0 深圳, 1 上海, 港股: 40 沪港通, 41 深港通 (账号类别)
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
		public int mGzbz;				//国债标志(958), -1 非债券
		public int mTerm;				//回购天数, 0 非回购
		public double mRate;			//交易币种对人民币的汇率
		public int mRisk;				//风险等级 1-5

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
			mGzbz = jsSecurity.optInt("gzbz", -1);
			mTerm = jsSecurity.optInt("term", 0);
			mRate = jsSecurity.optDouble("rate", 1);
			mRisk = jsSecurity.optInt("risk", 1);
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
		public LocalDateTime mTime = LocalDateTime.now();		//委托时间
	}

	public static class Account
	{
		public String mstrZjzh;
		public String mstrPassword;
		public int mQsid;
		public double mCash;			//可用资金
		public int mXybz;				//1 信用账户
		public String mstrYhmc = "";	//存管银行, 其币种, 转账要的密码 (0 无, 1 资金, 2 银行, 3 两者)
		public String mstrBz = "";
		public int mYhMmlx;
		public int mRisk;				//风险承受能力 1-5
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
