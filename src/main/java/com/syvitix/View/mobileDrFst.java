/*
 * Shows text rows above a plain colored area that fills the rest of the control: the security with
 * its day count, its latest price and change, and the settings callers pass in. Every setter
 * stores its value and calls Show, which rebuilds all rows from the fields. RefreshCtrl asks the
 * quote server for the security's data, and OnHqAns formats the quote, redraws, and then hands
 * HQGGJYBSDATA with the ZST parameters to the engine's callback.
 */
package com.syvitix.View;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ViewV2.UISetDrFstDayViewV2;
import com.syvitix.ViewV2.UISetPzDjViewV2;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * The day's intraday chart of a security. The curve is the engine's drawing, not rebuilt: the
 * control shows the security with its price and change from the quote server, the days shown
 * and what its callers set (indicators, stacked security, trade marks), and a plain chart area
 * of its size.
 */
public class mobileDrFst extends tdxNativeHqContrlBase
{
	private final LinearLayout mRows;
	private String mszQuote = "";
	private int mDayNum = 1;
	private int mL2UIStyle = 0;
	private boolean mbSupL2UI = false;
	private String mszDjZq = "";
	private String mszCccbx = "";
	private String mszBSTData = "";
	/**
	 * Holds the indicator code for each window number. The TreeMap makes Show list them in
	 * ascending window order.
	 */
	private TreeMap<Integer, String> mZbAcCodes = new TreeMap<Integer, String>();

	public mobileDrFst(Context context)
	{
		super(context);
		mRows = new LinearLayout(context);
		mRows.setOrientation(VERTICAL);
		addView(mRows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		View theChart = new View(context);
		theChart.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("AxisColor"));
		// Height 0 with weight 1 lets this area take whatever height the wrap-content rows leave.
		addView(theChart, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		Show();
	}

	/**
	 * Reads the number of days to show again.
	 */
	public void FixDayNum()
	{
		mDayNum = UISetDrFstDayViewV2.GetDrFstDayNum();
		Show();
	}

	public void SetZbAcCode(int nZbAssit, String szAcCode)
	{
		// A null or empty code removes the window's entry instead of storing it.
		if (szAcCode == null || szAcCode.length() == 0)
			mZbAcCodes.remove(nZbAssit);
		else
			mZbAcCodes.put(nZbAssit, szAcCode);
		Show();
	}

	public void ReCalcZb(int nAssit)
	{
		Show();
	}

	public void SetCheckZb()
	{
		Show();
	}

	public void FixZbDifference()
	{
		Show();
	}

	/**
	 * Reads the user's settings again (the stacked security of the intraday chart).
	 */
	public void CheckUserSet()
	{
		mszDjZq = UISetPzDjViewV2.GetDjZq("ZST");
		Show();
	}

	public void SetSupL2UI()
	{
		mbSupL2UI = true;
	}

	public void SetL2UIStyle(int nStyle)
	{
		mL2UIStyle = nStyle;
	}

	@Override
	public void RefreshCtrl()
	{
		// Nothing is requested until a code is set.
		if (mszCode.length() > 0)
			SendHqReq("HQGGXXPKREQ", StkParam());
	}

	@Override
	protected void OnHqAns(String szReqName, int nErrFlag, String szResult)
	{
		// Cleared first, so an error flag or an answer that fails to parse leaves no earlier quote
		// on screen.
		mszQuote = "";
		try
		{
			if (nErrFlag == 0)
			{
				JSONObject theAns = new JSONObject(szResult);
				int nDecimals = theAns.optInt("Decimals", 2);
				// Price and change use the answer's Decimals (2 when absent), while the percentage
				// always uses 2.
				mszQuote = "现价" + FormatNum(theAns.optDouble("Now"), nDecimals) + " 涨跌"
						+ FormatNum(theAns.optDouble("Zd"), nDecimals) + " 涨幅" + FormatNum(theAns.optDouble("Zaf"), 2) + "%";
			}
		}
		catch (Exception e)
		{
		}
		Show();
		// Sent after every answer, failed ones included.
		CallBack("HQGGJYBSDATA", JyBSDataParam("ZST", 0, mszCode, mSetcode));
	}

	@Override
	public void tdxCheckDjZq()
	{
		CheckUserSet();
	}

	@Override
	public void tdxSetZbAcCode(int nZbAssit, String szAcCode)
	{
		SetZbAcCode(nZbAssit, szAcCode);
	}

	@Override
	public void tdxReCalcZb(int nAssit)
	{
		ReCalcZb(nAssit);
	}

	@Override
	public void tdxSetCheckZb()
	{
		SetCheckZb();
	}

	@Override
	public void tdxSetDrFstDay()
	{
		FixDayNum();
	}

	@Override
	public void tdxSetJyCccbx(String szCbxInfo)
	{
		mszCccbx = szCbxInfo == null ? "" : szCbxInfo;
		Show();
	}

	@Override
	public void tdxSetJyBSTData(String szBSTData)
	{
		mszBSTData = szBSTData == null ? "" : szBSTData;
		Show();
	}

	private void Show()
	{
		ArrayList<String> rows = new ArrayList<String>();
		// trim drops the spaces left by an empty name or code. With name ABC, code 600000 and
		// mDayNum 3, the row reads ABC 600000 3日分时.
		rows.add((mszName + " " + mszCode + " " + (mDayNum > 1 ? mDayNum + "日分时" : "分时")).trim());
		if (mszQuote.length() > 0)
			rows.add(mszQuote);
		StringBuilder sb = new StringBuilder();
		for (Integer nAssit : mZbAcCodes.keySet())
			sb.append(" 指标").append(nAssit).append(":").append(mZbAcCodes.get(nAssit));
		if (mszDjZq.length() > 0)
			sb.append(" 叠加:").append(mszDjZq);
		if (mszCccbx.length() > 0)
			sb.append(" 成本:").append(mszCccbx);
		if (mszBSTData.length() > 0)
			sb.append(" 买卖点:").append(mszBSTData);
		// The settings row is added only when at least one part is set. trim removes the leading
		// space of the first part.
		if (sb.length() > 0)
			rows.add(sb.toString().trim());
		SetRows(mRows, rows);
	}
}
