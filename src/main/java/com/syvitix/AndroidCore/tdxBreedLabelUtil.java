package com.syvitix.AndroidCore;

import android.content.Context;

import com.syvitix.FrameCfg.tdxItemInfo;

/**
 * The detail page configuration of a kind of security ("ABGG", "HKGG", ...): the configuration
 * item of that id, whose children are the page's tabs and areas.
 */
public class tdxBreedLabelUtil
{
	public static class tdxBreedLabelCfg
	{
		public tdxItemInfo mGgV2RootItem;
		// two pages side by side (run parameter GgV2Mode=1)
		public boolean mbGgV2Mode;

		/**
		 * The item of that id under the root, or null.
		 */
		public tdxItemInfo FindTdxItemByID(String szID)
		{
			return FindItem(mGgV2RootItem, szID);
		}

		private static tdxItemInfo FindItem(tdxItemInfo item, String szID)
		{
			if (item == null || szID == null)
				return null;
			if (szID.equals(item.mstrID))
				return item;
			for (tdxItemInfo child : item.mChildList)
			{
				tdxItemInfo found = FindItem(child, szID);
				if (found != null)
					return found;
			}
			return null;
		}
	}

	protected Context mContext;

	public tdxBreedLabelUtil(Context context)
	{
		mContext = context;
	}

	/**
	 * The configuration of the kind, or null when the configuration has no item of that id.
	 */
	public tdxBreedLabelCfg LoadBreedCfg(String szBreedType)
	{
		tdxItemInfo rootItem = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(szBreedType);
		if (rootItem == null)
			return null;
		tdxBreedLabelCfg cfg = new tdxBreedLabelCfg();
		cfg.mGgV2RootItem = rootItem;
		cfg.mbGgV2Mode = "1".equals(rootItem.getRunParamValue("GgV2Mode"));
		return cfg;
	}
}
