/*
 * Requests the current security's quote with HQGGXXPKREQ and shows the reply as rows. A
 * name-and-code row comes first, followed by previous close and open, high and low, and volume and
 * amount, or the error text when the reply has an error flag.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.tdxHqContrlView;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The figures of the current security from the quote server: previous close, open, high, low,
 * volume and amount.
 */
public class mobileCw extends tdxHqContrlView
{
	public mobileCw(Context context)
	{
		super(context);
	}

	/**
	 * Asks for the current security again.
	 */
	public void ResetCurStk()
	{
		RefreshCtrl();
	}

	@Override
	public void RefreshCtrl()
	{
		// Without a code nothing is requested.
		if (mszCode.length() > 0)
			SendHqReq("HQGGXXPKREQ", StkParam());
	}

	@Override
	protected void OnHqAns(String szReqName, int nErrFlag, String szResult)
	{
		ArrayList<String> rows = new ArrayList<String>();
		// trim drops the spare space when the name or the code is empty.
		rows.add((mszName + " " + mszCode).trim());
		try
		{
			if (nErrFlag != 0)
				rows.add(szResult);
			else
			{
				JSONObject theAns = new JSONObject(szResult);
				// Prices use the reply's Decimals, or two when it is absent; volume and amount
				// print as whole numbers.
				int nDecimals = theAns.optInt("Decimals", 2);
				rows.add("昨收 " + FormatNum(theAns.optDouble("Close"), nDecimals) + "  今开 "
						+ FormatNum(theAns.optDouble("Open"), nDecimals));
				rows.add("最高 " + FormatNum(theAns.optDouble("High"), nDecimals) + "  最低 "
						+ FormatNum(theAns.optDouble("Low"), nDecimals));
				rows.add("成交量 " + theAns.optLong("Volume") + "  成交额 " + theAns.optLong("Amount"));
			}
		}
		catch (Exception e)
		{
		}
		// Rows are set even when parsing fails, keeping the name row and any rows added before the
		// failure.
		SetRows(this, rows);
	}
}
