package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.tdxHqContrlView;

import java.util.ArrayList;

/**
 * The A/H bar of a security: the quote of its twin in the other market, as the page pushes it.
 */
public class mobieAHInfoBar extends tdxHqContrlView
{
	private String mszCopperCode = "";
	private int mCopperSetcode = 0;

	public mobieAHInfoBar(Context context)
	{
		super(context);
	}

	/**
	 * The security whose twin the bar shows; its quote is gone until pushed again.
	 */
	public void SetCopperStkInfo(String szCode, int nSetcode)
	{
		mszCopperCode = szCode == null ? "" : szCode;
		mCopperSetcode = nSetcode;
		SetRows(this, new ArrayList<String>());
	}

	/**
	 * The twin's price and change in percent, for the security szCode of nSetcode.
	 */
	public void SetCopperStkData(String szCode, int nSetcode, String szNow, String szZaf)
	{
		if (!mszCopperCode.equals(szCode) || mCopperSetcode != nSetcode)
			return;
		ArrayList<String> rows = new ArrayList<String>();
		rows.add("A/H  " + szNow + "  " + szZaf);
		SetRows(this, rows);
	}
}
