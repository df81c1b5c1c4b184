package com.syvitix.AndroidCore;

import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxItemInfo;

/**
 * The industries of the Shanghai and Shenzhen securities (syscfg/BreedConst.xml in the user dir):
 * an item per industry id, its title the industry's name, its RunTag the code of the industry's
 * board.
 */
public class tdxBreedconstUtil
{
	private tdxFrameCfg mBreedConstCfg;

	public tdxBreedconstUtil()
	{
		try
		{
			mBreedConstCfg = new tdxFrameCfg(tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/BreedConst.xml");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The board code of the industry, or "" when there is none.
	 */
	public String GetBkCodeByID(int nBelongHy, int nSetcode)
	{
		tdxItemInfo item = FindHy(nBelongHy, nSetcode);
		return item == null ? "" : item.mstrRunTag;
	}

	/**
	 * The name of the industry, or "" when there is none.
	 */
	public String GetHyByID(int nBelongHy, int nSetcode)
	{
		tdxItemInfo item = FindHy(nBelongHy, nSetcode);
		return item == null ? "" : item.mstrTitle;
	}

	// the table holds the industries of Shenzhen (0) and Shanghai (1) only
	private tdxItemInfo FindHy(int nBelongHy, int nSetcode)
	{
		if (mBreedConstCfg == null || (nSetcode != 0 && nSetcode != 1))
			return null;
		return mBreedConstCfg.FindItemInfo(String.valueOf(nBelongHy));
	}
}
