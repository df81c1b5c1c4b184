package com.syvitix.FrameCfg;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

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

	private tdxSkinMan mSkinMan = new tdxSkinMan();

	public tdxSkinMan GetTdxSkinMan()
	{
		return mSkinMan;
	}

	/**
	 * The skins: a skin is a colour set chosen by name (tdxColorSetV2); with the default set no
	 * skin is chosen.
	 */
	public static class tdxSkinMan
	{
		public tdxSkinInfo GetCurSkinInfo()
		{
			String szName = tdxColorSetV2.getInstance().GetColorSetName();
			return szName.isEmpty() ? null : new tdxSkinInfo(szName);
		}
	}

	public static class tdxSkinInfo
	{
		private String mSkinDir;

		tdxSkinInfo(String szSkinDir)
		{
			mSkinDir = szSkinDir;
		}

		public String GetSkinDir()
		{
			return mSkinDir;
		}
	}
}
