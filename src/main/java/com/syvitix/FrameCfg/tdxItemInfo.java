package com.syvitix.FrameCfg;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One item of the shipped UI configuration: a main-bar button, a tab or a page.
 */
public class tdxItemInfo
{
	public String mstrID = "";
	public String mstrTitle = "";
	public String mstrImage = "";
	public String mstrType = "";
	// the function the item runs, e.g. a name given to tdxFrameCfg.RegisterMainBarNativeFunc
	public String mstrRunTag = "";
	// the item's parameters as JSON text
	public String mstrRunParam = "";
	public String mSizeDomain;
	public String mColorDomain;
	public tdxItemInfo mParantItemInfo;
	public ArrayList<tdxItemInfo> mChildList = new ArrayList<tdxItemInfo>();

	/**
	 * An item of the frame itself (main bar), not of a page.
	 */
	public boolean IsFrameItem()
	{
		return "Frame".equals(mstrType);
	}

	/**
	 * The page id the suitability check of an order names: the item's id.
	 */
	public String GetSDXPageID()
	{
		return mstrID;
	}

	public String getRunParamValue(String szKey)
	{
		try
		{
			return new JSONObject(mstrRunParam).optString(szKey, "");
		}
		catch (Exception e)
		{
			return "";
		}
	}
}
