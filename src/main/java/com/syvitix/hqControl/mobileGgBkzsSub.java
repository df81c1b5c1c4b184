package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.tdxHqContrlView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The constituents of a board or index from the quote server, sorted as asked: a title row
 * (the ranking's name, or the board's) and a row each (name, code, price, change in percent).
 */
public class mobileGgBkzsSub extends tdxHqContrlView
{
	// the quote server's columns, by the sort column id
	private static final String[] SORT_COLS = { "Setcode", "Code", "Name", "Now", "Zd", "Zaf", "Volume", "Amount" };

	private boolean mbBkggFlag = false;
	private int mShowNum = 0;
	private int mSortType = 0;
	private int mSortColID = 0;
	private String mszPhbName = "";
	private int mViewHeight = 0;

	public mobileGgBkzsSub(Context context)
	{
		super(context);
	}

	/**
	 * Shown in a security's detail page.
	 */
	public void SetBkggFlag()
	{
		mbBkggFlag = true;
	}

	/**
	 * The board or index and how its list is shown: nShowNum rows (0 all), nSortType 0
	 * descending or 1 ascending, by the quote server's column nSortColID (3 price to 7 amount;
	 * any other: the change in percent), under szPhbName.
	 */
	public void SetBkZsInfo(String szCode, int nSetcode, String szName, int nShowNum, int nSortType, int nSortColID,
			String szPhbName, int nReserve)
	{
		mShowNum = nShowNum;
		mSortType = nSortType;
		mSortColID = nSortColID;
		mszPhbName = szPhbName == null ? "" : szPhbName;
		SetHqCtrlStkInfoEx(szCode, szName, nSetcode);
	}

	public void SetViewHeight(int nHeight)
	{
		mViewHeight = nHeight;
	}

	@Override
	public void RefreshCtrl()
	{
		if (mszCode.length() == 0)
			return;
		JSONObject param = new JSONObject();
		try
		{
			param.put("BkCode", mszCode).put("BkSetcode", mSetcode)
					.put("SortCol", mSortColID >= 3 && mSortColID < SORT_COLS.length ? SORT_COLS[mSortColID] : "Zaf")
					.put("Desc", mSortType == 1 ? 0 : 1).put("Num", mShowNum);
		}
		catch (Exception e)
		{
		}
		SendHqReq("HQREQ_SORTLIST", param);
	}

	@Override
	protected void OnHqAns(String szReqName, int nErrFlag, String szResult)
	{
		ArrayList<String> rows = new ArrayList<String>();
		rows.add(mszPhbName.length() > 0 ? mszPhbName : mszName);
		try
		{
			JSONArray list = nErrFlag == 0 ? new JSONObject(szResult).getJSONArray("List") : new JSONArray();
			for (int i = 0; i < list.length(); i++)
			{
				JSONArray stk = list.getJSONArray(i);
				rows.add(stk.optString(2) + "  " + stk.optString(1) + "  " + stk.optString(3) + "  "
						+ FormatNum(stk.optDouble(5), 2) + "%");
			}
		}
		catch (Exception e)
		{
		}
		SetRows(this, rows);
	}
}
