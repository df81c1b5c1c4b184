package com.syvitix.tdxUtil;

/**
 * Small data holders shared by the views.
 */
public class tdxStaticClass
{
	/**
	 * A label of a chooser list, e.g. (0, "FxNodes", "日K", false, false): the daily K-line item of
	 * the K-line period list.
	 */
	public static class tdxLabelInfo
	{
		public int mIndex;
		public String mszKey;
		public String mszText;
		public boolean mbSel;
		public boolean mbMore;

		public tdxLabelInfo(int nIndex, String szKey, String szText, boolean bSel, boolean bMore)
		{
			mIndex = nIndex;
			mszKey = szKey;
			mszText = szText;
			mbSel = bSel;
			mbMore = bMore;
		}
	}
}
