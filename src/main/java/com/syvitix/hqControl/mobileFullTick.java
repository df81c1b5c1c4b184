package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.tdxHqContrlView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * All of the day's trades of the current security from the quote server: a title row and a row
 * each (time, price, volume, B buy or S sell).
 */
public class mobileFullTick extends tdxHqContrlView
{
	public mobileFullTick(Context context)
	{
		super(context);
	}

	@Override
	public void RefreshCtrl()
	{
		if (mszCode.length() > 0)
			SendHqReq("HQREQ_TICK", StkParam());
	}

	@Override
	protected void OnHqAns(String szReqName, int nErrFlag, String szResult)
	{
		ArrayList<String> rows = new ArrayList<String>();
		rows.add((mszName + " " + mszCode + " 逐笔").trim());
		try
		{
			JSONArray list = nErrFlag == 0 ? new JSONObject(szResult).getJSONArray("List") : new JSONArray();
			for (int i = 0; i < list.length(); i++)
			{
				JSONArray tick = list.getJSONArray(i);
				rows.add(tick.optString(0) + "  " + tick.optString(1) + "  " + tick.optString(2) + "  " + tick.optString(3));
			}
		}
		catch (Exception e)
		{
		}
		SetRows(this, rows);
	}
}
