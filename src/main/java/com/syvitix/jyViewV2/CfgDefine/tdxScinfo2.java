package com.syvitix.jyViewV2.CfgDefine;

import org.json.JSONObject;

/**
 * The trading rules of a security, loaded from a JSON object with the keys Sc (market 0 SZ,
 * 1 SH), Zhlb (account class), Xs (price decimals), Bz (currency), Xsdw (quantity step), Gzbz
 * (bond flag, -1 = not a bond) and Jldw (unit: 股/张/手). Missing keys keep their values.
 */
public class tdxScinfo2
{
	public int mSc = 0;
	public int mZhlb = 0;
	public int mXs = 2;
	public int mBz = 0;
	public int mXsdw = 100;
	public int mGzbz = -1;
	public String mstrJldw = "股";
	private boolean mbValidate = false;

	public boolean isValidate()
	{
		return mbValidate;
	}

	public void SetIsValidate(boolean bValidate)
	{
		mbValidate = bValidate;
	}

	/**
	 * Text that does not parse leaves the rules invalid.
	 */
	public void LoadScInfo2(String szJson)
	{
		try
		{
			JSONObject theJson = new JSONObject(szJson);
			mSc = theJson.optInt("Sc", mSc);
			mZhlb = theJson.optInt("Zhlb", mZhlb);
			mXs = theJson.optInt("Xs", mXs);
			mBz = theJson.optInt("Bz", mBz);
			mXsdw = theJson.optInt("Xsdw", mXsdw);
			mGzbz = theJson.optInt("Gzbz", mGzbz);
			mstrJldw = theJson.optString("Jldw", mstrJldw);
			mbValidate = true;
		}
		catch (Exception e)
		{
			mbValidate = false;
		}
	}
}
