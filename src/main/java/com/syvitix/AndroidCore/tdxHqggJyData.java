package com.syvitix.AndroidCore;

import java.util.HashMap;

/**
 * The trade marks of the detail page's charts, per security: the holding cost line and the buy
 * and sell points (the K-line chart's of all days, the intraday chart's of one day), as the text
 * the charts take. The trade side's records fill them; none are loaded yet, so each is "".
 */
public class tdxHqggJyData
{
	private HashMap<String, String> mCccbx = new HashMap<String, String>();
	private HashMap<String, String> mBSTData = new HashMap<String, String>();

	public String GetCccbxInfo(String szCode, int nSetcode)
	{
		String szInfo = mCccbx.get(nSetcode + "," + szCode);
		return szInfo == null ? "" : szInfo;
	}

	public String GetFxtJyBSTData(String szCode, int nSetcode)
	{
		String szData = mBSTData.get(nSetcode + "," + szCode);
		return szData == null ? "" : szData;
	}

	/**
	 * The points of one day (yyyymmdd; 0 today).
	 */
	public String GetFstJyBSTData(String szCode, int nSetcode, int nDate)
	{
		String szData = mBSTData.get(nSetcode + "," + szCode + "," + nDate);
		return szData == null ? "" : szData;
	}

	/**
	 * Loads the marks again (bForce: drop what is held first).
	 */
	public void LoadBsDataByWeb(boolean bForce)
	{
		if (bForce)
		{
			mCccbx.clear();
			mBSTData.clear();
		}
	}
}
