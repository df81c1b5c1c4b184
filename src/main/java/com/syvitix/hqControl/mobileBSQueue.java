package com.syvitix.hqControl;

import android.content.Context;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxHqContrlView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The buy and sell queues of a security: for each of the first levels of its asks and bids, the
 * price and the volume waiting there (the quote server gives the level's whole volume as one
 * entry), asks first.
 */
public class mobileBSQueue extends tdxHqContrlView
{
	private int mHNum = 10;
	private int mLNum = 5;
	private boolean mbBigStyle = false;

	public mobileBSQueue(Context context)
	{
		super(context);
	}

	/**
	 * Bigger text.
	 */
	public void SetBigStyle()
	{
		mbBigStyle = true;
	}

	/**
	 * nHNum entries in a row, nLNum levels of each side.
	 */
	public void SetHLNum(int nHNum, int nLNum)
	{
		mHNum = nHNum;
		mLNum = nLNum;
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
		if (nErrFlag != 0)
			return;
		try
		{
			JSONObject theAns = new JSONObject(szResult);
			int nDecimals = theAns.optInt("Decimals", 2);
			ArrayList<String> rows = new ArrayList<String>();
			AddSide(rows, "卖", theAns.optJSONArray("Sell"), nDecimals);
			AddSide(rows, "买", theAns.optJSONArray("Buy"), nDecimals);
			SetRows(this, rows);
			for (int i = 0; mbBigStyle && i < getChildCount(); i++)
				((TextView) getChildAt(i)).setTextSize(18);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void AddSide(ArrayList<String> rows, String szSide, JSONArray levels, int nDecimals)
	{
		for (int i = 0; levels != null && i < levels.length() && i < mLNum; i++)
		{
			JSONArray level = levels.optJSONArray(i);
			rows.add(szSide + (i + 1) + "  " + FormatNum(level.optDouble(0), nDecimals) + ":  " + level.optLong(1));
		}
	}
}
