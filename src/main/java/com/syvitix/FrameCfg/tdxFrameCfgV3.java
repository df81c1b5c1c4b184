package com.syvitix.FrameCfg;

import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * The page items of the configuration by id.
 */
public class tdxFrameCfgV3
{
	private static tdxFrameCfgV3 mInstance;

	public static tdxFrameCfgV3 getInstance()
	{
		if (mInstance == null)
			mInstance = new tdxFrameCfgV3();
		return mInstance;
	}

	public tdxItemInfo FindHQItemInfoByID(String szID)
	{
		return tdxAppFuncs.getInstance().FindTdxItemInfoByKey(szID);
	}
}
