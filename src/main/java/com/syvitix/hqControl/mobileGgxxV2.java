package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.tdxHqContrlView;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The info box of a security: its name and code, price, change and change in percent, and
 * volume, from the quote server.
 */
public class mobileGgxxV2 extends tdxHqContrlView
{
	public mobileGgxxV2(Context context)
	{
		super(context);
	}

	@Override
	public void RefreshCtrl()
	{
		if (mszCode.length() > 0)
			SendHqReq("HQGGXXPKREQ", StkParam());
	}

	@Override
	protected void OnHqAns(String szReqName, int nErrFlag, String szResult)
	{
		ArrayList<String> rows = new ArrayList<String>();
		rows.add((mszName + " " + mszCode).trim());
		try
		{
			if (nErrFlag == 0)
			{
				JSONObject theAns = new JSONObject(szResult);
				int nDecimals = theAns.optInt("Decimals", 2);
				rows.add(FormatNum(theAns.optDouble("Now"), nDecimals) + "  " + FormatNum(theAns.optDouble("Zd"), nDecimals)
						+ "  " + FormatNum(theAns.optDouble("Zaf"), 2) + "%");
				rows.add("量 " + theAns.optLong("Volume"));
			}
		}
		catch (Exception e)
		{
		}
		SetRows(this, rows);
	}
}
