package com.syvitix.View;

import android.content.Context;
import android.view.View;

import com.syvitix.AndroidCore.tdxHqContrlView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The latest trades of a security from the quote server, a row each (time, price, volume, B
 * buy or S sell), the newest last, under a title row when it has one; all of the day's trades
 * in full-tick mode.
 */
public class UITickView extends tdxHqContrlView
{
	public interface OnTickClickListener
	{
		void OnClick(int nItem);
	}

	private boolean mbFullTick = false;
	private boolean mbViewHP = false;
	private boolean mbHasTickTitle = true;
	private int mShowTickNum = 8;
	private OnTickClickListener mOnTickClickListener;

	public UITickView(Context context)
	{
		super(context);
	}

	public void SetFullTick(boolean bFullTick)
	{
		mbFullTick = bFullTick;
	}

	/**
	 * In the landscape page.
	 */
	public void SetViewHP(boolean bViewHP)
	{
		mbViewHP = bViewHP;
	}

	public void SetShowTickNum(int nNum)
	{
		mShowTickNum = nNum;
	}

	public void SetHasTickTitle(boolean bHasTitle)
	{
		mbHasTickTitle = bHasTitle;
	}

	public void SetOnTickClickListener(OnTickClickListener l)
	{
		mOnTickClickListener = l;
	}

	/**
	 * The security; its data are asked for by ReqTick.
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
	 * Asks the quote server for the trades.
	 */
	public void ReqTick()
	{
		if (mszCode.length() == 0)
			return;
		JSONObject param = StkParam();
		try
		{
			param.put("Num", mbFullTick ? 0 : mShowTickNum);
		}
		catch (Exception e)
		{
		}
		SendHqReq("HQREQ_TICK", param);
	}

	/**
	 * Shows all of the day's trades.
	 */
	public void OpenFullTick()
	{
		SetFullTick(true);
		ReqTick();
	}

	@Override
	public void RefreshCtrl()
	{
		ReqTick();
	}

	@Override
	protected void OnHqAns(String szReqName, int nErrFlag, String szResult)
	{
		if (nErrFlag != 0)
			return;
		try
		{
			JSONArray list = new JSONObject(szResult).getJSONArray("List");
			ArrayList<String> rows = new ArrayList<String>();
			if (mbHasTickTitle)
				rows.add("时间  价格  成交量");
			for (int i = 0; i < list.length(); i++)
			{
				JSONArray tick = list.getJSONArray(i);
				rows.add(tick.optString(0) + "  " + tick.optString(1) + "  " + tick.optString(2) + "  " + tick.optString(3));
			}
			SetRows(this, rows);
			for (int i = mbHasTickTitle ? 1 : 0; i < getChildCount(); i++)
			{
				final int nItem = i - (mbHasTickTitle ? 1 : 0);
				getChildAt(i).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (mOnTickClickListener != null)
							mOnTickClickListener.OnClick(nItem);
					}
				});
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
