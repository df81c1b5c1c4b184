package com.syvitix.View;

import android.content.Context;

import org.json.JSONArray;

/**
 * The ranking (view 0x2f090000): a tab per ranking, each the quote server's first ten securities
 * of both markets sorted by its column (rises, falls, amount, volume); the headers and rows act as
 * in the market list.
 */
public class UIZhpmScrollView extends UIHqscScrollView
{
	private static final String ZHPMTABS = "[{\"Name\":\"涨幅榜\",\"Setcode\":-1,\"SortCol\":\"Zaf\",\"Desc\":1},"
			+ "{\"Name\":\"跌幅榜\",\"Setcode\":-1,\"SortCol\":\"Zaf\",\"Desc\":0},"
			+ "{\"Name\":\"成交额榜\",\"Setcode\":-1,\"SortCol\":\"Amount\",\"Desc\":1},"
			+ "{\"Name\":\"成交量榜\",\"Setcode\":-1,\"SortCol\":\"Volume\",\"Desc\":1}]";

	public UIZhpmScrollView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "排名";
		mNum = 10;
		mEditViewId = 0;
	}

	@Override
	protected JSONArray LoadTabs()
	{
		try
		{
			return new JSONArray(ZHPMTABS);
		}
		catch (Exception e)
		{
			return new JSONArray();
		}
	}
}
