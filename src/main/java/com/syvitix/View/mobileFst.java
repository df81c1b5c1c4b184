package com.syvitix.View;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;

import java.util.ArrayList;

/**
 * An intraday chart with the five-level order book beside it. The curve is the engine's
 * drawing, not rebuilt: the control shows the security and a plain chart area of its size;
 * message 3 leaves the chart alone (no order book).
 */
public class mobileFst extends tdxNativeHqContrlBase
{
	private static final int JAMSG_ONLYFST = 3;

	private final LinearLayout mRows;
	private final UIXxpkViewEx mXxpk;

	public mobileFst(Context context)
	{
		super(context);
		setOrientation(HORIZONTAL);
		LinearLayout theFst = new LinearLayout(context);
		theFst.setOrientation(VERTICAL);
		mRows = new LinearLayout(context);
		mRows.setOrientation(VERTICAL);
		theFst.addView(mRows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		View theChart = new View(context);
		theChart.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("AxisColor"));
		theFst.addView(theChart, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(theFst, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));
		mXxpk = new UIXxpkViewEx(context, 5);
		addView(mXxpk, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		Show();
	}

	@Override
	public int OnCtrlNotify(int nMsgId, tdxParam param)
	{
		if (nMsgId == JAMSG_ONLYFST)
		{
			mXxpk.setVisibility(GONE);
			return 1;
		}
		return super.OnCtrlNotify(nMsgId, param);
	}

	@Override
	public void RefreshCtrl()
	{
		Show();
		mXxpk.SetZqInfo(mSetcode, mszCode, mszName);
		mXxpk.ReqXxpk();
	}

	private void Show()
	{
		ArrayList<String> rows = new ArrayList<String>();
		rows.add((mszName + " " + mszCode + " 分时").trim());
		SetRows(mRows, rows);
	}
}
