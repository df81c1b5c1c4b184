package com.syvitix.tdxUtil;

import java.util.ArrayList;

/**
 * A T2EE reply as parsed by tdxJsonJx.ProecessT2EEResult: an error code (0 = OK) and a table of
 * mReturnNum rows, held by field ("F140", "F141", ...).
 */
public class tdxT2EEReuslt
{
	public int mErrorCode = 0;
	public int mReturnNum = 0;
	public ArrayList<tdxFieldItem> mFieldContList = new ArrayList<tdxFieldItem>();

	/**
	 * One field of the reply with its value in each row.
	 */
	public static class tdxFieldItem
	{
		public String mFieldID;
		public ArrayList<String> mContList = new ArrayList<String>();

		public tdxFieldItem(String szFieldID)
		{
			mFieldID = szFieldID;
		}
	}

	public String GetReturnItem(String szFieldID)
	{
		return GetReturnItem(szFieldID, 0);
	}

	/**
	 * The field's value in that row, "" when the field or the row is missing.
	 */
	public String GetReturnItem(String szFieldID, int nRow)
	{
		for (int i = 0; i < mFieldContList.size(); i++)
		{
			tdxFieldItem item = mFieldContList.get(i);
			if (item.mFieldID.equals(szFieldID))
			{
				if (nRow >= 0 && nRow < item.mContList.size())
					return item.mContList.get(nRow);
				return "";
			}
		}
		return "";
	}
}
