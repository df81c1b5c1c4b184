package com.syvitix.AndroidCore;

import java.util.ArrayList;

/**
 * The typed parameter list of a notify: each entry has a type and its text.
 */
public class tdxParam
{
	// a number as text, and plain text
	public static final int PT_NUM = 0;
	public static final int PT_STRING = 3;

	private ArrayList<String> mValues = new ArrayList<String>();
	private ArrayList<Integer> mTypes = new ArrayList<Integer>();

	public void setTdxParam(int nIndex, int nType, String szValue)
	{
		while (mValues.size() <= nIndex)
		{
			mValues.add(null);
			mTypes.add(PT_NUM);
		}
		mValues.set(nIndex, szValue);
		mTypes.set(nIndex, nType);
	}

	/**
	 * The text at nNo, or null when there is none.
	 */
	public String getParamByNo(int nNo)
	{
		return nNo >= 0 && nNo < mValues.size() ? mValues.get(nNo) : null;
	}

	public int getParamTypeByNo(int nNo)
	{
		return nNo >= 0 && nNo < mTypes.size() ? mTypes.get(nNo) : PT_NUM;
	}

	public int getParamNum()
	{
		return mValues.size();
	}
}
