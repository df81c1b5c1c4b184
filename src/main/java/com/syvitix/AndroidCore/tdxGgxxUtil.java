package com.syvitix.AndroidCore;

import org.json.JSONObject;

/**
 * One security as the quote pages pass it on: market, code, name and its last quote.
 */
public class tdxGgxxUtil
{
	public int mSetCode = 0;
	public String mszZqdm = "";
	public String mszZqmc = "";
	// price, change in percent, change
	public String mszXj = "";
	public String mszZaf = "";
	public String mszQrsd = "";
	// where the page was opened from
	public String mszbFrom = "";
	public int mFlag;
	public int mBelongHy;
	public int mSpecType;

	public tdxGgxxUtil()
	{
	}

	/**
	 * A scroll-data entry {"ZQSETCODE":"1","ZQCODE":..,"ZQNAME":..,"FROM":..}; text that is not
	 * such an entry (e.g. "") leaves the defaults.
	 */
	public tdxGgxxUtil(String szJson)
	{
		try
		{
			JSONObject jsObj = new JSONObject(szJson);
			mSetCode = jsObj.optInt("ZQSETCODE", 0);
			mszZqdm = jsObj.optString("ZQCODE", "");
			mszZqmc = jsObj.optString("ZQNAME", "");
			mszbFrom = jsObj.optString("FROM", "");
		}
		catch (Exception e)
		{
		}
	}
}
