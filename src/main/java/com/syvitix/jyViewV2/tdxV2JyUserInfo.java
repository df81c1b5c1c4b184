package com.syvitix.jyViewV2;

import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * A logged-in trade session: its name, account, broker id and shareholder accounts, one per
 * account class (125: 0 深A, 1 沪A, 40 沪港通, 41 深港通; for A shares the class equals the
 * market 0 SZ / 1 SH). Built from the login answer, whose rows each hold one shareholder
 * account: 121 account, 123 shareholder code, 125 account class, QSID broker id; and the
 * account's XYBZ credit flag and depository bank (YHMC, BZ currency, YHMMLX password type).
 */
public class tdxV2JyUserInfo
{
	public String mstrSessionName = "";
	public String mstrZjzh = "";
	public int mQsid = 0;
	public int mXybz = 0;													//1 信用账户
	public String mstrYhmc = "";											//存管银行, 其币种与密码类型
	public String mstrBz = "";
	public int mYhMmlx = 0;													//0 无, 1 资金, 2 银行, 3 两者
	public JyGdInfo mGdInfo = null;											//当前股东
	private ArrayList<JyGdInfo> mGdInfoList = new ArrayList<JyGdInfo>();
	private ArrayList<XyZkqInfo> mXyZkqList = new ArrayList<XyZkqInfo>();	//折扣券(无查询时为空)

	/**
	 * The first shareholder account is the current one.
	 */
	public tdxV2JyUserInfo(String szSessionName, JIXCommon theLoginAnswer)
	{
		mstrSessionName = szSessionName;
		int nNum = theLoginAnswer.GetTotalReturn();
		for (int i = 1; i <= nNum; i++)
		{
			theLoginAnswer.MoveToLine(i);
			mstrZjzh = theLoginAnswer.GetItemValueFromID(121);
			mQsid = theLoginAnswer.GetItemFlagValueFromKey("QSID");
			mXybz = theLoginAnswer.GetItemFlagValueFromKey("XYBZ");
			mstrYhmc = theLoginAnswer.GetItemValueFromKey("YHMC");
			mstrBz = theLoginAnswer.GetItemValueFromKey("BZ");
			mYhMmlx = theLoginAnswer.GetItemFlagValueFromKey("YHMMLX");
			mGdInfoList.add(new JyGdInfo(theLoginAnswer.GetItemValueFromID(123),
					theLoginAnswer.GetItemLongValueFromID(125)));
		}
		theLoginAnswer.MoveToFirst();
		if (mGdInfoList.size() > 0)
		{
			mGdInfo = mGdInfoList.get(0);
		}
	}

	public ArrayList<XyZkqInfo> GetXyZkqInfo()
	{
		return mXyZkqList;
	}

	/**
	 * The position in GetGddmJsonArrayString, or null out of range.
	 */
	public JyGdInfo GetGddmInfoByNo(int nNo)
	{
		if (nNo < 0 || nNo >= mGdInfoList.size())
		{
			return null;
		}
		return mGdInfoList.get(nNo);
	}

	public void SetCurGdInfo(JyGdInfo theGdInfo)
	{
		mGdInfo = theGdInfo;
	}

	public String GetGddmJsonArrayString()
	{
		JSONArray theJsonArray = new JSONArray();
		for (JyGdInfo theGdInfo : mGdInfoList)
		{
			theJsonArray.put(theGdInfo.GetGdxx());
		}
		return theJsonArray.toString();
	}

	public JyGdInfo GetGdInfoByZhlb(int nZhlb)
	{
		for (JyGdInfo theGdInfo : mGdInfoList)
		{
			if (theGdInfo.mGddomain == nZhlb)
			{
				return theGdInfo;
			}
		}
		return null;
	}

	public JyGdInfo GetHsgtInfoByZhlb(int nZhlb)
	{
		return GetGdInfoByZhlb(nZhlb);
	}

	public JyGdInfo GetQueryGdInfoByZhlb40(int nZhlb)
	{
		return GetGdInfoByZhlb(nZhlb);
	}

	public JyGdInfo GetGdInfoByGddm(String szGddm)
	{
		for (JyGdInfo theGdInfo : mGdInfoList)
		{
			if (theGdInfo.mstrGddm.equals(szGddm))
			{
				return theGdInfo;
			}
		}
		return null;
	}

	public JyGdInfo GetGdInfoByGddm(String szGddm, int nZhlb)
	{
		for (JyGdInfo theGdInfo : mGdInfoList)
		{
			if (theGdInfo.mstrGddm.equals(szGddm) && theGdInfo.mGddomain == nZhlb)
			{
				return theGdInfo;
			}
		}
		return null;
	}

	public String GetJyTopBarSubTitle()
	{
		return tdxJyInfo.mTdxJyInfoMan.GetCurJyTypeName() + " " + mstrZjzh;
	}

	/**
	 * A shareholder account: its code and account class.
	 */
	public static class JyGdInfo
	{
		public String mstrGddm;
		public int mGddomain;

		public JyGdInfo(String szGddm, int nGddomain)
		{
			mstrGddm = szGddm;
			mGddomain = nGddomain;
		}

		/**
		 * The class name and the code, e.g. "沪A A123456789".
		 */
		public String GetGdxx()
		{
			String szName;
			switch (mGddomain)
			{
				case 0:
					szName = "深A";
					break;
				case 1:
					szName = "沪A";
					break;
				case 40:
					szName = "沪港通";
					break;
				case 41:
					szName = "深港通";
					break;
				default:
					szName = "";
					break;
			}
			return szName + " " + mstrGddm;
		}

		/**
		 * The short form of quick trading: the code alone.
		 */
		public String GetSdjyGdxx()
		{
			return mstrGddm;
		}
	}

	/**
	 * A discount coupon of a margin account.
	 */
	public static class XyZkqInfo
	{
		public String mstZkqParam = "";
	}
}
