package com.syvitix.View;

import android.content.Context;
import android.view.View;

import com.syvitix.AndroidCore.tdxHqContrlView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The order book of a security: its asks from the highest level shown down to the first, then
 * its bids from the first level, a row each (level, price, volume; "--" where the quote server
 * gives no such level). A tap on a row tells the price and the side of the book ("S" ask,
 * "B" bid). The levels are named 卖n/买n, or by the labels a screen gives (SetLevelLabels).
 */
public class UIXxpkViewEx extends tdxHqContrlView
{
	public interface OnPkClickListener
	{
		void OnClick(String szPrice, String szZQDIR);
	}

	private int mLevelNum;
	private OnPkClickListener mOnPkClickListener;
	private String[] mBuyLabels = null;
	private String[] mSellLabels = null;
	private ArrayList<String> mPrices = new ArrayList<String>();

	/**
	 * @param nLevelNum the levels of each side shown (five or ten)
	 */
	public UIXxpkViewEx(Context context, int nLevelNum)
	{
		super(context);
		mLevelNum = nLevelNum;
	}

	public void SetOnPkClickListener(OnPkClickListener l)
	{
		mOnPkClickListener = l;
	}

	/**
	 * The names of the bid and the ask levels, from the first (null: 买n, 卖n).
	 */
	public void SetLevelLabels(String[] szBuyLabels, String[] szSellLabels)
	{
		mBuyLabels = szBuyLabels;
		mSellLabels = szSellLabels;
	}

	/**
	 * The security; its data are asked for by ReqXxpk.
	 */
	public void SetZqInfo(int nSetcode, String szCode, String szName)
	{
		SetStkInfo(szCode, szName, nSetcode);
	}

	@Override
	public void SetHqCtrlStkInfoEx(String szCode, String szName, int nSetcode)
	{
		SetStkInfo(szCode, szName, nSetcode);
	}

	/**
	 * Asks the quote server for the order book.
	 */
	public void ReqXxpk()
	{
		if (mszCode.length() > 0)
			SendHqReq("HQGGXXPKREQ", StkParam());
	}

	@Override
	public void RefreshCtrl()
	{
		ReqXxpk();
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
			JSONArray buy = theAns.optJSONArray("Buy"), sell = theAns.optJSONArray("Sell");
			ArrayList<String> rows = new ArrayList<String>();
			mPrices.clear();
			for (int i = mLevelNum - 1; i >= 0; i--)
				AddRow(rows, LevelLabel(mSellLabels, "卖", i), sell, i, nDecimals);
			for (int i = 0; i < mLevelNum; i++)
				AddRow(rows, LevelLabel(mBuyLabels, "买", i), buy, i, nDecimals);
			SetRows(this, rows);
			for (int i = 0; i < getChildCount(); i++)
			{
				final String szPrice = mPrices.get(i);
				final String szDir = i < mLevelNum ? "S" : "B";
				getChildAt(i).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (mOnPkClickListener != null && szPrice.length() > 0)
							mOnPkClickListener.OnClick(szPrice, szDir);
					}
				});
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static String LevelLabel(String[] szLabels, String szSide, int nLevel)
	{
		return szLabels != null && nLevel < szLabels.length ? szLabels[nLevel] : szSide + (nLevel + 1);
	}

	private void AddRow(ArrayList<String> rows, String szLevel, JSONArray side, int nLevel, int nDecimals)
	{
		JSONArray level = side == null ? null : side.optJSONArray(nLevel);
		String szPrice = level == null ? "" : FormatNum(level.optDouble(0), nDecimals);
		mPrices.add(szPrice);
		rows.add(szLevel + "  " + (level == null ? "--  --" : szPrice + "  " + level.optLong(1)));
	}
}
